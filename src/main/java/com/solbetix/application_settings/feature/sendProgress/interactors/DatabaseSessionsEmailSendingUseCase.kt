/*
 * Opens the system chooser with a send intent that attaches a file through a FileProvider content
 * URI. The intent has a fixed recipient and subject, so the user can mail a saved snapshot.
 */
package com.solbetix.application_settings.feature.sendProgress.interactors

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.solbetix.application_settings.AppInfoPreferences
import com.solbetix.utils.debugMessage
import java.io.File

class DatabaseSessionsEmailSendingUseCase(private val context: Context) {
    fun send(file: File) {
        val applicationId = AppInfoPreferences(context).applicationId
        debugMessage(this, "Application id is: $applicationId")
        // getUriForFile throws IllegalArgumentException when the file is outside the provider's
        // configured paths. The authority is the stored application id plus a fixed suffix, and it
        // must match the one declared in the manifest.
        val fileToSend: Uri = FileProvider.getUriForFile(
            context,
            "$applicationId.provider.2",
            file
        )


        val intent = Intent(Intent.ACTION_SEND)
        // The MIME type matches the JSON file written by the file-saving use case.
        intent.type = "application/json"
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("feedback@mailbox.example")
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "Session Results copy")
        intent.putExtra(Intent.EXTRA_STREAM, fileToSend)
        context.startActivity(Intent.createChooser(intent, "Send email with..."))
    }
}
