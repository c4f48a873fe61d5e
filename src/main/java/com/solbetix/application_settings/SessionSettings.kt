/*
 * Reads and stores the number of units in a session.
 */
package com.solbetix.application_settings

interface SessionSettings {
    fun getSessionUnitsCount(): Int

    fun setSessionUnitsCount(value: Int)
}
