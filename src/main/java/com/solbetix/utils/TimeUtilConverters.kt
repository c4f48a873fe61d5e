package com.solbetix.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtilConverters {

    /**
     * Milliseconds to "mm:ss", e.g. 65000 gives "01:05"; minutes are not wrapped at an hour.
     */
    fun convert(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
