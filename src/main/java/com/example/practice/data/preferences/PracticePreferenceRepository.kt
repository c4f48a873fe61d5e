/*
 * Exposes the show-explanation setting by passing each get and set straight to the injected data
 * source.
 */
package com.example.practice.data.preferences

import javax.inject.Inject

class PracticePreferenceRepository @Inject constructor(
    private val dataSource: PracticePreferenceDataSource,
) {

    fun getShouldShowExplanation(): Boolean {
        return dataSource.getShouldShowExplanation()
    }

    fun setShouldShowExplanation(value: Boolean) {
        dataSource.setShouldShowExplanation(value)
    }

}
