/*
 * Logs a Firebase Analytics select_content event whose item_name is the given field name; the
 * tracker classes call this for every action.
 */
package com.solbetix.analytics.data

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseEventsSender(private val context: Context) {

    fun trackContentSelection(fieldName: String) {
        val bundle = bundleOf("item_name" to fieldName)
        FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle)
    }

}
