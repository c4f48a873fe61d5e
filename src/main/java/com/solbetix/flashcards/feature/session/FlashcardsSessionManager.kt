/*
 * Keeps one deck's card list and a cursor into it. The cursor is stored in the session's
 * stoppedIndex, so moving through the cards updates the session. Without a session the index reads
 * as 0 and writes are lost.
 */
package com.solbetix.flashcards.feature.session

import com.solbetix.content.domain.FlashCard
import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.sessions_storage.domain.FlashcardsSession

class FlashcardsSessionManager {

  private var cards: List<FlashCard> = listOf()

    var session: FlashcardsSession? = null

    var indexCard: Int
        get() = session?.stoppedIndex ?: 0
        set(newIndex) {
            session?.stoppedIndex = newIndex
        }

    fun getCards() = cards

    val cardsCount: Int
        get() = cards.size

    val isCurrentCardFirst: Boolean
        get() = indexCard < 1

    val isCurrentCardLast: Boolean
        get() = indexCard == cardsCount - 1

    /**
     * Null for an empty deck or an index past the end.
     */
    val currentCard: FlashCard?
        get() = if (indexCard < cardsCount) {
            cards[indexCard]
        }  else null

    /**
     * Set the session before calling this, or the deck's starting index is dropped.
     */
    fun setUp(deck: FlashCardDeck) {
        cards = deck.flashCards
        indexCard = deck.cardIndex
    }

    fun moveNextCard() {
        if (isCurrentCardLast) return
        indexCard++
    }

    fun movePreviousCard() {
        if (isCurrentCardFirst) return
        indexCard--
    }

    fun reset() {
        cards = listOf()
        indexCard = 0
        session = null
    }
}
