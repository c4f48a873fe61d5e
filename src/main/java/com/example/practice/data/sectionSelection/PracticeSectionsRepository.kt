package com.example.practice.data.sectionSelection

import com.solbetix.core.SectionSelection

import javax.inject.Inject

/**
 * Gives callers suspend access to practice filters and sections by delegating each call to the
 * injected DataSource.
 */
class PracticeSectionsRepository @Inject constructor(
    private val dataSource: DataSource
) {

    /**
     * Implemented by PracticeSectionsDatabaseDataSource. Both methods are suspend functions, so
     * they must be called from a coroutine.
     */
    interface DataSource {
        suspend fun getAllFilters(): List<SectionSelection>

        suspend fun getAllSections(): List<SectionSelection>
    }

    suspend fun loadFilters(): List<SectionSelection> {
        return dataSource.getAllFilters()
    }

    suspend fun loadSections(): List<SectionSelection> {
        return dataSource.getAllSections()
    }


}
