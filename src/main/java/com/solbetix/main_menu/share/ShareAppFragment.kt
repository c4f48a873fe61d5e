/*
 * Shows a screen with two buttons that hand out the app's store details link. One button copies
 * the link to the clipboard, and the other opens the system share chooser with an invitation text.
 * Each click records an analytics event first and then runs its action. The link is built by
 * getApplicationDetailsUrl, and the clipboard write is done by copyToClipboard.
 */
package com.solbetix.main_menu.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.solbetix.analytics.more.share.ShareAppAnalytics
import com.solbetix.analytics.more.share.ShareAppAnalyticsFactory
import com.solbetix.main_menu.R
import com.solbetix.main_menu.utils.copyToClipboard
import com.solbetix.main_menu.utils.getApplicationDetailsUrl

class ShareAppFragment : Fragment() {

    /**
     * Lazy, so the context is read only on first use, once the fragment is attached;
     * requireContext throws when the fragment is not attached.
     */
    private val analytics: ShareAppAnalytics by lazy {
        ShareAppAnalyticsFactory.analytics(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_share_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.copyLinkButton).setOnClickListener {
            analytics.trackCopyLink()
            copyUrlClipboard()
        }

        view.findViewById<MaterialButton>(R.id.shareButton).setOnClickListener {
            analytics.trackShareLink()
            shareUrl()
        }
    }

    private fun copyUrlClipboard() {
        // The label "Url application" is the clip's description; the copied content is the link
        // itself.
        requireContext().copyToClipboard(requireContext().getApplicationDetailsUrl(), "Url application")
        Toast.makeText(requireContext(), "The link was copied to clipboard.", Toast.LENGTH_SHORT).show()
    }

    private fun shareUrl() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, createInvitationText())
            type = "text/plain"
        }
        // Wrapping the send intent in a chooser makes the system show its app picker instead of
        // using a default target.
        val shareIntent = Intent.createChooser(sendIntent, "Send link to the app")
        startActivity(shareIntent)
    }

    private fun createInvitationText(): String {
        val applicationName = getString(R.string.app_name)
        // For a package "com.a", the text is "Check it out: " plus the app name and " at", then a
        // line break, a space, and the store prefix followed by "com.a".
        return "Check it out: $applicationName at\n ${requireContext().getApplicationDetailsUrl()}"
    }

    companion object {
        fun newInstance(): ShareAppFragment {
            return ShareAppFragment()
        }
    }
}
