/*
 * A dialog fragment lets the user pick a question count on a NumberPicker bounded by a minimum and
 * maximum, and reports the confirmed value to a listener. Callers go through the companion show
 * overloads, which pack the bounds and starting value into the arguments bundle. onCreate and a
 * lazy property read them back, onAttach resolves the listener, and onCreateDialog builds the
 * AlertDialog. Cancel dismisses without notifying anyone.
 */
package com.solbetix.ui_components

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class QuestionsCountPickerDialog : DialogFragment() {
    interface Events {
        fun onNewValueSelected(newQuestionsCount: Int)
    }

    /**
     * Lazy, so arguments are read on first use in onCreateDialog; a missing bundle or key yields
     * 0.
     */
    private val minimumQuestions: Int by lazy {
        arguments?.getInt(KEY_MINIMUM_QUESTIONS) ?: 0
    }
    private var maximumQuestions = 0
    private var currentNumber = 0
    private var eventsListener: Events? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maximumQuestions = arguments?.getInt(KEY_MAXIMUM_QUESTIONS) ?: 0
        currentNumber = arguments?.getInt(KEY_CURRENT_NUMBER) ?: 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins over the target fragment; if neither implements Events the
        // listener stays null and OK only dismisses.
        eventsListener = context as? Events ?: targetFragment as? Events
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_questions_picker, null)
        view.findViewById<NumberPicker>(R.id.numberPicker).apply {
            minValue = minimumQuestions
            maxValue = maximumQuestions
            value = currentNumber
        }

        builder.setView(view)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // The value is read from the picker at click time, so it reflects what the
                    // user scrolled to, not currentNumber.
                    eventsListener?.onNewValueSelected(view.findViewById<NumberPicker>(R.id.numberPicker).value)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setTitle("Questions count")
        return builder.create()
    }

    companion object {
        private const val TAG_FRAGMENT = "questionsCountDialog"
        private const val KEY_MINIMUM_QUESTIONS = "MinimumQuestions"
        private const val KEY_MAXIMUM_QUESTIONS = "MaximumQuestions"
        private const val KEY_CURRENT_NUMBER = "CurrentQuestionsCount"

        fun show(fragment: Fragment, minimumQuestions: Int, maximumQuestions: Int, currentNumber: Int) {
            // If the fragment has no manager, the call returns without showing anything.
            show(fragment, fragment.fragmentManager ?: return,
                minimumQuestions, maximumQuestions, currentNumber)
        }

        fun show(activity: AppCompatActivity, minimumQuestions: Int, maximumQuestions: Int, currentNumber: Int) {
            show(null, activity.supportFragmentManager,
                minimumQuestions, maximumQuestions, currentNumber)
        }

        private fun show(fragment: Fragment? = null, fragmentManager: FragmentManager,
                         minimumQuestions: Int, maximumQuestions: Int, currentNumber: Int) {
            val transaction = fragmentManager.beginTransaction()

            // Any dialog already shown under the same tag is removed in this same transaction, so
            // at most one copy stays visible.
            fragmentManager.findFragmentByTag(TAG_FRAGMENT)?.let {
                transaction.remove(it)
            }
            // With a back stack entry, pressing back pops the dialog.
            transaction.addToBackStack(null)
            QuestionsCountPickerDialog()
                .apply {
                    arguments = Bundle().apply {
                        putInt(KEY_MINIMUM_QUESTIONS, minimumQuestions)
                        putInt(KEY_MAXIMUM_QUESTIONS, maximumQuestions)
                        putInt(KEY_CURRENT_NUMBER, currentNumber)
                    }
                    // The activity path passes null here; the fragment path lets onAttach find the
                    // caller as the listener.
                    setTargetFragment(fragment, 101)
                }
                .show(transaction, TAG_FRAGMENT)
        }
    }
}
