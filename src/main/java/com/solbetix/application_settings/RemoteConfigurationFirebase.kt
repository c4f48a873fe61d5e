package com.solbetix.application_settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads the values set up at start from the app's remote-config defaults; a fetch activates newer
 * ones when there are any.
 */
class RemoteConfigurationFirebase : RemoteConfiguration {

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    override val shouldCheckPurchaseStatus: Boolean
        get() = remoteConfig.getBoolean(KEY_CHECK_PURCHASE_STATUS)

    override fun updateConfiguration() {
        remoteConfig.fetchAndActivate()
    }

    companion object {
        private const val KEY_CHECK_PURCHASE_STATUS = "should_check_pro_status"
    }
}
