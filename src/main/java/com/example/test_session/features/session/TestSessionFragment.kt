/*
 * Runs one test session screen. It reads start settings from its arguments and hands them to a
 * session view model. It then renders that model's LiveData streams (screen state, timers, current
 * question and screens to open) into the navigation buttons, progress view and question view. User
 * actions such as previous/next, answer selection and bookmark toggling go back to the view model
 * as direct calls. In onViewCreated every listener and observer is attached before startSession
 * runs. Each pause saves the session and timer stats, and each resume restores the timers.
 */
package com.example.test_session.features.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.example.content_utils.questionContentView.QuestionAdapter
import com.example.content_utils.questionContentView.QuestionContentViewContract
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.example.test_session.features.resultSession.TestSessionResultActivity
import com.google.android.material.snackbar.Snackbar
import com.solbetix.achievements.AchievementOperation
import com.solbetix.achievements.AchievementsObserver
import com.solbetix.session_commons.MainMenuMasterTabletViewModel
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.ui_components.INavigationButtons
import com.solbetix.utils.TimeUtilConverters
import com.solbetix.utils.extensions.disableUserInteraction
import kotlinx.android.synthetic.main.fragment_test_session.*

class TestSessionFragment : Fragment() {

    companion object{
        private const val EXTRA_SETTINGS = "settings"

        /**
         * Settings travel as a Parcelable in the arguments bundle, so they are still there when
         * the system recreates the fragment; the lazy settings property reads them back.
         */
        fun newInstance(selection: TestSessionStartSettings): TestSessionFragment {
            val fragment = TestSessionFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_SETTINGS, selection)
            fragment.arguments = args
            return fragment
        }
    }
    //region - PROPERTIES -
    private val settings by lazy {
        // With no arguments or no parcel, the session starts from defaults: false, 10, -1 and an
        // empty list.
        arguments?.getParcelable<TestSessionStartSettings>(EXTRA_SETTINGS)
            ?: TestSessionStartSettings(false, 10, -1, emptyList())
    }

    // The view model is scoped to this fragment, and the factory is built from the application
    // context, not from the activity.
    private val viewModel by viewModels<TestSessionViewModel> {
        TestSessionViewModelsFactory(requireActivity().applicationContext)
    }

    // This model is shared with the host activity, so selectItem calls here change the activity's
    // main menu selection.
    private val mainMenuViewModel by activityViewModels<MainMenuMasterTabletViewModel>()


    private var isProgressVisible = false
    private var isPreviousButtonEnabled = false

    private fun setProgressVisible(value: Boolean){
        isProgressVisible = value
    }


    // Pushes the value to the button and records it in the local flag, so the two stay in step.
    private fun setPreviousButtonEnabled(value: Boolean){
        navigationButtons.isPreviousButtonEnabled = value
        isPreviousButtonEnabled = value
    }


    //endregion

    //region - FRAGMENT'S OVERRIDE METHODS -



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_test_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bookmarkButton.setOnClickListener{
            viewModel.toggleBookmarkStatus()
            // The achievement starts only if screenState already reads bookmarked at the moment
            // right after toggleBookmarkStatus returns.
            if (viewModel.screenState.value?.isBookmarked == true)
                AchievementsObserver(requireContext(), AchievementOperation.BookmarkCreated).start()
        }

        navigationButtons.eventsListener = object : INavigationButtons.Events {
            override fun onPreviousClicked() {
                viewModel.movePreviously()
            }

            override fun onNextClicked() {
                viewModel.moveNext()
            }
        }

        questionContentView.eventsListenerAdapter = object:QuestionAdapter.Events{
            override fun onShowCode(codeOutput: String) {

            }
        }

        questionContentView.eventsListener = object : QuestionContentViewContract.Events {
            override fun onSelectedAnswer(selectedIds: List<Int>) {
                viewModel.updateAnswer(selectedIds)
            }

            override fun onUserAnsweredWrong() {

            }
        }

        // Observers are registered before startSession, so the first values the session posts
        // reach the views.
        observeViewModel()
        viewModel.startSession(settings)
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, including when the result activity is opened on top.
        viewModel.saveSession()
        viewModel.saveTimerStats()
    }

    override fun onResume() {
        super.onResume()
        viewModel.restoreTimerStates()
    }
    //endregion

    //region - PRIVATE METHODS -

    private fun showTestSessionResultScreen(testSessionId: Int) {
        // The menu selection changes even when the fragment has no context; in that case the
        // result activity is simply not started.
        mainMenuViewModel.selectItem(MainMenuMasterTabletItem.Type.TestSession)
        context?.let {
            TestSessionResultActivity.start(it, testSessionId)
        }
    }

    private fun showQuestionsPosition(totalQuestions: Int, currentQuestionNumber: Int) {
        sessionProgressView.totalQuestionsNumber = totalQuestions.toString()
        sessionProgressView.currentQuestionNumber = currentQuestionNumber.toString()
    }


    private fun showNoSessionFound() {
        context?.let {
            val t = Toast.makeText(it, "Indicated Test Session was not found. Try again.", Toast.LENGTH_LONG)
            t.show()
        }
        // The menu selection is reset whether or not the toast could be shown.
        mainMenuViewModel.selectItem(MainMenuMasterTabletItem.Type.TestSession)
    }


    private fun observeViewModel(){
        viewModel.screenState.observe(viewLifecycleOwner, Observer {
            // Every screen state update resets the progress flag to false.
            setProgressVisible(false)

            navigationButtons.isFinishButtonVisible = it.isFinishButtonVisible
            // The Previous button's enabled state is driven by the state's isPreviousButtonVisible
            // value.
            setPreviousButtonEnabled(it.isPreviousButtonVisible)
            bookmarkButton.isActive = it.isBookmarked

            showQuestionsPosition(it.totalQuestions, it.currentQuestionNumber)
        })

        viewModel.timeInfo.observe(viewLifecycleOwner, Observer {
            sessionProgressView.totalTime = TimeUtilConverters.convert(it.totalTime)
            sessionProgressView.questionTime = TimeUtilConverters.convert(it.questionTime)
        })

        viewModel.question.observe(viewLifecycleOwner, Observer {
            // A null question is taken to mean the requested session does not exist.
            if(it == null)
                showNoSessionFound()
            else
                questionContentView.showQuestion(it)
        })

        viewModel.screensToOpen.observe(viewLifecycleOwner, Observer {
            openScreen(it)
        })
    }

    private fun openScreen(screenType : TestSessionViewModel.ScreenToOpen) {
        when(screenType){
            is TestSessionViewModel.ScreenToOpen.IntermediateSavingSession -> {
                showSavingSessionMessage()
            }
            is TestSessionViewModel.ScreenToOpen.ResultSession -> {
                // The finished session's id arrives in additionalData and is converted with toInt
                // before the result screen opens.
                showTestSessionResultScreen(screenType.additionalData.toInt())
            }
        }
    }

    private fun showSavingSessionMessage() {
        // User interaction is disabled, and the indefinite snackbar is never dismissed in this
        // class, so the screen stays locked while saving.
        disableUserInteraction()

        Snackbar.make(rootLayout, "Saving Session...", Snackbar.LENGTH_INDEFINITE).apply {
            show()
        }
    }


    //endregion

}
