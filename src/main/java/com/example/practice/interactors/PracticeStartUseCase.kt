/*
 * Supplies the practice start screen with resume info from the session repository and the question
 * count per session, read from and written to the settings bound under the "PracticeSettings"
 * name.
 */
package com.example.practice.interactors

import com.example.practice.data.session.PracticeSessionRepository
import com.example.practice.domain.PracticeStartInfo
import com.solbetix.application_settings.SessionSettings

import javax.inject.Inject
import javax.inject.Named

class PracticeStartUseCase @Inject constructor(
    private val repository: PracticeSessionRepository,
    @Named("PracticeSettings") private val sessionSettings: SessionSettings
) {
    suspend fun getResumeInfo(): PracticeStartInfo {
        return repository.startInfo()
    }

    fun getSessionQuestionsCount(): Int {
        return sessionSettings.getSessionUnitsCount()
    }

    /**
     * newCount is passed on unchecked; any range limits rest with SessionSettings.
     */
    fun changeSessionQuestionsCount(newCount: Int) {
        sessionSettings.setSessionUnitsCount(newCount)
    }
}
