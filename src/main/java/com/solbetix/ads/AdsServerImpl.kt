/*
 * Reports that ads can't be shown for the pro flavour, or while less than one day has passed since
 * the first recorded app open.
 */
package com.solbetix.ads

import android.content.Context
import com.solbetix.content.FlavourSettings

class AdsServerImpl(private val context: Context, private val flavourSettings: FlavourSettings) : AdsServer {
  override fun cantShowAds(): Boolean {
    val pro = flavourSettings.isPro
    val globalApplicationTimes = GlobalApplicationTimesImpl(context)
    val didUserSpent2DaysInApp = globalApplicationTimes.didUserSpent2DaysInApp
    return pro || !didUserSpent2DaysInApp
  }
}
