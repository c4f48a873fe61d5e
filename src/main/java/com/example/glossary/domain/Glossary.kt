/*
 * Holds glossary entries and filters them by term, ignoring case under the default locale; an
 * empty filter returns the stored list itself, not a copy.
 */
package com.example.glossary.domain

import java.util.Locale

class Glossary {
    var glossaryEntries: List<GlossaryEntry> = mutableListOf()

    fun getFilteredEntries(filter: String): List<GlossaryEntry> {
        if (filter.isEmpty()) {
            return glossaryEntries
        } else {
            val result: MutableList<GlossaryEntry> = mutableListOf()
            glossaryEntries.forEach {
                // Filter "AB" matches term "Tabby", since both sides are lowercased before
                // comparing.
                if (it.term.toLowerCase(Locale.getDefault())
                                .contains(filter.toLowerCase(Locale.getDefault()))) {
                    result.add(it)
                }
            }
            return result
        }
    }
}
