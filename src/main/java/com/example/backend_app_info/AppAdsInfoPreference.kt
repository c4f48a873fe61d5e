/*
 * Stores the pro package name and the pro and light question counts in the app's default shared
 * preferences, and can fill all three at once from an UpgradePro entry. Reads return null or -1
 * when nothing has been stored yet.
 */
package com.example.backend_app_info

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

@Deprecated("Needs to be reviewed")
class AppAdsInfoPreference (context: Context) : AppAdsInfoRepository {

    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getProPackageName(): String? = preferenceManager.getString(PRO_PACKAGE_NAME, null)

    override fun setProPackageName(proPackageName: String?) {
        // apply queues the write, so the value is not yet on disk when this returns; the in-memory
        // preferences already hold it.
        preferenceManager.edit().putString(PRO_PACKAGE_NAME, proPackageName).apply()
    }

    override fun getProQuestionsCount(): Int = preferenceManager.getInt(PRO_VERSION_QUESTIONS_COUNT, -1)

    override fun setProQuestionsCount(value: Int) {
        preferenceManager.edit().putInt(PRO_VERSION_QUESTIONS_COUNT, value).apply()
    }

    override fun getLightQuestionCount(): Int = preferenceManager.getInt(LIGHT_VERSION_QUESTIONS_COUNT, -1)

    override fun setLightQuestionCount(value: Int) {
        preferenceManager.edit().putInt(LIGHT_VERSION_QUESTIONS_COUNT, value).apply()
    }

    /**
     * Reads preferences directly and never suspends.
     */
    override suspend fun proQuestionsCount(): Int {
        return getProQuestionsCount()
    }

    /**
     * Only the two counts and the pro package name are stored; packageName and id are not kept.
     */
    fun autoCompleteSelf(upgradePro: UpgradePro) {
        setProPackageName(upgradePro.proPackageName)
        setLightQuestionCount(upgradePro.currentQstCount)
        setProQuestionsCount(upgradePro.proQstCount)
    }

    companion object {
        private const val PRO_PACKAGE_NAME = "ProPackageName"
        private const val PRO_VERSION_QUESTIONS_COUNT = "ProVersionQuestionsCount"
        private const val LIGHT_VERSION_QUESTIONS_COUNT = "LightVersionQuestionsCount"
    }

}
