/*
 * Start screen for practice: a StartSessionView whose buttons and question-count picker call into
 * PracticeStartViewModel, which is shared with the activity. The view starts with its progress
 * indicator showing and the count changer disabled. The first resumeInfo emission fills in the
 * resume data and total questions, enables the changer and hides the progress. The picker dialog
 * receives this fragment, which implements its Events callback. The chosen value returns through
 * onNewValueSelected to the view model, whose questionsCount LiveData then refreshes the view.
 */
package com.example.practice.features.start.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.example.practice.R
import com.example.practice.features.PracticeViewModelsFactory
import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.ui_components.QuestionsCountPickerDialog
import com.solbetix.ui_components.StartSessionView
import com.solbetix.ui_components.StartSessionViewContract

import java.lang.ref.WeakReference

class PracticeStartFragment : Fragment(), QuestionsCountPickerDialog.Events {

    // Shared with the hosting activity
    private val viewModel by activityViewModels<PracticeStartViewModel> {
        // The factory gets a weak reference to the activity, and the ViewModel is scoped to the
        // activity, so other fragments of that activity share the same instance.
        PracticeViewModelsFactory(WeakReference(requireActivity()))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_practice_start, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<StartSessionView>(R.id.sessionView)?.isProgressVisible = true
        requireView().findViewById<StartSessionView>(R.id.sessionView).isQuestionsChangerEnabled = false
        // Observers are registered before the listener is set, and LiveData that already holds a
        // value delivers it once the view lifecycle starts.
        observeViewModel()
        view.findViewById<StartSessionView>(R.id.sessionView).eventsListener = (object :
            StartSessionViewContract.Events {
            override fun onStartClicked() {
                viewModel.startNewSession()
            }

            override fun onResumeClicked() {
                viewModel.resumeSession()
            }

            override fun showQuestionsCountChanger(totalQuestions: Int, questionsCount: Int) {
                showQuestionPicker(totalQuestions, questionsCount)
            }
        })
    }

    private fun showQuestionPicker(totalQuestions: Int, questionsCount: Int) {
        QuestionsCountPickerDialog.show(
            this,
            SessionSettingsImpl.minimumPracticeQuestions,
            totalQuestions,
            questionsCount
        )
    }

    override fun onNewValueSelected(newQuestionsCount : Int) {
        viewModel.changeSessionQuestionsCount(newQuestionsCount)
    }

    companion object {
        fun newInstance(): Fragment = PracticeStartFragment()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties these observers to the view, so they are removed
        // when the view is destroyed even if the fragment survives.
        viewModel.resumeInfo.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<StartSessionView>(R.id.sessionView).isResumeVisible = it.hasSessionActive
            requireView().findViewById<StartSessionView>(R.id.sessionView).resumeSectionName = "Session"
            requireView().findViewById<StartSessionView>(R.id.sessionView).totalQuestions = it.jsonFileQuestionsCount
            requireView().findViewById<StartSessionView>(R.id.sessionView).resumeInfo = it.resumeButtonInfo
            requireView().findViewById<StartSessionView>(R.id.sessionView).isQuestionsChangerEnabled = true
            // Progress is hidden only here, so it stays visible until the resume info has loaded.
            view?.findViewById<StartSessionView>(R.id.sessionView)?.isProgressVisible = false
        })
        viewModel.questionsCount.observe(viewLifecycleOwner, Observer {
            view?.findViewById<StartSessionView>(R.id.sessionView)?.questionsCount = it
        })
    }
}
