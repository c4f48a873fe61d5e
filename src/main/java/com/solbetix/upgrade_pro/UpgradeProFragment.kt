/*
 * Runs the purchase screen: it fills a reason pager with dot indicators, creates an
 * UpgradeProManager that listens through the Events callbacks, and starts a connection in a
 * checking state. A price callback crossfades the loading container to the price container. Error
 * callbacks set a message and crossfade the progress bar back to the retry button, which
 * reconnects. A finished purchase goes up to the host activity, and the manager is disconnected
 * when the view is destroyed.
 */
package com.solbetix.upgrade_pro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.solbetix.upgrade_pro.reasons.UpgradeProReasonsAdapter
import com.solbetix.upgrade_pro.restore.RestorePurchaseActivity
import com.solbetix.utils.extensions.crossfade

class UpgradeProFragment : Fragment(), IUpgradeProManager.Events {
    companion object {
        fun newInstance(): UpgradeProFragment {
            return UpgradeProFragment()
        }
    }

    /**
     * Set only between onViewCreated and onDestroyView and null outside that span, so clicks and
     * calls through it then do nothing.
     */
    private var manager: UpgradeProManager? = null
    private var communication: UpgradeProCommunication? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if the host does not implement UpgradeProCommunication, in which case unlock
        // events are dropped.
        communication = context as? UpgradeProCommunication
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_upgrade_pro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context ?: return

        requireView().findViewById<ViewPager>(R.id.containerViewPager)
                .adapter = UpgradeProReasonsAdapter(
                childFragmentManager
        )
        requireView().findViewById<TabLayout>(R.id.dotsIndicator).setupWithViewPager(
                requireView().findViewById(
                        R.id.containerViewPager
                ), true
        )

        requireView().findViewById<CardView>(R.id.upgradeProButton)
                .setOnClickListener {
                    manager?.purchaseUpgrade()
                }

        requireView().findViewById<MaterialButton>(R.id.restoreButton)
                .setOnClickListener {
                    RestorePurchaseActivity.start(requireActivity())
                }

        // The listener is attached before connectToGooglePlay runs, so callbacks from that
        // connection reach this fragment.
        manager = UpgradeProManager(requireActivity())
        manager?.eventsListener = this

        requireView().findViewById<MaterialButton>(R.id.retryButton).setOnClickListener {
            connectToGooglePlay()
        }
        connectToGooglePlay()
    }

    /**
     * The manager is disconnected and released with the view, and the next onViewCreated builds a
     * fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        manager?.disconnect()
        manager = null
    }

    /**
     * Like the other error callbacks, this leaves the price area alone and only swaps the progress
     * bar for the retry button.
     */
    override fun onErrorRetrievingUpgradePrice() {
        requireView().findViewById<TextView>(R.id.errorMessageTextView)?.text =
                ("There was an error in retrieving the price...")
        requireView().findViewById<ProgressBar>(R.id.operationLoadingProgress)
                ?.crossfade(requireView().findViewById(R.id.retryButton))
    }

    override fun onPriceAvailable(price: String) {
        requireView().findViewById<TextView>(R.id.proPriceTextView)?.text = price
        requireView().findViewById<LinearLayout>(R.id.loadingContainer)?.crossfade(
                requireView().findViewById(R.id.containerPrice)
        )
    }

    override fun onErrorConnectingNotLoggedInGooglePlay() {
        requireView().findViewById<TextView>(R.id.errorMessageTextView)?.text =
                ("Make sure you are logged in Into Google Play Store app, and try again.")
        requireView().findViewById<ProgressBar>(R.id.operationLoadingProgress)
                ?.crossfade(requireView().findViewById(R.id.retryButton))
    }

    override fun onGenericError() {
        requireView().findViewById<TextView>(R.id.errorMessageTextView)?.text =
                ("There was an error, please try again")
        requireView().findViewById<ProgressBar>(R.id.operationLoadingProgress)
                ?.crossfade(requireView().findViewById(R.id.retryButton))
        // Unlike the other errors, this also returns the price area to the loading container,
        // hiding a price shown earlier.
        requireView().findViewById<LinearLayout>(R.id.containerPrice)
                ?.crossfade(requireView().findViewById(R.id.loadingContainer))
    }

    /**
     * The host activity stores the pro flag and replaces this fragment with the completed screen.
     */
    override fun unlockProFeatures() {
        communication?.onProUnlocked()
    }

    /**
     * A pending purchase is shown like an error, and retry re-runs the price check rather than the
     * purchase.
     */
    override fun onPurchasePending() {
        requireView().findViewById<TextView>(R.id.errorMessageTextView)?.text =
                ("Your purchase is pending, use the details from email to continue and unlock the feature")
        requireView().findViewById<ProgressBar>(R.id.operationLoadingProgress)
                ?.crossfade(requireView().findViewById(R.id.retryButton))
    }

    /**
     * Resets to the checking state before connecting, and each error callback reverses this
     * crossfade to bring the retry button back.
     */
    private fun connectToGooglePlay() {
        requireView().findViewById<TextView>(R.id.errorMessageTextView)?.text =
                ("Checking the price...")
        requireView().findViewById<MaterialButton>(R.id.retryButton)
                ?.crossfade(requireView().findViewById(R.id.operationLoadingProgress))
        manager?.connect()
    }
}
