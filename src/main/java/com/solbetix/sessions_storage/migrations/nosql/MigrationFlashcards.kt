/*
 * Moves a saved flashcard session from the old FlashCardSession store into the shared sessions
 * table as Gson JSON of type Flashcards. Nothing is written when no session is saved or when its
 * card list is empty.
 */
package com.solbetix.sessions_storage.migrations.nosql

import com.google.gson.Gson
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.FlashCardSession
import com.solbetix.sessions_storage.domain.FlashcardsSession
import com.solbetix.sessions_storage.domain.SessionTypes

class MigrationFlashcards(
    private val allSessionsDao: AllSessionsDao,
    private val session: FlashCardSession,
) : MigrationSource() {

    override suspend fun migrateNewFormat() {
        if (session.getHasSessionSaved().not()) {
            return
        }
        val flashcards = session.cardsId
        val currentPosition = session.position

        if (flashcards.isEmpty()) return
        // Only the card ids and position carry over; the last three constructor values are fixed
        // at zero, false and zero.
        val newFlashcardSessionFormat = FlashcardsSession(flashcards, currentPosition, 0L, false, 0L)
        val sessionText = Gson().toJson(newFlashcardSessionFormat)
        // The row has an empty subtype, zero for both time values and false for its last flag.
        val all = AllSessionsEntity(
            sessionText,
            SessionTypes.Flashcards.name,
            "",
            0L,
            0L,
            false,
        )
        allSessionsDao.insertSessions(all)
    }
}
