/*
 * Builds a PracticeComponent and hands the same Context to each of its six modules.
 */
package com.example.practice.dagger

import android.content.Context

import com.solbetix.application_settings.dagger.ApplicationSettingsModule
import com.solbetix.content.dagger.ContentModule
import com.solbetix.session_commons.di.SessionCommonsModule
import com.solbetix.sessions_storage.dagger.SessionsStorageModule
import com.solbetix.user_progress.dagger.UserProgressModule

object PracticeComponentDiFactory {
	fun getComponent(context: Context): PracticeComponent {
		// Every module here takes a Context in its constructor, so Dagger cannot create it, and
		// build() throws if one is left out. Each call returns a new component with its own scoped
		// instances.
		return DaggerPracticeComponent.builder()
			.practiceModule(PracticeModule(context))
			.contentModule(ContentModule(context))
			.applicationSettingsModule(ApplicationSettingsModule(context))
			.userProgressModule(UserProgressModule(context))
			.sessionsStorageModule(SessionsStorageModule(context))
			.sessionCommonsModule(SessionCommonsModule(context))
			.build();
	}
}
