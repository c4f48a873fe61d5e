/*
 * Models a quiz question whose answers can be shuffled once and relabelled by position.
 * randomiseAnswers builds an answer-id-to-letter map, fills the explanation's placeholders and
 * hands the map to each answer.
 */
package com.solbetix.content.domain

import com.google.gson.annotations.SerializedName

class Question(
    var id: Int = -1,
    val explanation: String = "",
    val answers: MutableList<Answer> = mutableListOf(),
    val correctAnswersIds: MutableList<Int> = mutableListOf(),
    @SerializedName("questionText") private val text: String = "",
    val code: String = "",
    var compilationOutput: String? = null
) {
    private var wasRandomised = false
    var displayExplanation: String = ""
        private set

    fun getText() = text

    fun isMultiChoice(): Boolean {
        // Counts as multi-choice with zero or several correct ids, or with one id when the text
        // carries the choose-all marker.
        return correctAnswersIds.size != 1 || text.contains("(Choose all that apply)")
    }

    fun isAnswerCorrect(selectedIds: List<Int>): Boolean {
        if (selectedIds.size != correctAnswersIds.size) {
            return false
        }
        // Order is ignored: selected [2,1] matches correct [1,2].
        return correctAnswersIds.containsAll(selectedIds)
    }

    fun hasId(id: Int): Boolean {
        return this.id == id
    }

    fun randomiseAnswers(lettersMap: Map<Int, String>, shouldShuffle: Boolean = true) {
        // Repeat calls do nothing, so the first letters stay fixed.
        if (wasRandomised) return
        wasRandomised = true
        if (shouldShuffle) answers.shuffle()
        // The post-shuffle index picks the letter; an index missing from lettersMap maps to empty.
        val mapIds = answers.mapIndexed { index, answer ->
            answer.id to lettersMap[index].orEmpty()
        }.toMap()
        displayExplanation = getExplanationFor(mapIds)
        updatePlaceholdersAnswers(mapIds)
    }

    internal fun getExplanationFor(mapIds: Map<Int, String>): String {
        var explanationCopy = explanation
        mapIds.forEach { (id, letter) ->
            explanationCopy = explanationCopy.replace("{answer-$id}", letter)
        }
        return explanationCopy
    }

    internal fun updatePlaceholdersAnswers(mapIds: Map<Int, String>) {
        answers.forEach { answer ->
            answer.updateDisplayAnswer(mapIds)
        }
    }
}
