/*
 * Drives a test-session screen. It loads or resumes a session through the use case on the IO
 * dispatcher, swaps in the returned session manager, and publishes the current question and screen
 * state as LiveData. The navigation methods move the manager's index, passing it the question time
 * from the time module, then refresh the screen state and the shown question. From init until
 * onCleared, the time module's spent time is observed and fed into the manager. Saving runs in
 * GlobalScope so it can outlive the model; a finished session signals the result screen with the
 * saved id.
 */
package com.example.test_session.features.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.content_utils.TestSessionManager
import com.example.content_utils.questionContentView.QuestionContentView
import com.example.content_utils.questionContentView.QuestionToShow
import com.example.test_session.interactors.TestSessionAnalyticsUseCase
import com.example.test_session.interactors.TestSessionUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.core.SessionTime
import com.solbetix.core.TimeModule
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.utils.debugMessage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestSessionViewModel(
    private val useCase: TestSessionUseCase,
    private val timeModule: TimeModule,
    private val analyticsUseCase: TestSessionAnalyticsUseCase
) : ViewModel() {

    var screenState: MutableLiveData<TestSessionScreenState> = MutableLiveData()
    /**
     * Lazy, but first read in init when the observer is attached.
     */
    val timeInfo: LiveData<SessionTime> by lazy { timeModule.spentTime }
    var question: MutableLiveData<QuestionToShow> = MutableLiveData()
    var screensToOpen: MutableLiveData<ScreenToOpen> = MutableLiveData()
    /**
     * A default manager serves until startSession replaces it, so calls made before that act on
     * this empty instance.
     */
    private var sessionManager: TestSessionManager = TestSessionManager()

    private val observerTime = Observer<SessionTime> {
        sessionManager.updateTime(it)
    }

    init {
        screenState.value = TestSessionScreenState.empty()
        // observeForever has no lifecycle owner, so the observer stays attached until
        // removeObservers is called from onCleared.
        timeInfo.observeForever(observerTime)
    }

    override fun onCleared() {
        super.onCleared()
        debugMessage(this, "Clearing view model")
        // The session is saved before the time observer is removed.
        saveSession()
        removeObservers()
    }

    fun startSession(settings: TestSessionStartSettings) {
        viewModelScope.launch {

            // A null result from the use case keeps the previous manager and clears the shown
            // question instead.
            val newSessionManager = withContext(AllDispatchers.io) {
                if (settings.shouldResume)
                    useCase.resumeSession(settings)
                else
                    useCase.newSession(settings)
            }

            if (newSessionManager != null) {
                sessionManager = newSessionManager
                analyticsUseCase.testSessionManager = sessionManager
                // The total timer is restarted, and only a TestingSession seeds it with its stored
                // spent milliseconds.
                timeModule.isTotalTimerStopped = false
                (sessionManager.session as? TestingSession)?.let {
                    timeModule.totalTime = it.spentTimeMilliseconds
                }

                showCurrentQuestion()
                updateScreenState()
            } else {
                question.value = null
            }
        }
    }

    fun moveNext() {

        // Launched outside viewModelScope so the answer is still written if the model is cleared
        // right after this call. The answered question is taken here, before the move to the next one.
        val answeredQuestion = sessionManager.currentQuestion
        GlobalScope.launch(AllDispatchers.io) {
            analyticsUseCase.saveAnswer(answeredQuestion)
        }

        // On the last question there is no move: the session is marked completed and saved, and
        // the result screen opens once the save returns an id.
        if (sessionManager.isCurrentQuestionLast()) {
            sessionManager.session?.isCompleted = true
            saveSession(shouldShowResultScreen = true)
        } else {
            // The time on the question being left is handed to the manager before the index
            // changes; showCurrentQuestion then loads the new question's own time.
            sessionManager.moveNextQuestion(timeModule.questionTime)
            updateScreenState()
            showCurrentQuestion(QuestionContentView.AppearanceTextDirection.Right)
        }
    }

    fun movePreviously() {
        // At the first question nothing changes, so the state and question stay as they are.
        if (sessionManager.isCurrentQuestionFirst())
            return
        sessionManager.movePreviousQuestion(timeModule.questionTime)
        updateScreenState()
        showCurrentQuestion(QuestionContentView.AppearanceTextDirection.Left)
    }

    fun toggleBookmarkStatus() {
        sessionManager.currentQuestion.let {
            // The flag is flipped in place on the current question, so updateScreenState is needed
            // to refresh the bookmark shown on screen.
            it.isBookmarked = !it.isBookmarked
        }
        updateScreenState()
    }

    fun updateAnswer(selectedIds: List<Int>) {
        sessionManager.saveAnswer(selectedIds)
    }

    fun saveSession(shouldShowResultScreen: Boolean = false) {
        debugMessage(this, "Saving session ${sessionManager.session?.startTimeMilliseconds}")
        (sessionManager.session as? TestingSession)?.let {
            GlobalScope.launch(AllDispatchers.io) {
                val sessionId = useCase.saveSession(it)
                debugMessage(this, "Session saved with session id: $sessionId")

                if (shouldShowResultScreen) {
                    // LiveData.value must be set on the main thread, so the result signal switches
                    // to the UI dispatcher.
                    withContext(AllDispatchers.ui) {
                        screensToOpen.value = ScreenToOpen.ResultSession(sessionId)
                    }
                }
            }
        }

    }

    fun saveTimerStats() {
        debugMessage(this, "Storing timer state")
        // State is stored before the timers are stopped, so restoreTimerStates can bring back
        // their values.
        timeModule.storeState()
        timeModule.stopAllTimers()
    }

    fun restoreTimerStates() {
        debugMessage(this, "Restore timer state")
        timeModule.restoreState()
    }

    fun updateScreenState() {
        screenState.value?.let {
            // The index is zero-based: index 0 of 10 questions shows as question 1 of 10.
            it.currentQuestionNumber = sessionManager.indexQuestion + 1
            it.totalQuestions = sessionManager.questionsCount
            it.isPreviousButtonVisible = !sessionManager.isCurrentQuestionFirst()
            it.isFinishButtonVisible = sessionManager.isCurrentQuestionLast()
            it.isBookmarked = sessionManager.currentQuestion.isBookmarked
            // The fields were mutated in place, and reassigning the same object is what notifies
            // observers.
            screenState.value = it
        }
    }

    private fun removeObservers() {
        timeInfo.removeObserver(observerTime)
    }

    private fun showCurrentQuestion(
        direction: QuestionContentView.AppearanceTextDirection = QuestionContentView.AppearanceTextDirection.None
    ) {
        timeModule.isQuestionTimerStopped = false
        // The question timer resumes from the time already spent on this question, so revisiting a
        // question keeps adding to its total.
        timeModule.questionTime = sessionManager.currentQuestion.timeSpent
        val questionToShow = sessionManager.currentQuestion.let {
            val question = it.question
            question.compilationOutput = ""
            QuestionToShow(
                question,
                sessionManager.currentQuestion.userAnswerIds,
                direction,
                false)
        }
        question.value = questionToShow
    }

    /**
     * additionalData stays -1 for screens created without data.
     */
    sealed class ScreenToOpen(var additionalData: Long = -1) {
        object IntermediateSavingSession : ScreenToOpen()
        // Carries the id of the saved session
        class ResultSession(sessionId: Long): ScreenToOpen(sessionId)
    }
}
