/*
 * Reads the running app's version name from the package manager, returning an empty string when
 * the package lookup fails.
 */
package com.solbetix.main_menu.feature.mainHub

import android.content.Context
import android.content.pm.PackageManager

class AppBuildInfo(private val context: Context) {

    fun getVersionName(): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    }
}
