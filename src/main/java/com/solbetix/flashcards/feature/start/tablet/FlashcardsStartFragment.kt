/*
 * Shows the flashcards start screen and binds its single StartResumeButtonsView to
 * FlashcardsStartViewModel. Observers on the view model's count, resume info and start selection
 * push values into the view or launch FlashCardsSessionActivity. Clicks on the view are routed
 * back to the view model through an anonymous events listener. The count picker dialog reports its
 * result through onNewValueSelected, which closes the loop by changing the view model's count.
 */
package com.solbetix.flashcards.feature.start.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.flashcards.R
import com.solbetix.flashcards.feature.FlashcardsViewModelsFactory
import com.solbetix.flashcards.feature.session.FlashCardsSessionActivity
import com.solbetix.flashcards.feature.start.FlashcardsStartViewModel
import com.solbetix.ui_components.QuestionsCountPickerDialog
import com.solbetix.ui_components.StartResumeButtonsView
import com.solbetix.ui_components.StartSessionViewContract

class FlashcardsStartFragment : Fragment(), QuestionsCountPickerDialog.Events {

    /**
     * The factory gets the application context, so the view model holds no reference to this
     * fragment's context.
     */
    private val viewModel: FlashcardsStartViewModel by viewModels {
        FlashcardsViewModelsFactory(requireContext().applicationContext)
    }

    companion object {
        fun newInstance(): FlashcardsStartFragment {
            return FlashcardsStartFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flashcards_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment instance survives.
        viewModel.questionsCount.observe(viewLifecycleOwner, Observer { questionsCount ->
            requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
                .questionsCount = questionsCount
        })

        viewModel.startSelection.observe(viewLifecycleOwner,
            Observer { startSelection ->
                FlashCardsSessionActivity.start(context ?: return@Observer, startSelection)
            }
        )

        // Any emission, including null, hides the progress indicator. Null info disables the count
        // changer, hides resume and sets the total to 0, while info with hasSavedSession false
        // keeps the changer enabled but hides resume.
        viewModel.resumeInfo.observe(viewLifecycleOwner,
            Observer { info ->
                requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
                    .isProgressVisible = false
                requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
                    .isQuestionsChangerEnabled = info != null
                requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
                    .isResumeVisible = info?.hasSavedSession ?: false
                requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
                    .resumeSectionName = "Flashcards"
                requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
                    .totalQuestions = info?.totalCardsCount ?: 0
                requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
                    .resumeInfo = info?.resumeButtonInfo
            }
        )

        // These initial values apply before any resume info is shown, because LiveData only
        // delivers a stored value once the view lifecycle is started, after this method returns.
        requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView)
            .isProgressVisible = true
        requireView().findViewById<StartResumeButtonsView>(R.id.startResumeView).isResumeVisible = false

        view.findViewById<StartResumeButtonsView>(R.id.startResumeView)
            .eventsListener =
                object : StartSessionViewContract.Events {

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
                        // The minimum comes from SessionSettingsImpl, and the total and current
                        // count come from the view. This fragment is passed in and implements
                        // QuestionsCountPickerDialog.Events to receive the choice.
                        QuestionsCountPickerDialog.show(
                            this@FlashcardsStartFragment,
                            SessionSettingsImpl.minimumPracticeQuestions,
                            totalQuestions,
                            questionsCount
                        )
                    }
                }
    }

    /**
     * The view model stores the new count and updates questionsCount, whose observer above writes
     * it back into the view.
     */
    override fun onNewValueSelected(newQuestionsCount: Int) {
        viewModel.changeNumberCards(newQuestionsCount)
    }

}
