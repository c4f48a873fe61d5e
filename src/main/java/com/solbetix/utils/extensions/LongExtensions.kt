/*
 * Formats millisecond values as durations, calendar dates and relative ages. timeToString splits a
 * duration into hours, minutes and seconds. The date helpers use the default locale and return
 * Unknown for zero. toTimeAgoString picks a phrase from the gap to now and falls back to a full
 * date after two days.
 */
package com.solbetix.utils.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Long.timeToString(): String {
    // Integer division drops sub-second parts; for example, 3,725,000 ms gives 3725 s, which is 1
    // hour, 2 minutes and 5 seconds, shown as "1 hour 2 minutes 5 seconds".
    val seconds = this / 1000

    val hours = seconds / (60 * 60)
    val minutes = seconds / 60 - hours * 60
    val rSec = seconds - hours * (60 * 60) - minutes * 60

    var result = ""
    if (hours > 0) {
        result += "$hours " + if (hours > 1) "hours" else "hour"
    }

    val separator = if (result.isEmpty()) "" else " "
    val minutesLabel = if (minutes > 1) "minutes" else "minute"

    if (minutes > 0) {
        result += "$separator$minutes $minutesLabel"
    }

    result += if (result.isEmpty()) "" else " "

    // Seconds are always appended, even when they are zero or hours are shown.
    result += "$rSec " + if (rSec > 1) "seconds" else "second"

    return result
}

@SuppressLint("SimpleDateFormat")
fun Long.toReadableDate(
    format: String = "d MMMM yyyy, HH:mm:ss"
): String {
    // Zero is treated as an unset timestamp rather than formatted as the epoch.
    if (this == 0L) return "Unknown"
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(this)
}

/***
 * Short date, 09 Nov, 2020
 */
@SuppressLint("SimpleDateFormat")
fun Long.toReadableDateShort(): String {
    return this.toReadableDate("dd MMM, yyyy")
}

/**
 * For example, 30 minutes gives "30  minutes ago", 75 minutes gives "an hour ago" and 150 minutes
 * gives "2  hours ago". A timestamp in the future gives a negative diff and so returns "just now".
 */
fun Long.toTimeAgoString(): String {
    val calendar = Calendar.getInstance()
    val now = calendar.timeInMillis
    val diff: Long = now - this

    if (diff < TimeUnit.MINUTES.toMillis(1)) {
        return "just now"
    }
    if (diff < TimeUnit.MINUTES.toMillis(2)) {
        return "a minute ago"
    }
    if (diff < TimeUnit.MINUTES.toMillis(50)) {
        return "${diff / TimeUnit.MINUTES.toMillis(1)}  minutes ago"
    }
    if (diff < TimeUnit.MINUTES.toMillis(90)) {
        return "an hour ago"
    }
    if (diff < TimeUnit.DAYS.toMillis(1)) {
        return "${diff / TimeUnit.HOURS.toMillis(1)}  hours ago"
    }
    if (diff < TimeUnit.DAYS.toMillis(2)) {
        return "yesterday"
    }
    return this.toReadableDate("d MMMM yyyy, HH:mm")
}

fun Long.millisecondsToSeconds(): Long {
    return TimeUnit.MILLISECONDS.toSeconds(this)
}
