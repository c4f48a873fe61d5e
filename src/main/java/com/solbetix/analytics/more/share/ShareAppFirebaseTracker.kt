/*
 * Turns copy-link and share-link actions into select_content events through FirebaseEventsSender,
 * with item names copy_link and share_link.
 */
package com.solbetix.analytics.more.share

import android.content.Context
import com.solbetix.analytics.data.FirebaseEventsSender

internal class ShareAppFirebaseTracker(context: Context) : ShareAppAnalytics.TrackingSender {

    private val eventsSender = FirebaseEventsSender(context)

    override fun trackCopyLink() {
        eventsSender.trackContentSelection("copy_link")
    }

    override fun trackShareLink() {
        eventsSender.trackContentSelection("share_link")
    }
}
