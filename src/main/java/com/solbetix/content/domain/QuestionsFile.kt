/*
 * Combines exams and standalone misc chapters into lookups for questions and chapters.
 * allQuestions and allChapters build new lists on every access, so questionsForIds reads
 * allQuestions once and scans it for each id.
 */
package com.solbetix.content.domain

class QuestionsFile(
    var exams: List<Exam> = ArrayList(),
    // This is just a holder for a list of questions
    private val miscChapters: List<Chapter>? = null
) {

    val allQuestions: List<Question> get() {
        val questions = mutableListOf<Question>()
        // Questions from misc chapters come before exam questions.
        miscChapters?.map { it.examQuestions }?.flatten()?.let(questions::addAll)
        exams.forEach { questions.addAll(it.allQuestions) }
        return questions
    }

    val allChapters: List<Chapter> get() {
        val chapters = mutableListOf<Chapter>()
        exams.map { it.chapters }.flatten().let(chapters::addAll)
        miscChapters?.let(chapters::addAll)
        return chapters
    }

    fun questionsExamWith(examId: Int): List<Question> {
        val exam = exams.firstOrNull { it.id == examId }
        return exam?.allQuestions ?: emptyList()
    }

    fun questionsChapterWith(chapterId: Int): List<Question> {
        val chapter = allChapters.firstOrNull { it.id == chapterId }
        return chapter?.examQuestions ?: emptyList()
    }

    fun questionChapter(questionId: Int): Chapter? {
        // Exam chapters are searched first, since allChapters lists them before misc ones; a match
        // found in miscChapters returns null instead of the chapter.
        val chapter = allChapters.firstOrNull { it.hasQuestion(questionId) }
        if (chapter != null) {

            if (miscChapters?.contains(chapter) == true) {
                return null
            }

            return chapter
        }
        return chapter
    }

    fun questionsForIds(questionIds: List<Int>): List<Question> {
        val questions = allQuestions
        // Results follow questionIds order, and unknown ids are dropped.
        return questionIds.map { id ->
            questions.firstOrNull { it.hasId(id) }
        }.filterNotNull()
    }
}
