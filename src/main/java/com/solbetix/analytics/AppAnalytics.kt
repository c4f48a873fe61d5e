/*
 * Logs fixed-name Firebase Analytics events for the screen theme, opened screens, interstitial and
 * other ad outcomes, and reward results. Each method gets the FirebaseAnalytics instance for the
 * stored context and logs one event. Only screenWithThemeStarted and screenOpened attach
 * parameters; the rest pass a null bundle. The methods share no state and need no call order.
 */
package com.solbetix.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AppAnalytics(private val context: Context) {

  /**
   * The theme is sent as the boolean parameter "IsDark", so both themes share one event name.
   */
  fun screenWithThemeStarted(isDark: Boolean) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val theme = Bundle()
    theme.putBoolean("IsDark", isDark)
    firebaseAnalytics.logEvent("screen_theme_started", theme)
  }

  fun adNotShownBecauseLessTime() {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent("AdsNotShownBecauseLess", null)
  }

  fun adNotShownBecauseTimeOutDidntFinish() {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent("AdsNotShownTimeOut", null)
  }

  /**
   * Event names are matched as exact strings, so renaming one starts a separate series in reports.
   */
  fun interstetialRequested() {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent("AdsRequestedInterestetial", null)
  }

  fun interstetialShown() {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent("AdsShownInterstetial", null)
  }

  /**
   * Every screen is logged under the same event name, with the screen carried in the "name"
   * parameter, so reports must split by that parameter.
   */
  fun screenOpened(screenName: String) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val screenNameBundle = Bundle()
    screenNameBundle.putString("name", screenName)
    firebaseAnalytics.logEvent("ScreenOpenedMainHub", screenNameBundle)
  }

  fun adNotFilled() {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent("AdNotFilled", null)
  }

  fun adLeftApplication() {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent("AdLeftApplication", null)
  }

  fun adExpiring() {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent("AdExpiring", null)
  }

  /**
   * The reward events go through the shared helper, while the ad methods above build the same call
   * inline.
   */
  fun rewardSuccess() {
    sendSingleParameter("RewardSuccess")
  }

  fun rewardFailure() {
    sendSingleParameter("RewardFailure")
  }

  fun rewardQuery() {
    sendSingleParameter("RewardQuery")

  }

  fun rewardFilled() {
    sendSingleParameter("RewardFilled")
  }

  /**
   * The argument becomes the event name itself; no parameters are attached.
   */
  private fun sendSingleParameter(paramName: String) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent(paramName, null)
  }


}
