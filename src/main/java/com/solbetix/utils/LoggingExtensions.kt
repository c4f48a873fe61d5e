/*
 * Logs debug messages tagged with the runtime simple class name of the source; the @JvmName avoids
 * a JVM signature clash between the two functions.
 */
package com.solbetix.utils

import android.util.Log

fun Any.debugMessage(message: String) {
    Log.d(this.javaClass.simpleName, message)
}

@JvmName("debugMessageFrom")
fun debugMessage(source: Any, message: String) {
    source.debugMessage(message)
}
