/*
 * Loads a stored test session through ReviewTestSessionUseCase and steps through its questions
 * with a TestSessionManager, publishing state for the review activity. showSession must run before
 * navigation: until its load completes, sessionManager is a fresh TestSessionManager and sessionId
 * is -1. Each move updates the manager, then republishes the screen state and the current
 * question. Asking for the next question while on the last one publishes a ResultSession request
 * instead. Both timers of the time module are stopped at construction, and its total and question
 * times are set from stored values.
 */
package com.example.test_session.features.reviewSession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.content_utils.TestSessionManager
import com.example.content_utils.questionContentView.QuestionContentView
import com.example.test_session.features.session.TestSessionScreenState
import com.example.test_session.interactors.ReviewTestSessionUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.core.SessionTime
import com.solbetix.core.TimeModule
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewTestSessionViewModel(
    private val useCase: ReviewTestSessionUseCase,
    private val timeModule: TimeModule
) : ViewModel() {

    /**
     * This is replaced by the loaded manager once showSession succeeds.
     */
    private var sessionManager = TestSessionManager()
    private var sessionId: Int = -1

    var screenState = MutableLiveData<TestSessionScreenState>()
    val timeInfo: LiveData<SessionTime> by lazy { timeModule.spentTime }
    var question = MutableLiveData<SessionQuestion?>()
    var screensToOpen = MutableLiveData<ScreenToOpen>()

    init {
        // A non-null initial state is needed because updateScreenState does nothing while the
        // value is null.
        screenState.value = TestSessionScreenState.empty()

        // Both timers are stopped so that reviewing does not count as time spent.
        timeModule.isTotalTimerStopped = true
        timeModule.isQuestionTimerStopped = true
    }

    fun showSession(sessionId: Int) {
        this.sessionId = sessionId
        viewModelScope.launch {
            // The load runs on the IO dispatcher, and its result comes back to the main thread,
            // where LiveData values can be set directly.
            val sessionManager = withContext(AllDispatchers.io) {
                useCase.loadSession(sessionId)
            }
            if (sessionManager == null) {
                // A null question tells the activity to report the missing session and close.
                question.value = null
            } else {
                this@ReviewTestSessionViewModel.sessionManager = sessionManager

                (sessionManager.session as? TestingSession)?.let {
                    timeModule.totalTime = it.spentTimeMilliseconds
                }

                // With None, the first question appears without a slide direction.
                showCurrentQuestion(QuestionContentView.AppearanceTextDirection.None)
                updateScreenState()
            }
        }
    }

    fun moveNext() {
        // On the last question, next does not advance; it asks the activity to open the result
        // screen for this session id.
        if (sessionManager.isCurrentQuestionLast()) {
            screensToOpen.value = ScreenToOpen.ResultSession(sessionId.toLong())
        } else {
            // The current question time is handed over as the manager leaves this question.
            sessionManager.moveNextQuestion(timeModule.questionTime)
            updateScreenState()
            showCurrentQuestion(QuestionContentView.AppearanceTextDirection.Right)
        }
    }

    fun movePreviously() {
        // Moving back from the first question is ignored.
        if (sessionManager.isCurrentQuestionFirst()) return

        sessionManager.movePreviousQuestion(timeModule.questionTime)
        updateScreenState()

        showCurrentQuestion(QuestionContentView.AppearanceTextDirection.Left)
    }

    private fun updateScreenState() {
        // The same state object is mutated and then reassigned, which notifies observers even
        // though the instance is unchanged. For example, index 0 of 5 questions gives number 1,
        // total 5, the previous button hidden and the finish button off.
        screenState.value?.let { state ->
            state.currentQuestionNumber = sessionManager.indexQuestion + 1
            state.totalQuestions = sessionManager.questionsCount
            state.isPreviousButtonVisible = !sessionManager.isCurrentQuestionFirst()
            state.isFinishButtonVisible = sessionManager.isCurrentQuestionLast()
            state.isBookmarked = sessionManager.currentQuestion.isBookmarked
            screenState.value = state
        }
    }

    private fun showCurrentQuestion(direction: QuestionContentView.AppearanceTextDirection) {
        // The time stored for this question is loaded into the module, so the question timer shows
        // the recorded value.
        timeModule.questionTime = sessionManager.currentQuestion.timeSpent


        question.value = sessionManager.currentQuestion
    }


    /**
     * additionalData defaults to -1, and ResultSession carries the session id in it.
     */
    sealed class ScreenToOpen private constructor(var additionalData: Long = -1) {
        class ResultSession(sessionId: Long) : ScreenToOpen(sessionId)
    }
}
