/*
 * Loads the glossary from the repository and filters it. Both calls mutate and return the same
 * DisplayGlossaryEntries object.
 */
package com.example.glossary.interactors

import com.example.glossary.data.GlossaryRepository
import com.example.glossary.domain.DisplayGlossaryEntries
import com.example.glossary.domain.Glossary

class GlossaryUseCase(private val repository: GlossaryRepository) {

    private var glossary: Glossary = Glossary()
    private var displayGlossaryEntries = DisplayGlossaryEntries(emptyList(), "")

    fun loadGlossaryEntries(): DisplayGlossaryEntries {
        glossary = repository.glossary
        displayGlossaryEntries.entries = glossary.glossaryEntries
        return displayGlossaryEntries
    }

    /**
     * Filters the glossary loaded last, or the default Glossary() before any load. Anyone holding
     * an earlier result sees it change, because the same object is returned.
     */
    fun filter(filter: String): DisplayGlossaryEntries {
        displayGlossaryEntries.highlightTextPart = filter
        displayGlossaryEntries.entries = glossary.getFilteredEntries(filter)
        return displayGlossaryEntries
    }
}
