/*
 * One restore log line: its message and whether it counts as a success.
 */
package com.solbetix.upgrade_pro.restore

data class RestorePurchaseLogEntry(val message: String, val isSuccess: Boolean)
