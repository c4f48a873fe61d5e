/*
 * Implements the reach-us TrackingSender by sending one select_content event per action, each
 * identified by its own fixed item name.
 */
package com.solbetix.analytics.more

import android.content.Context
import com.solbetix.analytics.data.FirebaseEventsSender

internal class ReachUsFirebaseTracker(context: Context) : ReachUsAnalytics.TrackingSender {

    /**
     * One sender per tracker; it looks up the FirebaseAnalytics instance again on every event.
     */
    private val eventsSender = FirebaseEventsSender(context)

    override fun trackWriteReview() {
        eventsSender.trackContentSelection("write_review")
    }

    override fun trackSendEmail() {
        eventsSender.trackContentSelection("send_email")
    }

    override fun trackLikeInFacebook() {
        eventsSender.trackContentSelection("like_fb")
    }

}
