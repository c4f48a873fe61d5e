package com.solbetix.sessions_storage

import android.content.Context
import com.example.dashboard.utils.DashboardSettingsPreference
import com.solbetix.content.data.ContentRepository

/**
 * The database and the content repository are process-wide singletons; Robolectric keeps them
 * between tests, so each test drops them to open its own application's copies. The old database is
 * left open: a background job of an earlier test may still use it.
 */
fun resetStorageSingletons() {
    val db = ApplicationDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    db.set(null, null)
    ContentRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/**
 * Waits (bounded) for the real app's start-up work on Dispatchers.IO: the NoSQL migration, then the
 * user-progress migration, whose flag is set last.
 */
fun awaitAppStart(context: Context) {
    val settings = DashboardSettingsPreference(context)
    repeat(1000) {
        if (settings.didMigrateToNewUserProgress) return
        Thread.sleep(10)
    }
    throw AssertionError("the app's start-up migrations did not finish")
}
