/*
 * Implements the more-apps source by logging a Firebase "more_apps_url" event. The source name is
 * carried in the "item_name" parameter.
 */
package com.solbetix.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class MoreAppsAnalyticsFirebaseSource(private val context: Context) : MoreAppsAnalyticsSource {
	override fun trackUrlOpen(sourceName: String) {
		val bundle = bundleOf("item_name" to sourceName)
		val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
		firebaseAnalytics.logEvent("more_apps_url", bundle)
	}
}
