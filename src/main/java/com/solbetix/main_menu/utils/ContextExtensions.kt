/*
 * Two Context helpers: one appends the app's own package name to a store details prefix to form
 * its link, and the other puts plain text on the system clipboard.
 */
package com.solbetix.main_menu.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.solbetix.utils.ApplicationDetailsHelper

fun Context.getApplicationDetailsUrl(): String {
    return ApplicationDetailsHelper.GOOGLE_PLAY_APP_DETAILS + packageName
}

fun Context.copyToClipboard(text: String, labelText: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(labelText, text)
    clipboard.setPrimaryClip(clip)
}
