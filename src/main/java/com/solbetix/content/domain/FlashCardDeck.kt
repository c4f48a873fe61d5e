/*
 * Flash-card list with a current card index, read from JSON where the list key is mFlashCards.
 */
package com.solbetix.content.domain

import com.google.gson.annotations.SerializedName

class FlashCardDeck (
        @SerializedName("mFlashCards")
        var flashCards: List<FlashCard> = ArrayList(),
        var cardIndex: Int = 0) {

    @Transient
    @Deprecated("Use another way and after that remove this")
    var sessionDatabaseId: Int = -1

    fun reduceCardsCountTo(newCardCount: Int) {
        // Asking for 10 of 4 cards keeps all 4; a negative count throws.
        flashCards = flashCards.subList(0, Math.min(flashCards.size, newCardCount))
    }

    /**
     * Result follows cardIds order; unknown ids are skipped and a repeated id adds the card again.
     */
    fun getCardsWithIds(cardIds: List<String>): List<FlashCard> {
        val result = ArrayList<FlashCard>()
        cardIds.forEach { cardId ->
            flashCards.find { cardId.equals(it.id) }?.let {
                result.add(it)
            }
        }
        return result
    }
}
