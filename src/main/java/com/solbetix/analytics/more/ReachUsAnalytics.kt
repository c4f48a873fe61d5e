/*
 * Passes each reach-us action unchanged to the injected TrackingSender, so callers depend on this
 * class and not on any analytics backend.
 */
package com.solbetix.analytics.more

class ReachUsAnalytics(private val tracker: TrackingSender) {

    interface TrackingSender {

        fun trackWriteReview()

        fun trackSendEmail()

        fun trackLikeInFacebook()

    }

    fun trackWriteReview() {
        tracker.trackWriteReview()
    }

    fun trackSendEmail() {
        tracker.trackSendEmail()
    }

    fun trackLikeInFacebook() {
        tracker.trackLikeInFacebook()
    }

}
