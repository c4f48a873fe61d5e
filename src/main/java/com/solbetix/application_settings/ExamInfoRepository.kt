/*
 * Suspending source of ExamInfo, so info() must be called from a coroutine.
 */
package com.solbetix.application_settings

interface ExamInfoRepository {
    suspend fun info(): ExamInfo
}
