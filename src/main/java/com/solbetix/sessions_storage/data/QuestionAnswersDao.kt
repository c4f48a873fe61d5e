/*
 * Room access to question_user_answers: single and bulk inserts with the default ABORT conflict
 * handling, a full read in ascending creationTime, and a delete of every row.
 */
package com.solbetix.sessions_storage.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.solbetix.sessions_storage.domain.QuestionAnswersEntity

@Dao
interface QuestionAnswersDao {
    @Insert
    fun save(answer: QuestionAnswersEntity)

    @Query("SELECT * FROM question_user_answers ORDER BY creationTime")
    fun allAnswers(): List<QuestionAnswersEntity>

    @Query("DELETE FROM question_user_answers")
    fun deleteAllRecords()

    @Insert
    fun saveAll(answers: List<QuestionAnswersEntity>)
}
