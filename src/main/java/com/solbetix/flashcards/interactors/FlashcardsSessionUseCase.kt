/*
 * Builds new and resumed flashcard study sessions and hands each one back inside a fresh
 * FlashcardsSessionManager that is already set up with its deck. startSession draws a deck from
 * the repository and creates a session record that starts at card 0. resumeSession loads a stored
 * session and its deck by id instead. The saved cards state goes through stateDao:
 * randomNewSession stores it and then starts a session, stateCards reads it back, and saveSession
 * passes the session and a state to the repository together.
 */
package com.solbetix.flashcards.interactors

import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.flashcards.data.FlashCardsStateSaver
import com.solbetix.flashcards.data.FlashcardsRepository
import com.solbetix.flashcards.domain.FlashCardsState
import com.solbetix.flashcards.domain.FlashcardSessionStartSettings
import com.solbetix.flashcards.feature.session.FlashcardsSessionManager
import com.solbetix.sessions_storage.domain.FlashcardsSession
import java.util.Calendar

class FlashcardsSessionUseCase(
    private val stateDao: FlashCardsStateSaver,
    private val flashcardsRepository: FlashcardsRepository
) {

    suspend fun startSession(settings: FlashcardSessionStartSettings): FlashcardsSessionManager {
        // The number of cards requested comes from settings.questionsCount, but cardsIds is filled
        // from the deck that is actually returned, so the session always matches that deck.
        val deck = flashcardsRepository.newCardDeck(settings.questionsCount)

        val flashcardsSession = FlashcardsSession(
            cardsIds = deck.flashCards.map { it.id },
            stoppedIndex = 0,
            spentTime = 0,
            isCompleted = false,
            createdTime = Calendar.getInstance().timeInMillis
        )

        val sessionManager = FlashcardsSessionManager()
        // Both builders assign the session before calling setUp with the deck; keep that order the
        // same in both paths.
        sessionManager.session = flashcardsSession
        sessionManager.setUp(deck)
        return sessionManager
    }

    suspend fun resumeSession(settings: FlashcardSessionStartSettings): FlashcardsSessionManager? {
        // The result is null unless both the stored session and its deck are found.
        val (flashcardsSession, flashcardsDeck) = flashcardsRepository.sessionWithId(settings.sessionId)

        flashcardsSession?.let {
            flashcardsDeck?.let {
                val sessionManager = FlashcardsSessionManager()
                sessionManager.session = flashcardsSession
                sessionManager.setUp(flashcardsDeck)
                return sessionManager
            }
        }

        return null
    }

    suspend fun stateCards(): FlashCardsState {
        return stateDao.state
    }

    suspend fun randomNewSession(
        settings: FlashcardSessionStartSettings,
        existingState: FlashCardsState
    ): FlashcardsSessionManager {
        // The given state is stored before the new deck is drawn.
        stateDao.state = existingState
        return startSession(settings)
    }

    suspend fun saveSession(
        session: FlashcardsSession,
        state: FlashCardsState
    ) {
        flashcardsRepository.saveSession(session, state)
    }

}
