/*
 * Reads and writes one application id string through the preferences and editor that
 * BasePreferences supplies for the given context.
 */
package com.solbetix.application_settings

import android.content.Context

internal class AppInfoPreferences(private val context:Context) : BasePreferences() {

    var applicationId: String
        get() {
            // An id that was never stored comes back as an empty string, and orEmpty turns a null
            // result into one as well.
            return getPreferences(context).getString(PREFS_PERSONALIZED_KEY, "")
                .orEmpty()
        }
        set(value) {
            getEditor(context).putString(PREFS_PERSONALIZED_KEY, value).apply()
        }

    companion object {
        private const val PREFS_PERSONALIZED_KEY = "ApplicationId"
    }
}
