/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served).
 * Sign-in is not rebuilt: one local user (LOCAL_USER_ID) is signed in by the FirebaseUI stand-in
 * (com.firebase.ui.auth.AuthUI), and that state is kept in the app's shared preferences.
 */
package com.google.firebase.auth

import android.content.Context
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {

    private val preferences
        get() = FirebaseApp.getInstance().applicationContext
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = preferences.getString(KEY_USER_ID, null)?.let { FirebaseUser(it) }

    /** Called by the sign-in stand-in when the user confirms. */
    fun signInLocalUser(): FirebaseUser {
        preferences.edit().putString(KEY_USER_ID, LOCAL_USER_ID).apply()
        return FirebaseUser(LOCAL_USER_ID)
    }

    fun signOut() {
        preferences.edit().remove(KEY_USER_ID).apply()
    }

    companion object {
        const val LOCAL_USER_ID = "local-user"
        private const val PREFERENCES_NAME = "firebase_auth_stand_in"
        private const val KEY_USER_ID = "uid"
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
