/*
 * Supplies SettingsViewModel with three use cases: one collects stored sessions and user progress,
 * one saves them to a file and one sends them by email. Each use case is built lazily at most once
 * per factory instance and is then shared across create calls.
 */
package com.solbetix.application_settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solbetix.application_settings.feature.sendProgress.SettingsViewModel
import com.solbetix.application_settings.feature.sendProgress.interactors.DatabaseSessionsCollectorUseCase
import com.solbetix.application_settings.feature.sendProgress.interactors.DatabaseSessionsEmailSendingUseCase
import com.solbetix.application_settings.feature.sendProgress.interactors.DatabaseSessionsFileSavingUseCase
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.user_progress.di.UserProgressFactory

class SettingsViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Reads from the shared ApplicationDatabase instance together with the local user-progress
     * repository.
     */
    private val collectorUseCase by lazy {
        DatabaseSessionsCollectorUseCase(
            database = ApplicationDatabase.getInstance(context),
            progressRepository = UserProgressFactory.localRepository(context)
        )
    }

    private val fileSaverUseCase by lazy {
        DatabaseSessionsFileSavingUseCase(
            context = context
        )
    }

    private val emailSendingUseCase by lazy {
        DatabaseSessionsEmailSendingUseCase(
            context = context
        )
    }

    /**
     * Builds a SettingsViewModel whatever modelClass requests and casts it to T without a check.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return SettingsViewModel(
            collectorUseCase = collectorUseCase,
            fileSaver = fileSaverUseCase,
            emailSender = emailSendingUseCase
        ) as T
    }

}
