/*
 * OK builds a ResetProgressUseCase with a Firebase-backed issue reporter, runs it on the IO
 * dispatcher, and then shows a short toast on the main thread. Cancel only dismisses the dialog.
 */
package com.solbetix.application_settings.feature.resetProgress

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.solbetix.application_settings.interactors.ResetProgressUseCase
import com.solbetix.reporting.LogiIssueReportFirebaseExecutor
import com.solbetix.reporting.LogicIssuesReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Asks before all stored results are deleted; the reset runs in the activity's scope, so it
 * outlives the dialog.
 */
class ResetResultsConfirmationDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("Reset results")
            .setMessage("All your sessions and results will be deleted. Continue?")
            .setPositiveButton(android.R.string.ok) { _, _ -> resetProgress() }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    private fun resetProgress() {
        // The application context is captured so that the use case and the toast don't hold the
        // dialog's context after the dialog is gone.
        val context = requireContext().applicationContext
        val useCase = ResetProgressUseCase(context, LogicIssuesReporter(LogiIssueReportFirebaseExecutor()))
        // If the activity's scope is cancelled, for example when the activity is destroyed, the
        // toast is skipped as well.
        requireActivity().lifecycleScope.launch(Dispatchers.IO) {
            // Nothing catches a failure here, so an exception from execute() ends the coroutine
            // before the toast.
            useCase.execute()
            // A toast needs a thread with a Looper, hence the switch back to Main.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Results reset", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
