/*
 * Pairs a list of glossary entries with a text part for display.
 */
package com.example.glossary.domain

data class DisplayGlossaryEntries(
        var entries: List<GlossaryEntry>,
        var highlightTextPart: String
)
