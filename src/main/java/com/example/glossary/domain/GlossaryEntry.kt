/*
 * A single glossary term paired with its explanation text.
 */
package com.example.glossary.domain

data class GlossaryEntry(
        var term: String = "",
        var explanation: String = ""
)
