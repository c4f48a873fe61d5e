package com.solbetix.sessions_storage.domain

import com.solbetix.core.SectionSelection

@Deprecated("It's old version, now we have version 2. Remove after June 2020",
	ReplaceWith("PracticeSession"))
/**
 * Parsed from version 1 JSON by PracticeSessionVersionConverter, which splits answeredQuestionsIds
 * after correctAnswersCount ids into correct and wrong ids.
 */
class PracticeSessionV1(
	questions: List<SessionQuestion>,
	stoppedQuestionIndex: Int,
	startTimeMilliseconds: Long,
	val correctAnswersCount: Int,
	val wrongAnswersCount: Int,
	val answeredQuestionsIds: List<Int> // first correctAnswersCount: correct answers Ids, the rest: wrong answers Ids
) : BaseSession(questions, stoppedQuestionIndex, startTimeMilliseconds) {

	var sectionName: String = ""
	var sectionType: SectionSelection.SectionType = SectionSelection.SectionType.NothingSelected
}
