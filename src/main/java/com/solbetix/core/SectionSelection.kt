/*
 * Mutable record of the question section the user picked: its kind, name, question count and ids,
 * the chosen exams, progress, and whether a saved session exists and should resume.
 */
package com.solbetix.core

class SectionSelection(
    var type: SectionType,
    var name: String = "",
    var questionsCount: Int = 0,
    var id: Int = -1,
    var hasSavedSession: Boolean = false,
    var shouldResume: Boolean = false,
    var selectedExamIds: List<Int> = listOf(),
    var progress: ProgressSectionExam? = null,
    var sessionId: Int = -1
) {
    enum class SectionType {
        AllQuestions,
        Bookmarked,
        Chapter,
        Exam,
        NotAnswered,
        NothingSelected,
        ReviewTestSession,
        TestSession,
        WrongAnswer
    }

}
