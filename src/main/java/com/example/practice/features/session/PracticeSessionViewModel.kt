/*
 * Runs one practice question session for a screen. It loads a TestSessionManager off the main
 * thread, gives that same manager to the four use cases, and publishes the question, screen state
 * and analytics through LiveData. startSession must finish loading before the other actions have a
 * shared manager to work on. Advancing counts the answer on the IO dispatcher before moving.
 * Finishing saves the session and emits a result screen with the answer counts.
 */
package com.example.practice.features.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.content_utils.TestSessionManager
import com.example.content_utils.questionContentView.QuestionToShow
import com.example.practice.domain.PracticeSessionAnalyticsState
import com.example.practice.domain.PracticeSessionScreenState
import com.example.practice.interactors.PracticeSessionAchievementsUseCase
import com.example.practice.interactors.PracticeSessionAnalyticsUseCase
import com.example.practice.interactors.PracticeSessionLoadingUseCase
import com.example.practice.interactors.PracticeSessionQuestionDisplayUseCase
import com.example.practice.interactors.PracticeSessionScreenStateUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.session_commons.domain.PracticeSessionStartSettings

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PracticeSessionViewModel @Inject constructor(
    private val sessionLoadingUseCase: PracticeSessionLoadingUseCase,
    private val sessionScreenStateUseCase: PracticeSessionScreenStateUseCase,
    private val displayQuestionUseCase: PracticeSessionQuestionDisplayUseCase,
    private var analyticsUseCase: PracticeSessionAnalyticsUseCase,
    private val achievementsUseCase: PracticeSessionAchievementsUseCase,
) : ViewModel() {

    var screenState = MutableLiveData<PracticeSessionScreenState>()
    var analyticsState = MutableLiveData<PracticeSessionAnalyticsState>()
    var question = MutableLiveData<QuestionToShow>()
    /**
     * This is set only when the session finishes, and it carries the final correct and wrong
     * counts for the result screen.
     */
    var screensToOpen = MutableLiveData<ScreenToOpen>()

    // Session lifecycle
    override fun onCleared() {
        super.onCleared()
        // saveSession launches in GlobalScope, so the save is not cancelled together with
        // viewModelScope when the ViewModel is cleared.
        saveSession()
    }

    fun startSession(settings: PracticeSessionStartSettings) {
        viewModelScope.launch {
            val sessionManager = withContext(AllDispatchers.io) {
                sessionLoadingUseCase.createSessionManager(settings)
            }
            startSessionWithLoadedManager(sessionManager)
        }
    }

    private fun startSessionWithLoadedManager(
        sessionManager: TestSessionManager?
    ) {
        // If loading returns null, the use cases keep whatever manager they held before, and the
        // three show calls still run.
        if (sessionManager != null) {
            displayQuestionUseCase.sessionManager = sessionManager
            sessionScreenStateUseCase.sessionManager = sessionManager
            analyticsUseCase.sessionManager = sessionManager
            achievementsUseCase.sessionManager = sessionManager
        }
        showCurrentQuestion()
        showCurrentScreenState()
        showAnalytics()
    }

    // Interactions on screen
    fun nextQuestion() {
        viewModelScope.launch(AllDispatchers.ui) {
            withContext(AllDispatchers.io) {
                // This is a snapshot of the answers counted so far. For example, if counted is 4
                // and countUserAnswer raises the sum to 5, achievements count the answer too; if
                // the sum stays 4, they skip it.
                val counted = analyticsUseCase.state.correctAnswers + analyticsUseCase.state.wrongAnswers
                analyticsUseCase.countUserAnswer()
                // Achievements count an answer once, when the analytics count it.
                if (analyticsUseCase.state.correctAnswers + analyticsUseCase.state.wrongAnswers > counted) {
                    achievementsUseCase.countUserAnswer()
                }
            }
            // This runs back on the ui dispatcher after the IO work. If it returns false, no
            // LiveData is refreshed, even though the answer may already have been counted.
            val moved = displayQuestionUseCase.moveNextQuestion(
                sessionScreenStateUseCase.getShouldShowExplanation()
            )
            if (moved) {
                if (displayQuestionUseCase.isSessionFinished()) {
                    // On this path the question and screen state are not refreshed; only the save
                    // and the navigation event happen.
                    saveSession()
                    screensToOpen.value = ScreenToOpen.ResultSession(
                        analyticsUseCase.state.correctAnswers,
                        analyticsUseCase.state.wrongAnswers,
                    )
                } else {
                    showAnalytics()
                    showCurrentQuestion()
                    showCurrentScreenState()
                }
            }
        }
    }

    fun previousQuestion() {
        // This runs synchronously, and analytics are untouched, so going back neither counts an
        // answer nor updates analyticsState.
        val moved = displayQuestionUseCase.movePreviousQuestion()
        if (moved) {
            showCurrentQuestion()
            showCurrentScreenState()
        }
    }

    fun toggleShowExplanation() {
        sessionScreenStateUseCase.toggleShowExplanation()
        showCurrentScreenState()
    }

    fun toggleBookmark() {
        sessionScreenStateUseCase.toggleBookmark()
        showCurrentScreenState()
    }

    fun updateAnswer(selectedIds: List<Int>) {
        // This only records the selection; observers see no change until a later refresh.
        displayQuestionUseCase.updateAnswer(selectedIds)
    }

    fun saveSession() {
        // The calls run in sequence on IO: progress is appended to analytics first, then the
        // session is saved, then the screen state is saved.
        GlobalScope.launch(AllDispatchers.io) {
            analyticsUseCase.appendProgress()
            sessionLoadingUseCase.saveSession()
            sessionScreenStateUseCase.saveState()
        }
    }

    private fun showCurrentQuestion() {
        question.value = displayQuestionUseCase.questionToShow()
    }

    private fun showCurrentScreenState() {
        // A null screen state leaves the previous screenState value in place.
        sessionScreenStateUseCase.getScreenState()?.let { state ->
            screenState.value = state
        }
    }

    private fun showAnalytics() {
        analyticsState.value = analyticsUseCase.state
    }

    /**
     * The counts live on the sealed base, so observers can read them without checking the subtype;
     * ResultSession is its only subtype here.
     */
    sealed class ScreenToOpen(
        val correctAnswers: Int,
        val wrongAnswers: Int,
    ) {
        class ResultSession(
            correctAnswers: Int,
            wrongAnswers: Int
        ) : ScreenToOpen(
            correctAnswers = correctAnswers,
            wrongAnswers = wrongAnswers,
        )
    }
}
