/*
 * Stand-in for FirebaseUI Auth's IdpResponse (firebase-ui-auth is not served usably): the outcome
 * of LocalSignInActivity, read back from its result intent.
 */
package com.firebase.ui.auth

import android.content.Intent

class IdpResponse private constructor(val providerType: String?) {

    /** The local sign-in cannot fail. */
    val error: Exception? = null

    companion object {
        @JvmStatic
        fun fromResultIntent(resultIntent: Intent?): IdpResponse? {
            if (resultIntent == null) return null
            return IdpResponse(resultIntent.getStringExtra(LocalSignInActivity.EXTRA_PROVIDER))
        }
    }
}
