/*
 * Records one answered question and converts it to and from a storage entity: the whole record is
 * JSON-encoded into the entity's content field, with the answer time copied alongside. A record
 * can also be built from a session question and is then tagged as practice.
 */
package com.solbetix.session_commons.domain

import com.solbetix.sessions_storage.domain.QuestionAnswersEntity
import com.solbetix.sessions_storage.domain.SessionQuestion
import java.util.Calendar
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class QuestionAnswer(
    val timeMilliseconds : Long = Calendar.getInstance().timeInMillis,
    val questionId : Int = -1,
    val selectedAnswerIds : List<Int> = listOf(),
    val isAnswerCorrect : Boolean = false,
    val source : QuestionAnswer.SessionSource = SessionSource.Unknown
) {

    enum class SessionSource {
        TestSession, Practice, Unknown
    }

    fun toEntity(): QuestionAnswersEntity {
        // encodeDefaults also writes fields that still hold their defaults, such as questionId -1
        // or source Unknown, so they are stored explicitly.
        val content = Json { encodeDefaults = true }.encodeToString(serializer(), this)
        return QuestionAnswersEntity(
            contentJson = content,
            answeredAtTime = timeMilliseconds
        )
    }

    companion object {
        fun fromEntity(answersEntity: QuestionAnswersEntity):
                QuestionAnswer {
            return Json { encodeDefaults = true }.decodeFromString(serializer(), answersEntity.contentJson)
        }
        /**
         * Always tags the answer as Practice and stamps it with the current time.
         */
        fun fromSessionQuestion(question: SessionQuestion) : QuestionAnswer {
            return QuestionAnswer(
                questionId = question.questionId,
                selectedAnswerIds = question.userAnswerIds,
                isAnswerCorrect = question.isAnswerCorrect(),
                source = QuestionAnswer.SessionSource.Practice,
                timeMilliseconds = Calendar.getInstance().timeInMillis)
                }
    }

}
