/*
 * Persisted switch for showing explanations in practice, with getter and setter.
 */
package com.example.practice.data.preferences

interface PracticePreferenceDataSource {
    fun getShouldShowExplanation(): Boolean
    fun setShouldShowExplanation(value: Boolean)
}
