/*
 * Refreshes the remote configuration and then, if it asks for purchase checks and the last check
 * has expired, reruns the pro-status check. It posts true to didProStatusChanged only when the
 * status actually changed.
 */
package com.solbetix.main_menu.interactors

import androidx.lifecycle.MutableLiveData

import com.solbetix.application_settings.RemoteConfiguration
import com.solbetix.upgrade_pro.UpgradeProStatus
import com.solbetix.upgrade_pro.data.UpdateProStatusLastCheck

import javax.inject.Inject

class PurchaseStatusUseCase @Inject constructor(
    private val checker: UpdateProStatusLastCheck,
    private val proStatus: UpgradeProStatus,
    private val remoteConfig: RemoteConfiguration
){

    var didProStatusChanged: MutableLiveData<Boolean> = MutableLiveData()

    fun checkStatus() {
        remoteConfig.updateConfiguration()
        if (remoteConfig.shouldCheckPurchaseStatus && checker.isExpired()) {
            // The callback is set before check() so it is ready when the check finishes. It marks
            // the check time whether or not the status changed, and postValue can be called from
            // any thread.
            proStatus.onFinishedUpdating = { wasChanged ->
                checker.justChecked()
                if (wasChanged) {
                    didProStatusChanged.postValue(true)
                }
            }
            proStatus.check()
        }
    }
}
