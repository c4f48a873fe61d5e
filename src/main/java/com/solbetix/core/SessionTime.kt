/*
 * Mutable pair of elapsed times: the session total and the current question.
 */
package com.solbetix.core

class SessionTime(var totalTime: Long, var questionTime: Long)
