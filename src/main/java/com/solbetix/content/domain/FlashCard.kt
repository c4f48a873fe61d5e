/*
 * One flash card: an id plus question and answer text.
 */
package com.solbetix.content.domain

data class FlashCard(
        var id: String = "",
        var question: String = "",
        var answer: String = ""
)
