/*
 * Checks whether the last saved check time is older than a millisecond timeout from remote config,
 * and saves the current time after each check.
 */
package com.solbetix.upgrade_pro.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Calendar

import javax.inject.Inject

class UpdateProStatusLastCheck @Inject constructor(
    private val dao: UpgradeStatusDao
) {

    /**
     * Read once when the instance is built, so a later remote config change only affects new
     * instances.
     */
    private val outThreshold = FirebaseRemoteConfig.getInstance().getLong("timeout_pro_check_milliseconds")

    fun isExpired(): Boolean {
        val lastCheckTime = dao.getLastCheckTime()
        val threshold = outThreshold
        return Calendar.getInstance().timeInMillis - lastCheckTime > threshold
    }

    fun justChecked() {
        dao.setLastCheckTime(Calendar.getInstance().timeInMillis)
    }

}
