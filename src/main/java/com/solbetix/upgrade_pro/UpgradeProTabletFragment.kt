/*
 * Shows the tablet upgrade-to-pro screen as the passive view an UpgradeProPresenter drives by
 * assigning the overridden properties. Those setters switch the layout between three states: the
 * loading spinner, the buy buttons, and the error panel with a message. The presenter is built in
 * onViewCreated from the host activity and the view's context, and it is asked at once to load
 * price and content info. In onDestroyView it is told to stop its jobs and then dropped, so a new
 * one is made each time the view is recreated.
 */
package com.solbetix.upgrade_pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.backend_app_info.AppAdsInfoPreference
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.content.data.ContentRepository
import com.solbetix.upgrade_pro.UpgradeErrorInfo.Type.*
import com.solbetix.upgrade_pro.restore.RestorePurchaseActivity
import com.solbetix.utils.extensions.applyVisibilityFlag
import com.solbetix.utils.extensions.makeGone
import com.solbetix.utils.extensions.makeVisible
import kotlinx.android.synthetic.main.fragment_upgrade_pro_tablet.*

class UpgradeProTabletFragment : Fragment(), UpgradeProView {

    // Nullable because it exists only between onViewCreated and onDestroyView; the click handlers
    // use safe calls and do nothing outside that window.
    private var presenter: UpgradeProPresenter? = null

    override var areUpgradeButtonsVisible: Boolean = false
        set(value) {
            field = value
            errorContainer.makeGone()
            containerBuyButtons.makeVisible()
        }

    override var upgradePrice: String = ""
        set(value) {
            field = value
            // A safe call, so assigning a price while the view is absent skips the text update but
            // still keeps the value in the field.
            this.priceTextView?.text = value
        }
    override var isLoadingProgressVisible: Boolean = false
        set(value) {
            field = value
            progressLoading.applyVisibilityFlag(value)
            // Loading hides both other panels so only the spinner shows; turning loading off hides
            // nothing, and the buttons or error setters decide what appears next.
            if (value) {
                errorContainer.makeGone()
                containerBuyButtons.makeGone()
            }
        }

    // Kotlin does not run the setter for this initializer, so the -1 counts are never written to
    // the text views; text appears only after the presenter assigns real info.
    override var upgradeInfo: UpgradeInfo = UpgradeInfo(-1, -1)
        set(value) {
            field = value
            questionsCountTextView?.text =
                "${value.questionsCount} questions"
            flashCardsCountTextView?.text =
                "2x Flashcards (${value.flashcardsCount})"
        }

    override var errorInfo: UpgradeErrorInfo = UpgradeErrorInfo(ClientDisconnected)
        set(value) {
            field = value
            // Used as an expression over the enum with no else branch, so a new UpgradeErrorInfo
            // type will not compile until it gets a message here.
            val errorMessage = when (value.messageType) {
                NoInternetConnection -> "There is no internet connection."
                GenericError -> "There was an error, please try again."
                ClientDisconnected -> "Your Google Play is disconnected."
                UserNotLoggedIn -> "Make sure you are logged in Into Google Play Store app, and try again."
                CantExtractPrice -> "There was an error in retrieving the price..."
                PurchasePending -> "Your purchase is pending, use the details from email to continue and unlock the feature"
            }
            errorMessageTextView.text = errorMessage
            // The error state replaces the other two, hiding the spinner and buy buttons.
            errorContainer.makeVisible()
            progressLoading.makeGone()
            containerBuyButtons.makeGone()
        }


    override fun showProUnlocked() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_upgrade_pro_tablet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buyButton.setOnClickListener {
            presenter?.buyProduct()
        }
        restoreButton.setOnClickListener {
            RestorePurchaseActivity.start(requireContext())
        }
        // Retry repeats the same initial load that onViewCreated starts.
        retryButton.setOnClickListener {
            presenter?.showUpgradeInformation()
        }
        presenter =
            UpgradeProPresenter(
                this,
                UpgradeProManager(requireActivity()),
                AppAdsInfoPreference(view.context),
                ContentRepository.getInstance(view.context),
                FlavourSettingsLive(context = view.context)
            )
        // Runs after the listeners are set, so the screen is interactive as soon as results
        // arrive.
        presenter?.showUpgradeInformation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Jobs are stopped before the reference is cleared, while the presenter can still be
        // reached.
        presenter?.stopJobs()
        presenter = null
    }

    companion object {
        fun newInstance() = UpgradeProTabletFragment()
    }

}
