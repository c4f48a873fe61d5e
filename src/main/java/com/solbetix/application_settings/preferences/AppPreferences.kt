/*
 * Reads and writes app-wide flags in the default SharedPreferences: whether long code is wrapped,
 * and two one-way flags set when the user donates and after the thank-you message has been shown.
 */
package com.solbetix.application_settings.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import com.solbetix.application_settings.R

object AppPreferences {
    private const val DID_USER_DONATE = "DidUserDonate"
    private const val DID_USER_SAW_THANK_YOU_DONATE_MESSAGE = "DidUserSawThankYouDonateMessage"

    /**
     * Falls back to the resource default until the user sets the wrapCode preference.
     */
    fun shouldWrapCode(context: Context): Boolean {
        val wrapDefaultValue = context.resources.getBoolean(R.bool.wrapLongTextDefaultValue)
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.wrapCode), wrapDefaultValue)
    }

    /**
     * Each setter opens its own editor and saves with apply, which writes asynchronously.
     */
    private fun getEdit(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).edit()

    fun userDonated(context: Context) {
        getEdit(context).putBoolean(DID_USER_DONATE, true).apply()
    }

    fun userSawThankYouMessage(context: Context) {
        getEdit(context).putBoolean(DID_USER_SAW_THANK_YOU_DONATE_MESSAGE, true).apply()
    }
}
