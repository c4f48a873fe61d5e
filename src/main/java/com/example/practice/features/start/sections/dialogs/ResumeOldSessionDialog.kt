/*
 * Asks whether to resume an in-progress session or start a new one, and passes the choice to a
 * ResumeOldTestDialogEvents listener. The listener comes from show(), or from onAttach when the
 * hosting activity implements the interface, which replaces it; onDetach clears it. The fields set
 * in show() are plain properties and are not saved in arguments. A dialog the system recreates
 * therefore starts non-cancelable and has a listener only if the activity supplies one.
 */
package com.example.practice.features.start.sections.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.example.practice.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ResumeOldSessionDialog : DialogFragment(), DialogInterface.OnClickListener {

    interface ResumeOldTestDialogEvents {
        fun onResumeSession()
        fun onStartNewSession()
    }

    companion object {
        private const val RESUME_DIALOG = "ResumeDialog"

        fun show(
            fragmentManager: FragmentManager,
            isDialogCancelable: Boolean = false,
            eventsListener: ResumeOldTestDialogEvents? = null
        ) {
            val dialog = ResumeOldSessionDialog()
            dialog.canBeCanceled = isDialogCancelable
            dialog.eventsListener = eventsListener
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, instead of throwing.
            fragmentManager.beginTransaction().add(dialog, RESUME_DIALOG).commitAllowingStateLoss()
        }
    }

    private var eventsListener: ResumeOldTestDialogEvents? = null

    private var canBeCanceled = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        with(builder) {
            setTitle("Session in progress")
            setMessage("There is an existing session in progress. What you want to do?")
            setPositiveButton("Resume", this@ResumeOldSessionDialog)
            setNegativeButton("New", this@ResumeOldSessionDialog)
        }

        // This is applied before the dialog is shown, so back presses and outside taps follow the
        // flag passed to show().
        this.isCancelable = canBeCanceled
        val dialog = builder.create()
        val dialogWindow = dialog.window
        dialogWindow?.let {
            val params = dialogWindow.attributes
            params?.let {
                it.windowAnimations = R.style.FadeInOutDialog
            }

        }
        return dialog
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Any other button value is ignored, and the alert dialog dismisses itself after either
        // button.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                eventsListener?.onResumeSession()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                eventsListener?.onStartNewSession()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ResumeOldTestDialogEvents) {
            eventsListener = context
        }
    }

    override fun onDetach() {
        eventsListener = null
        super.onDetach()
    }
}
