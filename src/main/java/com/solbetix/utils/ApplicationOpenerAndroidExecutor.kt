/*
 * Implements ApplicationOpenerExecutor by calling ApplicationDetailsHelper with the held Context,
 * which supplies the store-then-browser fallback.
 */
package com.solbetix.utils

import android.content.Context

class ApplicationOpenerAndroidExecutor(private val context: Context) :
    ApplicationOpenerExecutor {

    override fun openAppDetailsGoogleStore(url: String) {
        ApplicationDetailsHelper.openAppDetailsGoogleStore(context, url)
    }
}
