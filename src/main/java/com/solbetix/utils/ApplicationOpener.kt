/*
 * Forwards store URL requests unchanged to the injected ApplicationOpenerExecutor.
 */
package com.solbetix.utils

class ApplicationOpener(private val executor: ApplicationOpenerExecutor) {

    fun openAppDetailsGoogleStore(url: String) {
        executor.openAppDetailsGoogleStore(url)
    }
}
