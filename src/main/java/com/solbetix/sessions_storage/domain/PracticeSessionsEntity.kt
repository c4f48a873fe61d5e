/*
 * Flat record of a practice session: the selected section, question ids and answer counts.
 * answeredQuestionsIds keeps the correctAnswersCount correct ids first, then the wrong ones, and
 * creationTime defaults to the moment of construction.
 */
package com.solbetix.sessions_storage.domain

import java.util.Calendar

@Deprecated("We need to get rid of it...")
class PracticeSessionsEntity(
	var selectionType: String = "",
	var idSection: String = "",
	var questionIds: List<Int> = emptyList(),
	var answeredQuestionsIds: List<Int> = emptyList(), // first correctAnswersCount: correct answers Ids, the rest: wrong answers Ids
	var correctAnswersCount: Int = 0,
	var wrongAnswersCount: Int = 0,
	var stoppedQuestionIndex: Int = 0,
	var creationTime: Long = Calendar.getInstance().timeInMillis,
	var isCompleted: Boolean = false,
	var id: Int = 0
)
