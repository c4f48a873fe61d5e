/*
 * Sets up app-wide services once when the process starts. First it stores the application in a
 * static context, then it starts Firebase, saves the application id, applies the night-mode style
 * and sets the remote-config defaults from an XML resource. Next it starts achievements, records
 * that the app was opened and loads the self-ads. Finally, on a background IO coroutine, it runs a
 * NoSQL migration and then the user-progress migration, in that order, so the second sees the
 * result of the first.
 */
package com.lorvimex.ocajavatest

import android.app.Application
import android.content.Context
import com.example.backend_app_info.FirebaseSelfAdsLoader
import com.example.dashboard.di.DashboardDiAccess
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solbetix.achievements.AchievementsInitiator
import com.solbetix.ads.GlobalApplicationTimesImpl
import com.solbetix.application_settings.AppInfoPreferences
import com.solbetix.sessions_storage.migrations.DatabaseOldDataSource
import com.solbetix.sessions_storage.migrations.MigrationNoSql
import com.solbetix.ui_components.StylePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OcaJavaTestApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // The static context is set before anything else, so later code can read it, including the
        // coroutine below; reading it before this line throws
        // UninitializedPropertyAccessException.
        globalContext = this

        // The default FirebaseApp must exist before FirebaseRemoteConfig.getInstance() is called
        // further down.
        FirebaseApp.initializeApp(this)
        AppInfoPreferences(this)
            .applicationId = BuildConfig.APPLICATION_ID

        StylePreference(this)
            .applyStyleNightMode()


        FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(R.xml.default_remote_keys)
        }

        AchievementsInitiator(this)
            .start()


        GlobalApplicationTimesImpl(this)
            .userOpenedTheApp()
        FirebaseSelfAdsLoader.load(this)

        // onCreate returns without waiting for this work, so UI code can run before either
        // migration has finished.
        GlobalScope.launch(Dispatchers.IO) {
            MigrationNoSql(this@OcaJavaTestApp, DatabaseOldDataSource(this@OcaJavaTestApp))
                .execute()
            val userProgressMigrationUseCase =
                DashboardDiAccess.getComponent(globalContext).userProgressMigrationUseCase
            userProgressMigrationUseCase.migrate()
        }
    }


    companion object {
        /**
         * This stays unset until onCreate runs, and it holds the Application rather than an
         * Activity.
         */
        lateinit var globalContext: Context
    }
}
