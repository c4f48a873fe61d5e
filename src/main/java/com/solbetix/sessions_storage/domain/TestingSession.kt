/*
 * Timed testing session that can be deserialised from JSON and scores the share of questions
 * answered correctly.
 */
package com.solbetix.sessions_storage.domain

import com.google.gson.Gson

class TestingSession(
	var spentTimeMilliseconds: Long,
	stoppedQuestionIndex: Int,
	questions: List<SessionQuestion>,
	startTimeMilliseconds: Long
) : BaseSession(questions, stoppedQuestionIndex, startTimeMilliseconds) {

	companion object {
		/**
		 * An empty JSON string yields a session with no questions and -1 for its times and index.
		 */
		private fun emptySession() = TestingSession(-1, -1, emptyList(), -1)

		fun deserialise(sessionJson: String) : TestingSession {
			if(sessionJson.isEmpty()) {
				return emptySession()
			}
			return Gson().fromJson(sessionJson, TestingSession::class.java)
		}
	}

	val percentsResult: Int
		get() {
			var correctAnswers = 0
			if (questions.isNotEmpty()) {
				for (q in questions) {
					if (q.isAnswerCorrect() && ++correctAnswers < 0) {
						throw ArithmeticException("Count overflow has happened.")
					}
				}
				// The percent is an integer and is truncated, so 2 correct out of 3 gives 200 / 3
				// = 66, and no questions gives 0.
				correctAnswers = correctAnswers * 100 / questions.size
			}
			return correctAnswers
		}

}
