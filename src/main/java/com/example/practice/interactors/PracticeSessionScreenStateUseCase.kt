/*
 * Builds the practice screen state (position, button visibility, bookmark and explanation setting)
 * from an assigned TestSessionManager, the bookmark store and the preferences. It also lets the
 * user toggle the current question's bookmark and the explanation preference. getScreenState
 * mutates one state instance and returns it each time, so a reference from an earlier call changes
 * too.
 */
package com.example.practice.interactors

import com.example.content_utils.TestSessionManager
import com.example.practice.data.bookmarks.PracticeQuestionBookmarker
import com.example.practice.data.preferences.PracticePreferenceRepository
import com.example.practice.domain.PracticeSessionScreenState

import javax.inject.Inject

class PracticeSessionScreenStateUseCase @Inject constructor(
    private val bookmarker: PracticeQuestionBookmarker,
    private val preferenceRepository: PracticePreferenceRepository
) {
    var sessionManager: TestSessionManager? = null

    /**
     * Holds -1 and false until the first getScreenState call with a manager set; without a
     * manager, getScreenState returns null.
     */
    private var state: PracticeSessionScreenState = PracticeSessionScreenState(-1, -1, false, false, false, false)

    fun getScreenState(): PracticeSessionScreenState? {
        return sessionManager?.run {
            state.apply {
                // The index is zero-based but shown one-based: index 0 displays as question 1.
                currentQuestionNumber = indexQuestion + 1
                totalQuestions = questionsCount
                isPreviousButtonVisible = isCurrentQuestionFirst().not()
                isFinishButtonVisible = isCurrentQuestionLast()
                isBookmarked = bookmarker.isQuestionMarked(currentQuestion.questionId)
                isShowExplanationOn = preferenceRepository.getShouldShowExplanation()
            }
        }
    }

    fun toggleBookmark() {
        // Reads the current question's mark and writes its inverse; does nothing without a
        // manager.
        sessionManager?.also { sessionManager ->
            val isMarked = bookmarker.isQuestionMarked(sessionManager.currentQuestion.questionId)
            bookmarker.applyStatusQuestion(sessionManager.currentQuestion.questionId, !isMarked)
        }
    }

    fun toggleShowExplanation() {
        preferenceRepository.setShouldShowExplanation(preferenceRepository.getShouldShowExplanation().not())
    }

    fun getShouldShowExplanation(): Boolean {
        return preferenceRepository.getShouldShowExplanation()
    }

    fun saveState() {
        // Only the bookmarker is saved here; the session and preferences are not touched.
        bookmarker.saveDatabase()
    }
}
