/*
 * Forwards more-apps link opens to whichever MoreAppsAnalyticsSource was passed in.
 */
package com.solbetix.analytics

class MoreAppsAnalytics(private val source : MoreAppsAnalyticsSource) {
	fun trackUrlOpen(sourceName: String){
	  source.trackUrlOpen(sourceName)
  }
}
