/*
 * Mutable pair of stop flags for the total timer and the question timer.
 */
package com.solbetix.core

class StateTimers(var isTotalStopped: Boolean, var isQuestionStopped: Boolean)
