/*
 * Data for a flashcards session that Gson rebuilds from JSON; empty() gives a placeholder whose
 * stopped index, spent time and creation time are all -1.
 */
package com.solbetix.sessions_storage.domain

import com.google.gson.Gson

data class FlashcardsSession(
        val cardsIds: List<String>,
        var stoppedIndex: Int,
        val spentTime: Long,
        var isCompleted: Boolean,
        var createdTime: Long,
        var id: Int = -1
) {
    companion object {

        fun empty() = FlashcardsSession(emptyList(), -1, -1, false, -1)

        fun deserialize(json: String): FlashcardsSession {
            return Gson().fromJson(json, FlashcardsSession::class.java)
        }
    }
}
