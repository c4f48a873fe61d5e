/*
 * Callback the presenter uses to pass the fragment a reason and one extra number.
 */
package com.solbetix.upgrade_pro.reasons

interface UpgradeProReasonView {

    fun showReasonContent(reason: UpgradeProReason,
                          additionalData: Int)

}
