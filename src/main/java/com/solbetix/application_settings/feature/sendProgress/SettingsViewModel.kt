/*
 * Exports stored sessions by collecting them, saving them to a file on the IO dispatcher, and then
 * emailing that file, all within viewModelScope.
 */
package com.solbetix.application_settings.feature.sendProgress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbetix.application_settings.feature.sendProgress.interactors.DatabaseSessionsCollectorUseCase
import com.solbetix.application_settings.feature.sendProgress.interactors.DatabaseSessionsEmailSendingUseCase
import com.solbetix.application_settings.feature.sendProgress.interactors.DatabaseSessionsFileSavingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(private val collectorUseCase: DatabaseSessionsCollectorUseCase,
                        private val fileSaver: DatabaseSessionsFileSavingUseCase,
                        private val emailSender: DatabaseSessionsEmailSendingUseCase) :
    ViewModel() {
    /**
     * Set before the launch and cleared once the file is saved, so repeated taps during collection
     * or saving start no second export.
     */
    private var isAlreadySending = false
    fun sendProgress() {
        if (isAlreadySending) return

        isAlreadySending = true
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                val dbSessions = collectorUseCase.collect()
                fileSaver.save(dbSessions)
            }
            isAlreadySending = false
            // This runs back on the scope's main dispatcher after the IO block returns the file.
            emailSender.send(file)
        }
    }
}
