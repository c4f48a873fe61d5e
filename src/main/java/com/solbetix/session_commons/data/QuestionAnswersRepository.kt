/*
 * Hands saving and loading of question answers to an injected DataSource, so callers use these
 * suspend functions without touching the storage code.
 */
package com.solbetix.session_commons.data

import com.solbetix.session_commons.domain.QuestionAnswer
import javax.inject.Inject

class QuestionAnswersRepository @Inject constructor(private val dataSource: DataSource) {

    suspend fun save(questionAnswer: QuestionAnswer) {
        dataSource.save(questionAnswer)
    }

    suspend fun saveAll(answers: List<QuestionAnswer>) {
        dataSource.saveAll(answers)
    }

    suspend fun getAllAnswers(): List<QuestionAnswer> {
        return dataSource.getAll()
    }

    /**
     * Implemented by QuestionAnswersDatabaseSource; every method suspends, so it must be called
     * from a coroutine.
     */
    interface DataSource {

        suspend fun save(questionAnswer: QuestionAnswer)
        suspend fun getAll(): List<QuestionAnswer>
        suspend fun saveAll(answers: List<QuestionAnswer>)
    }
}
