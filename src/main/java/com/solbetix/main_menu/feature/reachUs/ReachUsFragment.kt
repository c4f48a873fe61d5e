/*
 * Shows three contact cells (write a review, send email, follow on Facebook), and each tap first
 * logs its analytics event. The review and Facebook taps then record the click through
 * RateProviderImpl and rerun updateBonusValues, so that cell's bonus drops to zero at once. The
 * email tap passes the root view to EmailSender. updateBonusValues reads the lateinit cell fields,
 * so it may run only after onCreateView has bound them.
 */
package com.solbetix.main_menu.feature.reachUs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.solbetix.analytics.more.ReachUsAnalytics
import com.solbetix.analytics.more.ReachUsAnalyticsFactory
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.content.RateProviderImpl
import com.solbetix.main_menu.R
import com.solbetix.main_menu.customUi.CommunicationCellView
import com.solbetix.main_menu.feature.mainHub.EmailSender

class ReachUsFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return ReachUsFragment()
        }
    }

    private lateinit var writeReview: CommunicationCellView
    private lateinit var sendEmail: CommunicationCellView
    private lateinit var followFb: CommunicationCellView
    /**
     * Built on first use, which only happens inside a click handler, so requireContext runs while
     * the fragment is attached.
     */
    private val analytics: ReachUsAnalytics by lazy { ReachUsAnalyticsFactory.analytics(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_reach_us, container, false)
        writeReview = root.findViewById(R.id.writeReview)
        sendEmail = root.findViewById(R.id.sendEmail)
        followFb = root.findViewById(R.id.followUsFb)

        writeReview.setOnClickListener {
            analytics.trackWriteReview()
            // The click must be recorded before updateBonusValues, which reads wasRateUsClicked to
            // decide the bonus.
            RateProviderImpl(requireContext()).rateUsClicked()
            updateBonusValues()
        }

        followFb.setOnClickListener {
            analytics.trackLikeInFacebook()
            RateProviderImpl(requireContext()).likeUsFbClicked()
            updateBonusValues()
        }

        sendEmail.setOnClickListener {
            analytics.trackSendEmail()
            EmailSender(it.context).send(root)
        }

        // Sets the starting bonus values before the view is returned.
        updateBonusValues()

        return root

    }

    /**
     * A cell shows 5 bonus questions only when its action was never clicked and the build is not
     * pro, otherwise 0. For example, a pro user sees 0 on both, and a non-pro user who rated sees
     * 0 on the review cell and 5 on the Facebook cell.
     */
    private fun updateBonusValues() {
        val isPro = FlavourSettingsLive(requireContext()).isPro()
        val rateProviderImpl = RateProviderImpl(requireContext())

        val shouldShowFbLikeBonuses = !rateProviderImpl.wasLikeUsFbClicked && !isPro
        val shouldShowRateUsBonuses = !rateProviderImpl.wasRateUsClicked && !isPro

        if (shouldShowFbLikeBonuses) {
            followFb.bonusQstNumber = 5
        } else {
            followFb.bonusQstNumber = 0
        }

        if (shouldShowRateUsBonuses) {
            writeReview.bonusQstNumber = 5
        } else {
            writeReview.bonusQstNumber = 0
        }
    }
}
