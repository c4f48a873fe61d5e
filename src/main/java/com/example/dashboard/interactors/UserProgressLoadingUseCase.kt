/*
 * Builds a progress summary by comparing every question id from the content questions file against
 * all stored answers, then counting wrong, correct and unanswered questions plus how many were
 * answered today.
 */
package com.example.dashboard.interactors

import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswersFlatten
import com.solbetix.user_progress.domain.UserProgressData
import javax.inject.Inject

/**
 * Loads user progress from the QuestionAnswers repository
 */
class UserProgressLoadingUseCase
@Inject constructor(
  private val contentRepository: ContentRepository,
  private val questionAnswersRepository: QuestionAnswersRepository,
) {

  suspend fun loadProgress(): UserProgressData {
    val allQuestions = contentRepository.questionsFile().allQuestions
    val questionsIds = allQuestions.map { it.id }
    val answers = questionAnswersRepository.getAllAnswers()
    val result = QuestionAnswersFlatten(questionsIds, answers).flatten()
    // Today's count is taken from the raw answer list, not from the flattened result.
    val todayAnswered = OneDayAnsweredQuestions(answers).getTodayAnsweredCount()
    return UserProgressData(
      wrongQuestions = result.wrongAnswers.size,
      notAnsweredQuestions = result.remainingQuestionsCount,
      correctAnswered = result.correctAnswers.size,
      dailyAnsweredQuestionsCount = todayAnswered
    )
  }
}
