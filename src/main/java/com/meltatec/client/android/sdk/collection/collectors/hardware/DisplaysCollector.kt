/*
 * Lists every display the display manager reports and turns each into a JSON object with its real
 * pixel size, dpi and name, all wrapped in a DisplaysModel. The display service is fetched once at
 * construction, but each runCollection call asks for the current displays again, so the list
 * reflects what is attached at that moment.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import android.content.Context
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics

import com.meltatec.client.android.sdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
import com.meltatec.client.android.sdk.core.ApplicationCache

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Creates Collector to collect Android Displays (PUBLIC API) using displayManager.getDisplays()
 */
internal class DisplaysCollector(applicationCache: ApplicationCache) :
    OnDemandCollector<DisplaysModel>() {
  override fun getFriendlyName(): String = "displays"

  override fun getCollectorID(): CollectorID = CollectorID.Displays

  override fun getConfigKey(): ConfigKeys = ConfigKeys.enableDisplaysCollection

  private val displayManager: DisplayManager =
    applicationCache.get().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

  /**
   * JSONObject.put throws JSONException for a NaN or infinite number, which a float dpi value
   * would still be after widening to double.
   */
  @Throws(JSONException::class)
  override fun runCollection(): DisplaysModel {
    val json= ArrayList<JSONObject>()
    for (display in displayManager.displays) {
      val displayJson = JSONObject()
      val outMetrics = DisplayMetrics()
      // Real metrics give the full panel size, without subtracting system decorations.
      display.getRealMetrics(outMetrics)

      displayJson.put("width", outMetrics.widthPixels)
      displayJson.put("height", outMetrics.heightPixels)
      displayJson.put("xdpi", outMetrics.xdpi)
      displayJson.put("ydpi", outMetrics.ydpi)
      displayJson.put("name", display.name)

      json.add(displayJson)
    }
    return DisplaysModel(json)
  }

}
