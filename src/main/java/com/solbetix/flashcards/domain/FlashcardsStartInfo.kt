/*
 * Pairs the card total with optional resume info, whose presence signals a saved session.
 */
package com.solbetix.flashcards.domain

import com.solbetix.ui_components.ResumeButtonInfo

class FlashcardsStartInfo(
    val totalCardsCount: Int,
    val resumeButtonInfo: ResumeButtonInfo?
) {

    val hasSavedSession: Boolean
        get() = resumeButtonInfo != null
}
