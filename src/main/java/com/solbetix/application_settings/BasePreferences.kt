/*
 * Base for preference-backed stores: subclasses read and write the app's default SharedPreferences
 * through these two helpers.
 */
package com.solbetix.application_settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

abstract class BasePreferences {

    protected fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each call returns a new Editor, and its changes persist only after the caller applies or
     * commits them.
     */
    protected fun getEditor(context: Context): SharedPreferences.Editor = getPreferences(context).edit()
}
