/*
 * Persists selected exam ids as a string set in the default shared preferences, converting to and
 * from Int.
 */
package com.solbetix.ui_components.utils

import android.content.Context

import androidx.preference.PreferenceManager

class StartSessionPreference(private val context: Context) {

    private val prefrences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getSelectedExamIds(): List<Int> {
        val str = prefrences.getStringSet("TestSessionSelectedIds", setOf())
            ?: return listOf()
        return str.map {
            it.toInt()
        }.toList()
    }


    /**
     * Saving as a set drops duplicates and order, so reads may return the ids in another order.
     */
    fun setSelectedExamIds(value: List<Int>) {
        prefrences.edit().putStringSet(
            "TestSessionSelectedIds", value.map {
                it.toString()
            }.toSet()
        ).apply()
    }

}
