/*
 * Supplies Dagger bindings that map each settings interface to one concrete implementation. The
 * module keeps the Context given to its constructor and passes it to every implementation here
 * except the remote configuration. None of the provider methods carries a scope annotation, so
 * each injection gets a fresh instance.
 */
package com.solbetix.application_settings.dagger

import android.content.Context
import com.solbetix.application_settings.ApplicationSettings
import com.solbetix.application_settings.ApplicationSettingsImpl
import com.solbetix.application_settings.ExamInfoLiveRepository
import com.solbetix.application_settings.ExamInfoRepository
import com.solbetix.application_settings.RemoteConfiguration
import com.solbetix.application_settings.RemoteConfigurationFirebase
import com.solbetix.application_settings.SessionSettings
import com.solbetix.application_settings.SessionSettingsImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ApplicationSettingsModule(private val context: Context) {

    @Provides
    fun provideExamInfoRepository() : ExamInfoRepository {
        return ExamInfoLiveRepository(context)
    }

    @Provides
    @Named(PRACTICE_SETTINGS)
    fun provideSessionSettingsPractice() : SessionSettings {
        // The practice-session key goes to the implementation together with the context.
        return SessionSettingsImpl(context, SessionSettingsImpl.KEY_PRACTICE_SESSION)
    }

    @Provides
    fun provideApplicationSettings() : ApplicationSettings {
        return ApplicationSettingsImpl(context)
    }

    @Provides
    fun provideRemoteConfiguration() : RemoteConfiguration {
        return RemoteConfigurationFirebase()
    }

    companion object {

        /**
         * Shared by the provider and its injection sites; renaming the string on one side alone
         * breaks the match.
         */
        const val PRACTICE_SETTINGS = "PracticeSettings"
    }
}
