/*
 * Holds the ids of questions answered correctly and wrongly, with values derived from both lists;
 * the lists are mutable vars, so each getter recomputes from their current contents.
 */
package com.solbetix.user_progress.domain

@Deprecated(
    message = "Should use new format",
    replaceWith = ReplaceWith("QuestionAnswerFlattenResult")
)
data class AnsweredQuestionIds(
    var correctIds: List<String>,
    var wrongIds: List<String>
) {

    val allTriedIds: List<String>
        get() {
            return correctIds + wrongIds
        }

    val noData: Boolean get() {
        return correctIds.isEmpty() && wrongIds.isEmpty()
    }

    /**
     * Order-insensitive check: sizes must match and each list must contain the other's ids, so
     * with duplicates [a,a,b] and [a,b,b] count as the same.
     */
    fun isSame(other: AnsweredQuestionIds): Boolean {
        return correctIds.size == other.correctIds.size &&
                wrongIds.size == other.wrongIds.size &&
                correctIds.containsAll(other.correctIds) &&
                wrongIds.containsAll(other.wrongIds)
    }

    fun hasTriedId(id: String): Boolean {
        return allTriedIds.contains(id)
    }
}
