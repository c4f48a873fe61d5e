/*
 * Dark-mode flag with a setter, and a seen flag for the fast access dialog that can only be set.
 */
package com.solbetix.application_settings

interface ApplicationSettings {
    val isDarkModeActive: Boolean

    fun didSawFastAccessDialog(): Boolean

    fun setDarkModeActive(value: Boolean)

    fun sawFastAccessDialog()
}
