/*
 * Shows one upgrade reason page, with a title, a message and an icon. newInstance saves the
 * reason's enum name in the arguments, and onCreate reads it back. onViewCreated then builds a
 * presenter and asks it to show that reason. The presenter answers through showReasonContent,
 * which maps the reason to its strings and drawable and fills the three views. onStop stops the
 * presenter so that pending work is cancelled.
 */
package com.solbetix.upgrade_pro.reasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.solbetix.content.data.ContentRepository
import com.solbetix.upgrade_pro.R

class UpgradeProReasonFragment : Fragment(), UpgradeProReasonView {

    private var presenter: UpgradeProReasonPresenter? = null
    private var reasonString: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when there are no arguments, and the presenter then shows
        // nothing.
        reasonString = arguments?.getString(UpgradeReasonKey) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_upgrade_pro_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is built every time the view is created, so each one gets the repository
        // for the current view's context.
        presenter =
            UpgradeProReasonPresenter(
                this,
                ContentRepository.getInstance(view.context)
            )
        presenter?.showReason(reasonString)
    }

    override fun showReasonContent(
        reason: UpgradeProReason,
        additionalData: Int
    ) {
        // The callback can run after background work, so it returns early if the fragment has no
        // context to load resources from.
        val context = context ?: return

        val (title, text, icon) = when (reason) {
            UpgradeProReason.ProQuestionsCount -> {
                // additionalData holds the pro question count, which is formatted into this title;
                // other reasons get -1 and ignore it.
                Triple(
                    context.getString(R.string.upgrade_pro_questions, additionalData ),
                    context.getString(R.string.upgrade_pro_questions_message),
                    R.drawable.ic_question_answer_black_24dp
                )
            }
            UpgradeProReason.Glossary -> {
                Triple(
                    context.getString(R.string.upgrade_pro_glossary),
                    context.getString(R.string.upgrade_pro_glossary_message),
                    R.drawable.ic_search_black_24dp
                )
            }
            UpgradeProReason.NoAds -> {
                Triple(
                    context.getString(R.string.upgrade_pro_no_annoying_ads),
                    context.getString(R.string.upgrade_pro_no_annoying_ads_message),
                    R.drawable.ic_do_not_disturb_black_24dp
                )
            }
            UpgradeProReason.NoSubscription -> {
                Triple(
                    context.getString(R.string.upgrade_pro_no_subscription),
                    context.getString(R.string.upgrade_pro_no_subscription_message),
                    R.drawable.ic_local_offer_black_24dp
                )
            }
        }

        // The view may already be gone when the callback arrives, and the ?. calls then skip the
        // update.
        view?.findViewById<TextView>(R.id.titleMessage)?.text = title
        view?.findViewById<TextView>(R.id.textMessage)?.text = text
        view?.findViewById<ImageView>(R.id.iconMessage)?.setImageResource(icon)

    }

    /**
     * Cancels the presenter's coroutines so that a pending question count does not update a
     * stopped fragment.
     */
    override fun onStop() {
        super.onStop()
        presenter?.stop()
    }

    companion object {
        private const val UpgradeReasonKey = "UpgradeReason"

        /**
         * Saves the enum's name rather than the enum itself; the presenter turns it back with
         * valueOf.
         */
        fun newInstance(reason: UpgradeProReason): UpgradeProReasonFragment {
            val fragment = UpgradeProReasonFragment()
            val bundle = Bundle()
            bundle.putString(UpgradeReasonKey, reason.name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
