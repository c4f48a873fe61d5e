/*
 * Parses the bundled flash card JSON with Gson on every read of deck.
 */
package com.solbetix.content

import android.content.Context
import com.google.gson.Gson
import com.solbetix.content.domain.FlashCardDeck
import java.io.InputStreamReader

class JsonFlashCards(private val context: Context) {

    val deck: FlashCardDeck
        get() {
            val inputStream = context.resources.openRawResource(R.raw.flash_card_set)
            val questionsFile = InputStreamReader(inputStream).buffered().use { Gson().fromJson(it,
                    FlashCardDeck::class.java) }
            // Gson returns null for empty input, so an empty resource gives an empty
            // FlashCardDeck.
            return questionsFile ?: FlashCardDeck()
        }
}
