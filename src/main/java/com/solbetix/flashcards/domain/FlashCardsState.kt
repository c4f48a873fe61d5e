/*
 * Tracks flash cards by id in three sets: viewed, marked as known and bookmarked. restore merges a
 * saved state into these sets, and the toggle methods flip a card's membership and report its new
 * status.
 */
package com.solbetix.flashcards.domain

import com.solbetix.content.domain.FlashCard

class FlashCardsState(
    var alreadyViewed: MutableSet<String> = mutableSetOf(),
    var alreadyKnown: MutableSet<String> = mutableSetOf(),
    var bookmarked: MutableSet<String> = mutableSetOf(),
) {

    /**
     * Merges rather than replaces, so ids already held stay and duplicate ids collapse in the
     * sets.
     */
    fun restore(cardsState: FlashCardsState) {
        alreadyViewed.addAll(cardsState.alreadyViewed)
        alreadyKnown.addAll(cardsState.alreadyKnown)
        bookmarked.addAll(cardsState.bookmarked)
    }
    fun cardShown(card: FlashCard) {
        alreadyViewed.add(card.id)
    }

    fun isCardBookmarked(card: FlashCard): Boolean {
        return bookmarked.contains(card.id)
    }

    fun isCardAlreadyKnown(card: FlashCard): Boolean {
        return alreadyKnown.contains(card.id)
    }

    /**
     * Returns true when the card ends up bookmarked and false when its id was removed.
     */
    fun toggleBookmarkFor(card: FlashCard): Boolean {
        val newStatus = !isCardBookmarked(card)
        if (newStatus) {
            bookmarked.add(card.id)
        } else {
            bookmarked.remove(card.id)
        }

        return newStatus
    }

    fun toggleAlreadyKnowFor(card: FlashCard): Boolean {
        val newStatus = !isCardAlreadyKnown(card)
        if (newStatus) {
            alreadyKnown.add(card.id)
        } else {
            alreadyKnown.remove(card.id)
        }

        return newStatus
    }
}
