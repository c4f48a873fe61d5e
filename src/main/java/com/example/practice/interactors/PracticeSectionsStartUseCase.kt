/*
 * Loads the selection list for a start screen: filters when the type is Filters, and the plain
 * section list for every other SectionSelectionType.
 */
package com.example.practice.interactors

import com.example.practice.data.sectionSelection.PracticeSectionsRepository
import com.example.practice.features.start.sections.SectionSelectionType
import com.solbetix.core.SectionSelection
import javax.inject.Inject

class PracticeSectionsStartUseCase @Inject constructor(
    private val repository: PracticeSectionsRepository
) {

    suspend fun loadSections(sectionType: SectionSelectionType): List<SectionSelection> {
        return when (sectionType) {
            SectionSelectionType.Filters -> repository.loadFilters()
            else -> repository.loadSections()
        }
    }
}
