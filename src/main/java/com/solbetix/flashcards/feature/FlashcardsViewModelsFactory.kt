/*
 * Builds the two flashcard view models by matching the requested class name. Each gets a
 * repository built from the content repository, the sessions DAO from the application database, a
 * state saver and flavour settings. The start model gets a use case that also reads session
 * settings under the "FlashcardsQuestionsCount" key, while the session model gets a use case that
 * shares its saver with the repository. Any other class name throws.
 */
package com.solbetix.flashcards.feature

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.content.data.ContentRepository
import com.solbetix.flashcards.data.FlashCardsStateSaverImpl
import com.solbetix.flashcards.data.FlashcardsRepositoryImpl
import com.solbetix.flashcards.feature.session.FlashcardsSessionViewModel
import com.solbetix.flashcards.feature.start.FlashcardsStartViewModel
import com.solbetix.flashcards.interactors.FlashcardsSessionUseCase
import com.solbetix.flashcards.interactors.FlashcardsStartUseCase
import com.solbetix.sessions_storage.ApplicationDatabase

class FlashcardsViewModelsFactory(private val context: Context):ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Matches on the class name string, so only these exact classes match and subclasses fall
        // through to the exception.
        return when(modelClass.name) {
            FlashcardsStartViewModel::class.java.name -> {
                val sessionSettings = SessionSettingsImpl(context,"FlashcardsQuestionsCount")
                val flashcardsRepository = FlashcardsRepositoryImpl(
                    ContentRepository.getInstance(context),
                    ApplicationDatabase.getInstance(context).allSessionsDao(),
                    FlashCardsStateSaverImpl(context),
                    FlavourSettingsLive(context)
                )
                val startUseCase = FlashcardsStartUseCase(sessionSettings,flashcardsRepository)
                 // The unchecked cast matches T because this branch was chosen by the class name.
                 FlashcardsStartViewModel(startUseCase) as T
             }
            FlashcardsSessionViewModel::class.java.name -> {
                val contentRepository = ContentRepository.getInstance(context)
                val allSessionsDao = ApplicationDatabase.getInstance(context).allSessionsDao()
                // The same saver is shared by the use case and the repository
                val saver = FlashCardsStateSaverImpl(context)
                val flashcardsRepository = FlashcardsRepositoryImpl(
                    contentRepository,
                    allSessionsDao,
                    saver,
                    FlavourSettingsLive(context)
                )
                val interactor = FlashcardsSessionUseCase(saver,flashcardsRepository)
                 // A separate FlavourSettingsLive instance is created here, distinct from the one
                 // given to the repository.
                 FlashcardsSessionViewModel(interactor,FlavourSettingsLive(context)) as T
             }
            else -> throw  RuntimeException("Not support type")
        }
    }
}
