/*
 * Named group of exam questions; the count and id list are recomputed from examQuestions on every
 * read, so they follow changes to that list.
 */
package com.solbetix.content.domain

class Chapter(
        var id: Int = -1,
        var name: String = "",
        var examQuestions: MutableList<Question> = ArrayList()
) {
    val questionsCnt: Int
        get() = examQuestions.size

    val questionIds: List<Int>
        get() {
            return examQuestions.map { it.id }
        }

    fun hasQuestion(questionId: Int): Boolean {
        return examQuestions.any { it.id == questionId }
    }
}
