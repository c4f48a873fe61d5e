/*
 * Single-method contract: implementers open store app details for a url.
 */
package com.solbetix.utils

interface ApplicationOpenerExecutor {
    fun openAppDetailsGoogleStore(url: String)
}
