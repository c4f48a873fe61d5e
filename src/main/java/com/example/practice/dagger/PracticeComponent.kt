/*
 * Declares the Dagger graph for the practice feature. It combines PracticeModule with five modules
 * from other packages and exposes two view models and a use case as entry points.
 */
package com.example.practice.dagger

import com.example.practice.features.session.PracticeSessionViewModel
import com.example.practice.features.start.start.PracticeStartViewModel
import com.example.practice.interactors.PracticeSectionsStartUseCase
import com.solbetix.application_settings.dagger.ApplicationSettingsModule
import com.solbetix.content.dagger.ContentModule
import com.solbetix.session_commons.di.SessionCommonsModule
import com.solbetix.sessions_storage.dagger.SessionsStorageModule
import com.solbetix.user_progress.dagger.UserProgressModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [PracticeModule::class, SessionsStorageModule::class,
	ApplicationSettingsModule::class, ContentModule::class, UserProgressModule::class, SessionCommonsModule::class])
interface PracticeComponent {
	fun getPracticeStartViewModel(): PracticeStartViewModel;
	fun getPracticeSessionViewModel(): PracticeSessionViewModel;
	fun getPracticeSectionsStartUseCase(): PracticeSectionsStartUseCase;
}
