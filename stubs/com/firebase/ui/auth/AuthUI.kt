/*
 * Stand-in for FirebaseUI Auth's AuthUI (com.firebaseui:firebase-ui-auth is not served usably).
 * Sign-in is not rebuilt: the intent opens LocalSignInActivity, which signs in the one local user
 * of the FirebaseAuth stand-in and returns RESULT_OK.
 */
package com.firebase.ui.auth

import android.content.Intent
import com.google.firebase.FirebaseApp

class AuthUI private constructor() {

    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    class IdpConfig private constructor(val providerId: String) {

        class GoogleBuilder {
            fun build(): IdpConfig = IdpConfig("google.com")
        }
    }

    class SignInIntentBuilder internal constructor() {
        private var providers: List<IdpConfig> = emptyList()

        fun setAvailableProviders(idpConfigs: List<IdpConfig>): SignInIntentBuilder {
            providers = idpConfigs
            return this
        }

        /** The local sign-in shows no screen, so the theme is not used. */
        fun setTheme(theme: Int): SignInIntentBuilder = this

        fun build(): Intent =
            Intent(FirebaseApp.getInstance().applicationContext, LocalSignInActivity::class.java)
                .putExtra(LocalSignInActivity.EXTRA_PROVIDERS, providers.map { it.providerId }.toTypedArray())
    }

    companion object {
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}
