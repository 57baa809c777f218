/*
 * Reports the width, height and per-axis dpi of the default display as a DisplayModel, using the
 * window service held since construction. Each runCollection call fills a metrics object from the
 * injected factory through getMetrics, while the config key and collector ID link this collector
 * to its feature flag and identity.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import com.meltatec.client.android.sdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
import com.meltatec.client.android.sdk.core.ApplicationCache
import com.meltatec.client.android.sdk.wrappers.DisplayMetricsFactory

/**
 * Creates Collector to collect data about the default Android Display using getMetrics(metrics)
 */
internal class DisplayCollector(applicationCache: ApplicationCache,
                                private val metricsFactory: DisplayMetricsFactory) :
    OnDemandCollector<DisplayModel>() {
  override fun getFriendlyName(): String = "display"


  /**
   * Looked up once when the collector is built, so every later collection reuses this manager.
   */
  private val windowManager: WindowManager =
    applicationCache.get().getSystemService(
        Context.WINDOW_SERVICE) as WindowManager

  override fun getConfigKey(): ConfigKeys {
    return ConfigKeys.enableDisplayFeature
  }

  override fun getCollectorID(): CollectorID {
    return CollectorID.Display
  }

  override fun runCollection(): DisplayModel {

    val display: Display = windowManager.defaultDisplay

    // Filled in place by getMetrics, and a fresh object on each call keeps no values from an
    // earlier run.
    val outMetrics: DisplayMetrics = metricsFactory.createMetrics()
    display.getMetrics(outMetrics)

    return DisplayModel(-1, outMetrics.widthPixels, outMetrics.heightPixels,
        outMetrics.xdpi, outMetrics.ydpi)
  }

}
