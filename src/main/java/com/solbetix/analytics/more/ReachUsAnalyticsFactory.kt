/*
 * Builds a ReachUsAnalytics wired to the Firebase-backed tracker for the given context.
 */
package com.solbetix.analytics.more

import android.content.Context

object ReachUsAnalyticsFactory {

    fun analytics(context: Context): ReachUsAnalytics {
        return ReachUsAnalytics(ReachUsFirebaseTracker(context))
    }

}
