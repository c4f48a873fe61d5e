/*
 * Shows the tablet start screen for a practice session and connects its start/resume view to the
 * activity-scoped view model. In onViewCreated the fragment starts observing the view model, shows
 * the loading state and routes button events to the view model. Each onResume calls
 * loadResumeInfo; the resulting resumeInfo emission hides loading and fills the view. The count
 * picker reports its choice back through onNewValueSelected, and the updated questionsCount is
 * then pushed to the view.
 */
package com.example.practice.features.start.start.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.example.practice.R
import com.example.practice.features.PracticeViewModelsFactory
import com.example.practice.features.start.start.PracticeStartViewModel
import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.ui_components.QuestionsCountPickerDialog
import com.solbetix.ui_components.StartSessionViewContract
import com.solbetix.utils.extensions.makeGone
import kotlinx.android.synthetic.main.fragment_test_session_start_tablet.view.*
import java.lang.ref.WeakReference

class PracticeStartTabletFragment : Fragment(), QuestionsCountPickerDialog.Events {

    companion object {
        fun newInstance(): Fragment {
            return PracticeStartTabletFragment()
        }
    }

    /**
     * Scoped to the activity through activityViewModels, so any other fragment of the same
     * activity that asks for it this way gets the same instance; the factory receives the activity
     * only through a WeakReference.
     */
    private val viewModel: PracticeStartViewModel by activityViewModels {
        PracticeViewModelsFactory(
            WeakReference(requireActivity())
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_test_session_start_tablet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they must be registered here, after the view
        // exists; their callbacks reach the view through view?, so they do nothing once the view
        // is gone.
        observeViewModel()
        with(view) {
            // Loading stays visible until the first resumeInfo emission sets it to false.
            startResumeView?.isLoadingVisible = true

            startResumeView.eventsListener = (object : StartSessionViewContract.Events {
                override fun onStartClicked() {
                    viewModel.startNewSession()
                }

                override fun onResumeClicked() {
                    viewModel.resumeSession()
                }

                override fun showQuestionsCountChanger(
                    totalQuestions: Int,
                    questionsCount: Int
                ) {
                    // The view supplies both numbers: the upper bound and the value the picker
                    // starts on.
                    showQuestionPicker(totalQuestions, questionsCount)
                }
            })

            with(screenTitleTextView) {
                text = "Practice - Start"
            }

            // The real-exam label and count are hidden on this practice screen.
            realExamStaticTextView.makeGone()
            realExamCountTextView.makeGone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so resume info is reloaded each time the fragment comes back to
        // the foreground, not only on first creation.
        viewModel.loadResumeInfo()
    }

    /**
     * Called by QuestionsCountPickerDialog because showQuestionPicker passes this fragment as the
     * listener.
     */
    override fun onNewValueSelected(newQuestionsCount: Int) {
        viewModel.changeSessionQuestionsCount(newQuestionsCount)
    }

    private fun showQuestionPicker(totalQuestions: Int, questionsCount: Int) {
        // The picker range runs from the practice minimum in SessionSettingsImpl up to
        // totalQuestions, starting at questionsCount.
        QuestionsCountPickerDialog.show(
            this,
            SessionSettingsImpl.minimumPracticeQuestions,
            totalQuestions,
            questionsCount
        )
    }

    private fun observeViewModel() {
        // Each emission overwrites every field on the view, including hiding loading and progress.
        viewModel.resumeInfo.observe(viewLifecycleOwner, Observer { info ->
            view?.startResumeView?.apply {
                isLoadingVisible = false
                isResumeVisible = info.hasSessionActive
                resumeSectionName = "Session"
                totalQuestions = info.jsonFileQuestionsCount
                resumeInfo = info.resumeButtonInfo
                isQuestionsChangerEnabled = true
                isProgressVisible = false
            }
        })

        viewModel.questionsCount.observe(viewLifecycleOwner, Observer { count ->
            view?.startResumeView?.questionsCount = count
        })
    }
}
