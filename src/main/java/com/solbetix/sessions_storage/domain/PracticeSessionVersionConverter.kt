/*
 * Turns a stored AllSessionsEntity into a PracticeSession by parsing its JSON according to its
 * version and copying the id and completion flag from the entity. Questions from the content
 * repository are then attached unless that is disabled.
 */
package com.solbetix.sessions_storage.domain

import com.google.gson.Gson
import com.solbetix.content.data.ContentRepository

class PracticeSessionVersionConverter(private val content: ContentRepository) {

	suspend fun convert(sessionsEntity: AllSessionsEntity, shouldAttachQuestions: Boolean = true): PracticeSession {
		// Only version 1 takes the old path; any other version is parsed as the current format.
		val session = if (sessionsEntity.version != 1) {
			convertVersion2(sessionsEntity)
		} else {
			convertVersion1(sessionsEntity)
		}
		if (shouldAttachQuestions) {
			val file = content.questionsFile()
			session.updateContentQuestions(file.allQuestions)
		}
		return session
	}

	private fun convertVersion1(sessionsEntity: AllSessionsEntity): PracticeSession {
		val v1 = Gson().fromJson(
			sessionsEntity.contentJson,
			PracticeSessionV1::class.java
		)
		v1.id = sessionsEntity.id
		v1.isCompleted = sessionsEntity.isCompleted
		val answersIds = v1.answeredQuestionsIds
		// The first correctAnswersCount ids are the correct ones, the rest the wrong ones.
		val splitIndex = v1.correctAnswersCount
		// correctAnswersCount must lie in 0..size or subList throws. For example, ids [4,7,7,9]
		// with a count of 2 give correct [4,7] and wrong [7,9], and each list is then deduplicated
		// without keeping its order.
		val correct = answersIds.subList(0, splitIndex)
		val wrong = answersIds.subList(splitIndex, answersIds.size)
		return PracticeSession(
			v1.questions,
			v1.stoppedQuestionIndex,
			v1.startTimeMilliseconds,
			correct.toHashSet().toList(),
			wrong.toHashSet().toList()
		).apply {
			id = v1.id
			isCompleted = v1.isCompleted
			sectionName = v1.sectionName
			sectionType = v1.sectionType
		}
	}

	private fun convertVersion2(sessionsEntity: AllSessionsEntity): PracticeSession {
		val session = Gson().fromJson(
			sessionsEntity.contentJson,
			PracticeSession::class.java
		)
		session.id = sessionsEntity.id
		session.isCompleted = sessionsEntity.isCompleted
		return session
	}
}
