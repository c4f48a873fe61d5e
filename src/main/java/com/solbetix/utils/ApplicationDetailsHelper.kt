/*
 * Opens an app's store listing through ACTION_VIEW intents. showDetails appends a package name to
 * the store details URL and opens it with the caller's context. openAppDetailsGoogleStore targets
 * the store app directly and falls back to openUrl as a new task when no activity can handle that
 * intent.
 */
package com.solbetix.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object ApplicationDetailsHelper {

    private val TAG = ApplicationDetailsHelper::class.java.simpleName
    const val GOOGLE_PLAY_APP_DETAILS = "https://play.google.com/store/apps/details?id="

    @JvmStatic
    fun showDetails(packageName: String?, context: Context) {
        // A null or empty package name only logs a warning and nothing is started.
        if (packageName.isNullOrEmpty()) {
            Log.w(TAG, "showDetails: no package name indicated")
        } else {
            openUrl(context, GOOGLE_PLAY_APP_DETAILS + packageName)
        }
    }

    private fun openUrl(
            context: Context,
            url: String,
            asNewTask: Boolean = false) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
        // showDetails passes false, so its context must be able to start activities without it.
        if (asNewTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // ActivityNotFoundException is not caught here, so it reaches showDetails callers and
        // escapes the fallback in openAppDetailsGoogleStore.
        context.startActivity(intent)
    }

    fun openAppDetailsGoogleStore(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Only the store app may resolve this intent; if it is absent, startActivity throws and
        // the catch retries with a generic view intent.
        intent.setPackage("com.android.vending")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If Google Play Store isn't installed, open the URL in a web browser
            openUrl(context, url, true)
        }
    }
}
