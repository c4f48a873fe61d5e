/*
 * Analytics hook: trackUrlOpen records that a URL was opened, tagged with the given source name.
 */
package com.solbetix.analytics

interface MoreAppsAnalyticsSource {
    fun trackUrlOpen(sourceName: String)
}
