/*
 * Pairs a content question with the user's answer ids, bookmark flag and time spent. The question
 * itself is transient, so a serialised session keeps its questionId instead.
 */
package com.solbetix.sessions_storage.domain

import com.solbetix.content.domain.Question

class SessionQuestion(
	@Transient var question: Question,
	var userAnswerIds: List<Int> = ArrayList(),
	var isBookmarked: Boolean = false,
	var timeSpent: Long = 0) {

	val questionId: Int = this.question.id

	val didUserAnswer: Boolean
		get() = userAnswerIds.isNotEmpty()

	fun isAnswerCorrect(): Boolean {
		return question.isAnswerCorrect(userAnswerIds)
	}

	fun isErrorQuestion(): Boolean {
		return this.questionId == -1 && this.question.getText().isEmpty()
	}
}
