/*
 * Opens the user's mail app with a feedback message prefilled with this app's package name and
 * version. When no app can handle the mailto address, it shows an on-screen notice instead.
 */
package com.solbetix.main_menu.feature.mainHub

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.google.android.material.snackbar.Snackbar

class EmailSender(private val context: Context) {

    fun send(rootView: View) {
        val versionName = AppBuildInfo(context).getVersionName()
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Application feedback - [Android]")
            putExtra(Intent.EXTRA_TEXT, "Related to app with package name: ${context.packageName}. And version: $versionName \n\n")
            data = Uri.parse("mailto:feedback@mailbox.example")
            // Needed because the context may not be an activity, and starting an activity from a
            // non-activity context requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // resolveActivity returns null when no installed app handles the intent, and startActivity
        // would then throw.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Snackbar.make(
                    rootView,
                    "You don't have a mail client installed or set up. You can reach us manually: feedback@mailbox.example",
                    Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }
}
