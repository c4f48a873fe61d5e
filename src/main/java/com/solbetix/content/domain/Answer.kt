/*
 * Answer choice whose shown text is its raw text with placeholders filled in.
 */
package com.solbetix.content.domain

data class Answer(
        var id: Int = -1,
        var textAnswer: String = ""
) {
    var displayAnswer: String = textAnswer
        private set

    /**
     * With map {2: "B"}, "see {answer-2}" becomes "see B"; unmatched placeholders stay as written.
     */
    fun updateDisplayAnswer(mapIds: Map<Int, String>) {
        var result = this.textAnswer
        mapIds.forEach { (k, v) ->
            result = result.replace("{answer-$k}", "$v", false)
        }
        displayAnswer = result
    }
}
