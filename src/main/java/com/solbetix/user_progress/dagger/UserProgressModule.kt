/*
 * Dagger module that supplies the preference-backed UserProgressDataSource, built from the Context
 * passed to the module's constructor.
 */
package com.solbetix.user_progress.dagger

import android.content.Context
import com.solbetix.user_progress.data.UserProgressDataSource
import com.solbetix.user_progress.data.UserProgressDatabasePreference
import dagger.Module
import dagger.Provides

@Module
class UserProgressModule(private val context: Context) {

	@Provides
	fun provideUserProgressDataSource(): UserProgressDataSource {
		// The method has no scope annotation, so Dagger calls it for each injection and each gets
		// a new instance.
		return UserProgressDatabasePreference(context)
	}
}
