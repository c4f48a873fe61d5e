/*
 * Backs the tablet screen for starting or resuming a test session. Button events from
 * StartResumeButtonsView go to the fragment-scoped TestSessionStartViewModel. Its LiveData streams
 * flow back into the view. When startSelection emits settings, they go to the activity-scoped
 * MainMenuMasterTabletViewModel, which starts the session. The view shows progress with the
 * question-count changer disabled until the first resumeInfo arrives. The count picker dialog
 * reports its choice back through onNewValueSelected.
 */
package com.example.test_session.features.start.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.example.test_session.features.start.TestSessionStartViewModel
import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.session_commons.MainMenuMasterTabletViewModel
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.ui_components.QuestionsCountPickerDialog
import com.solbetix.ui_components.StartResumeButtonsView
import com.solbetix.ui_components.StartSessionViewContract

class TestSessionStartTabletFragment : Fragment(), QuestionsCountPickerDialog.Events {

    companion object {

        fun newInstance(): TestSessionStartTabletFragment {
            return TestSessionStartTabletFragment()
        }
    }

    /**
     * Created lazily on first access, which happens in onViewCreated once the fragment is
     * attached, so requireContext does not throw there; the factory gets the application context
     * rather than the fragment's.
     */
    private val viewModel: TestSessionStartViewModel by viewModels {
        TestSessionViewModelsFactory(requireContext().applicationContext)
    }

    /**
     * Scoped to the host activity, so start requests reach the same instance the rest of the
     * activity shares.
     */
    private val menuRootViewModel: MainMenuMasterTabletViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; every use goes through ?. so calls made before then do nothing.
     */
    private var startResumeView: StartResumeButtonsView? = null

    /**
     * The setter writes to the TextView only if a view exists at the moment of assignment; a value
     * set earlier is stored but not shown.
     */
    var realExamQuestionsCount = ""
        set(value) {
            field = value
            view?.findViewById<TextView>(R.id.realExamCountTextView)?.text = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_test_session_start_tablet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startResumeView = view.findViewById(R.id.startResumeView)

        // Progress stays visible and the count changer stays off until the first resumeInfo
        // emission turns them around.
        startResumeView?.isProgressVisible = true
        startResumeView?.isQuestionsChangerEnabled = false

        // Each button event is forwarded to the view model; none changes the view directly.
        startResumeView?.eventsListener = object : StartSessionViewContract.Events {
            override fun onStartClicked() {
                viewModel.startNewSession()
            }

            override fun onResumeClicked() {
                viewModel.resumeSession()
            }

            override fun showQuestionsCountChanger(totalQuestions: Int, questionsCount: Int) {
                // The picker's lower bound comes from SessionSettingsImpl and its upper bound from
                // the total reported by the view; the chosen value returns through
                // onNewValueSelected.
                QuestionsCountPickerDialog.show(this@TestSessionStartTabletFragment,
                    SessionSettingsImpl.minimumPracticeQuestions, totalQuestions, questionsCount)
            }

            override fun onStartWithExamSelection(examIds: List<Int>) {
                viewModel.startNewSession(examIds)
            }
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are not added
        // twice when the view is recreated.
        viewModel.resumeInfo.observe(viewLifecycleOwner, Observer { info ->
            startResumeView?.isProgressVisible = false
            realExamQuestionsCount = info.realExamQuestionsCount

            startResumeView?.isResumeVisible = info.hasSessionActive
            startResumeView?.hasMultipleExams = info.hasMultipleExams
            startResumeView?.examNames = info.examNames
            startResumeView?.resumeSectionName = info.resumeSectionName
            startResumeView?.isQuestionsChangerEnabled = true
            startResumeView?.totalQuestions = info.jsonFileQuestionsCount
            startResumeView?.resumeInfo = info.resumeInfo
        })

        // Each emitted settings object is handed on to the activity-scoped view model through
        // startSession.
        viewModel.startSelection.observe(viewLifecycleOwner, Observer { settings ->
            startSession(settings)
        })

        viewModel.questionsCount.observe(viewLifecycleOwner, Observer { questionsCount ->
            startResumeView?.questionsCount = questionsCount
        })
    }

    /**
     * The new count goes to the view model, and the questionsCount observer then pushes it back
     * into the view.
     */
    override fun onNewValueSelected(newQuestionsCount: Int) {
        viewModel.changeSessionQuestionsCount(newQuestionsCount)
    }

    fun startSession(startSettings: TestSessionStartSettings) {
        menuRootViewModel.startNewTestSession(startSettings)
    }

    /**
     * Uses the nullable context, so it is meant to be called while the fragment is attached.
     */
    fun showErrorNoSelectedMessages() {
        Toast.makeText(context, "You have to selected at least one exam", Toast.LENGTH_LONG).show()
    }
}
