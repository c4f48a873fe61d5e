/*
 * Holds a practice session's progress on top of BaseSession, adding the selected section's name
 * and type and the lists of question ids answered correctly and wrongly.
 */
package com.solbetix.sessions_storage.domain

import com.solbetix.core.SectionSelection

class PracticeSession(
	questions: List<SessionQuestion>,
	stoppedQuestionIndex: Int,
	startTimeMilliseconds: Long,
	correctAnswerIds: List<Int>,
	wrongAnswerIds: List<Int>
) : BaseSession(questions, stoppedQuestionIndex, startTimeMilliseconds) {

	var sectionName: String = ""
	var sectionType: SectionSelection.SectionType = SectionSelection.SectionType.NothingSelected
	var correctAnswerIds = correctAnswerIds
	var wrongAnswerIds = wrongAnswerIds
}
