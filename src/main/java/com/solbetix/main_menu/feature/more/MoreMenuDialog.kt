/*
 * Builds a Material alert dialog that lists extra destinations: settings, about, dashboard, and
 * either the communication hub or the pro upgrade screen, depending on whether the flavour is pro.
 * Each entry starts its activity on click without dismissing the dialog. A cancel button closes
 * it.
 */
package com.solbetix.main_menu.feature.more

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.example.aboutexam.AboutExamActivity
import com.example.dashboard.feature.dashboard.DashboardActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbetix.application_settings.SettingsActivity
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.mainHub.MainHubActivity
import com.solbetix.upgrade_pro.UpgradeProActivity

class MoreMenuDialog : DialogFragment() {

    companion object {
        /**
         * Shows a new dialog with an empty tag. An IllegalStateException from show, such as when
         * the manager has already saved its state, is swallowed, so the dialog just does not
         * appear.
         */
        fun start(supportManager: FragmentManager) {
            val messageDialog = MoreMenuDialog()
            try {
                messageDialog.show(supportManager, "")
            } catch (ex: IllegalStateException) {
                //ignore
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())

        val inflater = requireActivity().layoutInflater
        // Inflated without a parent because the dialog builder, not a container, hosts the view.
        val customView = inflater.inflate(R.layout.dialog_more_menu, null)

        val chatActionItem = customView.findViewById<View>(R.id.communicationHub)
        val upgradeItem = customView.findViewById<View>(R.id.upgradePro)
        // Exactly one of the two items stays visible: pro users get the hub entry, and others get
        // the upgrade entry.
        if (FlavourSettingsLive(requireContext()).isPro) {
            upgradeItem.visibility = View.GONE
            chatActionItem.setOnClickListener {
                MainHubActivity.start(requireContext())
            }
        } else {
            chatActionItem.visibility = View.GONE
            upgradeItem.setOnClickListener {
                UpgradeProActivity.start(requireContext())
            }
        }

        customView.findViewById<MoreMenuActionView>(R.id.settings)
            .setOnClickListener {
                SettingsActivity.start(requireContext())
            }

        customView.findViewById<MoreMenuActionView>(R.id.about)
            .setOnClickListener {
                AboutExamActivity.start(requireContext())
            }

        customView.findViewById<MoreMenuActionView>(R.id.dashboard)
            .setOnClickListener {
                DashboardActivity.start(requireContext())
            }


        // Only the negative button is added, and it cancels the dialog; there is no positive
        // action.
        builder.setView(customView)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
        return builder.create()
    }
}
