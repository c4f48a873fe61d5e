/*
 * Records a single question answer by passing it unchanged to QuestionAnswersRepository.save; the
 * suspend modifier lets callers run it from a coroutine.
 */
package com.solbetix.session_commons.interactors

import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswer
import javax.inject.Inject

class QuestionAnswersCollectorUseCase @Inject constructor(
    private val repository: QuestionAnswersRepository
)  {
    suspend fun saveAnswer(questionAnswer: QuestionAnswer) {
        repository.save(questionAnswer)
    }
}
