/*
 * Moves old correct and wrong question ids into the answer repository, running once: the settings
 * flag is set only after saveAll returns, so a failure leaves it false for a retry.
 */
package com.example.dashboard.interactors

import com.example.dashboard.utils.DashboardSettings
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.user_progress.data.UserProgressRepository
import javax.inject.Inject

class UserProgressMigrationUseCase @Inject constructor(
  private val userProgressRepository: UserProgressRepository,
  private val userAnswers: QuestionAnswersRepository,
  private val settings: DashboardSettings,
) {

  private var timeIndex = 0L

  suspend fun migrate(){
    if(settings.didMigrateToNewUserProgress){
      return
    }

    // Reset so each run numbers answers from zero, correct ids first.
    timeIndex = 0L
    val ids = userProgressRepository.getAnsweredQuestionIds()
    val correctAnswers = ids.correctIds.toSet().map { toNewAnswerFormat(it, true)}
    val wrongAnswers = ids.wrongIds.toSet().map { toNewAnswerFormat(it, false) }

    val results = correctAnswers + wrongAnswers
    userAnswers.saveAll(results)
    settings.didMigrateToNewUserProgress = true
  }

  /**
   * id.toInt() throws NumberFormatException for a non-numeric id, aborting the migration before
   * the flag is set.
   */
  private fun toNewAnswerFormat(
    id: String,
    isCorrect: Boolean
  ) = QuestionAnswer(
    timeIndex++,
    id.toInt(),
    emptyList(),
    isCorrect,
    QuestionAnswer.SessionSource.Unknown
  )
}
