package com.solbetix.upgrade_pro

/**
 * Implemented by the host of the upgrade screen, told when the purchase has unlocked pro.
 */
interface UpgradeProCommunication {
    fun onProUnlocked()
}
