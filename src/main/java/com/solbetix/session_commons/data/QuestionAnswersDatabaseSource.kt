/*
 * Stores and loads question answers through the DAO of the app's database. Every call converts
 * between the domain QuestionAnswer and its entity form. Each method fetches the DAO again from
 * ApplicationDatabase.getInstance, using the held context.
 */
package com.solbetix.session_commons.data

import android.content.Context
import android.util.Log
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.data.QuestionAnswersDao

class QuestionAnswersDatabaseSource(private val context: Context) : QuestionAnswersRepository.DataSource {

    override suspend fun save(questionAnswer: QuestionAnswer) {
        val entity = questionAnswer.toEntity()
        val dao: QuestionAnswersDao = ApplicationDatabase.getInstance(context).questionAnswersDao()
        // Writes the answer's full JSON content to the debug log on every save.
        Log.d("QuestionAnswersDb", "Saving answer: ${entity.contentJson}")
        dao.save(entity)
    }

    override suspend fun getAll(): List<QuestionAnswer> {
        val dao: QuestionAnswersDao = ApplicationDatabase.getInstance(context).questionAnswersDao()
        // Entities are mapped one by one in the order the DAO returns them; an empty table gives
        // an empty list.
        return dao.allAnswers().map { QuestionAnswer.fromEntity(it) }
    }

    override suspend fun saveAll(answers: List<QuestionAnswer>) {
        val dao: QuestionAnswersDao = ApplicationDatabase.getInstance(context).questionAnswersDao()
        // The whole list is converted first and then handed to the DAO in a single call.
        dao.saveAll(answers.map { it.toEntity() })
    }
}
