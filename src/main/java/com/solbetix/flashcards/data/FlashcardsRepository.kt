/*
 * Flashcards persistence contract. startInfo is observable LiveData whose value may be null. The
 * suspend calls save a session with its card state, load the last unfinished deck with its state,
 * look up a session by id (either half may be null) and build decks.
 */
package com.solbetix.flashcards.data

import androidx.lifecycle.LiveData
import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.flashcards.domain.FlashCardsState
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.FlashcardsSession

interface FlashcardsRepository {
    fun startInfo(): LiveData<AllSessionsEntity?>
    suspend fun saveSession(session: FlashcardsSession, state: FlashCardsState)
    suspend fun lastUnfinishedSession(): Pair<FlashCardDeck, FlashCardsState>
    suspend fun sessionWithId(sessionId: Int): Pair<FlashcardsSession?, FlashCardDeck?>
    suspend fun newCardDeck(questionsCount: Int): FlashCardDeck
    suspend fun flashcardsDeck(): FlashCardDeck
}
