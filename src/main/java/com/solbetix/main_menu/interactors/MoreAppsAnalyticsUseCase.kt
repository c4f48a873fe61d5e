/*
 * Logs a URL-open analytics event carrying the given source name.
 */
package com.solbetix.main_menu.interactors

import com.solbetix.analytics.MoreAppsAnalytics

class MoreAppsAnalyticsUseCase(private val analytics: MoreAppsAnalytics) {
    fun trackShowDetails(sourceName: String) {
        analytics.trackUrlOpen(sourceName)
    }
}
