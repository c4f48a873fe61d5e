/*
 * Creates a ShareAppAnalytics backed by the Firebase tracker for the supplied context.
 */
package com.solbetix.analytics.more.share

import android.content.Context

object ShareAppAnalyticsFactory {

    fun analytics(context: Context): ShareAppAnalytics {
        return ShareAppAnalytics(ShareAppFirebaseTracker(context))
    }

}
