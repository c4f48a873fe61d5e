/*
 * Drives the session start screen. It shows a progress state until the shared view model delivers
 * resume info, then fills the session view with exam names, resume details and question totals.
 * Clicks from the session view and from the count picker dialog are forwarded to the view model.
 * The view model's startSelection output then finishes the host activity and opens the session
 * activity with the chosen settings. The view model is scoped to the activity, so it outlives view
 * recreation of this fragment.
 */
package com.example.test_session.features.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.example.test_session.features.session.TestSessionActivity
import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.ui_components.QuestionsCountPickerDialog
import com.solbetix.ui_components.StartSessionViewContract

import kotlinx.android.synthetic.main.fragment_test_session_start.view.*

class TestSessionStartFragment : Fragment(), StartSessionViewContract.Events, QuestionsCountPickerDialog.Events {

    companion object {
        fun newInstance() = TestSessionStartFragment()
    }

    // activityViewModels ties this instance to the host activity, and the factory is built from
    // the fragment's context.
    private val viewModel: TestSessionStartViewModel by activityViewModels { TestSessionViewModelsFactory(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_test_session_start, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            sessionView.eventsListener = this@TestSessionStartFragment
            // Progress stays visible and the count changer stays disabled until the first resume
            // info arrives, because the totals are unknown before then.
            sessionView.isProgressVisible = true
            sessionView.isQuestionsChangerEnabled = false
        }

        viewModel.resumeInfo.observe(viewLifecycleOwner, Observer { info ->
            view.sessionView.isProgressVisible = false
            realExamQuestionsCount = info.realExamQuestionsCount
            with(requireView()) {
                sessionView.isResumeVisible = info.hasSessionActive
                sessionView.hasMultipleExams = info.hasMultipleExams
                sessionView.examNames = info.examNames
                sessionView.resumeSectionName = info.resumeSectionName
                sessionView.isQuestionsChangerEnabled = true
                sessionView.totalQuestions = info.jsonFileQuestionsCount
                sessionView.resumeInfo = info.resumeInfo
            }
        })
        viewModel.startSelection.observe(viewLifecycleOwner, Observer { settings ->
            startSession(settings)
        })

        viewModel.questionsCount.observe(viewLifecycleOwner, Observer {
            view.sessionView.questionsCount = it
        })
    }

    // The setter always stores the value but only updates the label when a view exists.
    var realExamQuestionsCount = ""
        set(value) {
            field = value
            view?.realExamQuestionsCount?.text = value
        }

    override fun onStartClicked() {
        viewModel.startNewSession()
    }

    override fun onStartWithExamSelection(examIds: List<Int>) {
        viewModel.startNewSession(examIds)
    }

    override fun onResumeClicked() {
        viewModel.resumeSession()

    }

    // The dialog bounds come from the session view rather than from the parameters: the minimum
    // comes from the practice settings, and the maximum is the total set by the resume info
    // observer.
    override fun showQuestionsCountChanger(totalQuestions: Int, questionsCount: Int) {
        QuestionsCountPickerDialog.show(
            fragment = this,
            minimumQuestions = SessionSettingsImpl.minimumPracticeQuestions, maximumQuestions = requireView().sessionView.totalQuestions,
            currentNumber = requireView().sessionView.questionsCount

        )
    }

    override fun onNewValueSelected(newQuestionsCount: Int) = viewModel.changeSessionQuestionsCount(newQuestionsCount)

    private fun startSession(settings: TestSessionStartSettings) {
        // Finishing the host first takes the start screen off the back stack, so pressing back
        // from the session does not return here.
        activity?.finish()
        TestSessionActivity.start(context ?: return, settings)
    }


    fun showErrorNoSelectedMessages() {
        Toast.makeText(context, "You have to selected at least one exam", Toast.LENGTH_LONG).show()
    }

}
