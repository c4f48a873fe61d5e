/*
 * Mutable snapshot of the flashcard screen; emptyState zeroes every count and flag and keeps only
 * the given pro flag.
 */
package com.solbetix.flashcards.feature.session

class FlashcardsScreenState(
    var progress: Float,
    var currentCardNumber: Int,
    var totalCardsCount: Int,
    var previousButtonVisible: Boolean,
    var finishButtonVisible: Boolean,
    var cardKnown: Boolean,
    val isPro: Boolean
) {
    companion object {
        fun emptyState(isPro: Boolean) = FlashcardsScreenState(0f, 0, 0, false, false, false, isPro)
    }
}
