/*
 * Passes copy-link and share-link tracking calls unchanged to the injected TrackingSender.
 */
package com.solbetix.analytics.more.share

class ShareAppAnalytics(private val tracker: TrackingSender) {

    interface TrackingSender {

        fun trackCopyLink()

        fun trackShareLink()

    }

    fun trackCopyLink() {
        tracker.trackCopyLink()
    }

    fun trackShareLink() {
        tracker.trackShareLink()
    }

}
