/*
 * Stand-in for FirebaseUI Auth's sign-in screen (firebase-ui-auth is not served usably): signs in
 * the one local user of the FirebaseAuth stand-in and returns RESULT_OK with the provider used.
 */
package com.firebase.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth

class LocalSignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAuth.getInstance().signInLocalUser()
        val provider = intent.getStringArrayExtra(EXTRA_PROVIDERS)?.firstOrNull()
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PROVIDER, provider))
        finish()
    }

    companion object {
        internal const val EXTRA_PROVIDERS = "providers"
        internal const val EXTRA_PROVIDER = "provider"
    }
}
