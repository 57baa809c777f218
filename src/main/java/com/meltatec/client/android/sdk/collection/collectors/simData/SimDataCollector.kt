/*
 * Reads the SIM's country ISO, operator name and numeric operator code from the telephony service
 * and builds a SimDataModel, splitting the numeric code into its country and network parts.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

import com.meltatec.client.android.sdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector

/**
 * This collector will collect data from the SIM inserted to device
 */
class SimDataCollector(application: Application) : OnDemandCollector<SimDataModel>() {
  override fun getFriendlyName(): String = "sim_data"

  private val telephonyManager: TelephonyManager =
    application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

  override fun getConfigKey() = ConfigKeys.enableSimDataFeature

  override fun getCollectorID() = CollectorID.SimData

  /**
   * The first three characters form the country code, so "310260" gives 310; null or empty gives
   * -1, while a shorter or non-numeric string throws.
   */
  private fun getMcc(operator: String?): Int {
    return if (operator != null && operator.isNotEmpty()) {
      val mcc = operator.substring(0, 3)
      Integer.parseInt(mcc)
    } else {
      -1
    }
  }

  /**
   * Everything after the third character is parsed as an int, so "26201" gives 1 because the
   * leading zero is lost.
   */
  private fun getMnc(operator: String?): Int {
    return if (operator != null && operator.isNotEmpty()) {
      val mnc = operator.substring(3)
      Integer.parseInt(mnc)
    } else -1
  }

  override fun runCollection(): SimDataModel {
    val operatorIso = telephonyManager.simCountryIso
    val operatorNumeric = telephonyManager.simOperator
    val operatorName = telephonyManager.simOperatorName

    return SimDataModel(operatorName, getMcc(operatorNumeric),
        getMnc(operatorNumeric), operatorIso)
  }
}
