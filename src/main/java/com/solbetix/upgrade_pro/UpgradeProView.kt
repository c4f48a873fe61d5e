package com.solbetix.upgrade_pro

/**
 * The tablet upgrade screen as UpgradeProPresenter drives it.
 */
interface UpgradeProView {
    var areUpgradeButtonsVisible: Boolean
    var upgradePrice: String
    var isLoadingProgressVisible: Boolean
    var upgradeInfo: UpgradeInfo
    var errorInfo: UpgradeErrorInfo

    fun showProUnlocked()
}
