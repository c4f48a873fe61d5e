/*
 * Getters and setters for the pro package name and the pro and light question counts, plus a
 * suspending read of the pro count.
 */
package com.example.backend_app_info

interface AppAdsInfoRepository {
    fun getProPackageName(): String?

    fun setProPackageName(proPackageName: String?)

    fun getProQuestionsCount(): Int

    fun setProQuestionsCount(value: Int)

    fun getLightQuestionCount(): Int

    fun setLightQuestionCount(value: Int)

    suspend fun proQuestionsCount(): Int
}
