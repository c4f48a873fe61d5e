/*
 * Moves through questions on a TestSessionManager that the caller must assign first; until then
 * the methods return null or false, or do nothing. It tracks whether the current question's
 * explanation is showing and which way the question slides in, and puts both into each
 * QuestionToShow. moveNextQuestion works in two steps: one press may reveal the explanation, and a
 * later press advances or completes the session.
 */
package com.example.practice.interactors

import com.example.content_utils.TestSessionManager
import com.example.content_utils.questionContentView.QuestionContentView.AppearanceTextDirection
import com.example.content_utils.questionContentView.QuestionToShow

import javax.inject.Inject

class PracticeSessionQuestionDisplayUseCase @Inject constructor() {

    var sessionManager: TestSessionManager? = null

    /**
     * Reset to false whenever the question changes; the direction keeps its value until the next
     * navigation sets it.
     */
    private var shouldShowExplanation = false
    private var directionQuestion: AppearanceTextDirection = AppearanceTextDirection.None

    fun questionToShow(): QuestionToShow? {
        return sessionManager?.let {
            QuestionToShow(
                question = it.currentQuestion.question,
                selectedAnswersIds = it.currentQuestion.userAnswerIds,
                direction = directionQuestion,
                shouldShowExplanation = shouldShowExplanation
            )
        }
    }

    fun moveNextQuestion(isShowExplanationEnabled: Boolean): Boolean {
        val manager = sessionManager ?: return false
        val questionToShow = questionToShow() ?: return false

        val isExplanationShowedForQuestion: Boolean = questionToShow.shouldShowExplanation
        val isCorrect = manager.currentQuestion.isAnswerCorrect()

        // The branches are tested in order. With the setting on, the first press reveals the
        // explanation. With it off, a wrong answer still reveals it first. Once it is shown, or
        // the answer is right with the setting off, the last question marks the session completed;
        // any other question advances. Example: setting off, correct answer on question 3 of 5, so
        // it goes straight to question 4, sliding Right.
        when {
            isShowExplanationEnabled && !isExplanationShowedForQuestion -> {
                shouldShowExplanation = true
            }

            !isExplanationShowedForQuestion && !isCorrect -> {
                shouldShowExplanation = true
            }

            manager.isCurrentQuestionLast() -> {
                shouldShowExplanation = false
                // The position stays on the last question, so isSessionFinished now reports true.
                manager.session?.isCompleted = true
            }

            else -> {
                shouldShowExplanation = false
                manager.moveNextQuestion(0)
                directionQuestion = AppearanceTextDirection.Right
            }
        }

        return true
    }

    fun movePreviousQuestion(): Boolean {
        // False when there is no manager or the manager cannot go back; then the direction becomes
        // None and the explanation flag is kept.
        val result = sessionManager?.movePreviousQuestion(0) == true
        directionQuestion = if (result) AppearanceTextDirection.Left else AppearanceTextDirection.None
        if (result) {
            shouldShowExplanation = false
        }
        return result
    }

    fun updateAnswer(selectedIds: List<Int>) {
        sessionManager?.saveAnswer(selectedIds)
    }

    fun isSessionFinished(): Boolean {
        // Both checks are needed because only moveNextQuestion sets the completion flag, on the
        // last question.
        return sessionManager?.isCurrentQuestionLast() == true && sessionManager?.session?.isCompleted == true
    }
}
