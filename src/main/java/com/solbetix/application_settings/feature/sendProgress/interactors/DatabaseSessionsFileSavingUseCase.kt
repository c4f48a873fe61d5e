/*
 * Serialises a snapshot to JSON with Gson and writes it to a new file in app-internal storage,
 * which the email use case can then attach.
 */
package com.solbetix.application_settings.feature.sendProgress.interactors

import android.content.Context
import com.google.gson.Gson
import com.solbetix.application_settings.feature.sendProgress.domain.DatabaseSnapshotSessions
import java.io.File

class DatabaseSessionsFileSavingUseCase(private val context: Context) {
    fun save(snapshot: DatabaseSnapshotSessions): File {
        val serialisedSnapshot: String = Gson().toJson(snapshot)
        val tmpFile =
            File.createTempFile("DatabaseSnapshot", ".json", context.filesDir)
        tmpFile.writeText(serialisedSnapshot)
        return tmpFile
    }
}
