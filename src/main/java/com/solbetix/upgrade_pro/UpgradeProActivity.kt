/*
 * Shows either the purchase screen or the completed screen by reading the pro flag from
 * FlavourSettingsLive. It does this on creation and again after the fragment reports an unlock
 * through UpgradeProCommunication, once the flag has been set to true.
 */
package com.solbetix.upgrade_pro

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.solbetix.content.FlavourSettingsLive
import com.solbetix.utils.extensions.setOwnBar

/**
 * Shows the upgrade screen, or the completed screen once pro is unlocked
 */
class UpgradeProActivity : AppCompatActivity(), UpgradeProCommunication {
    companion object {
        fun start(context: Context) {
            val activity = Intent(context, UpgradeProActivity::class.java)
            context.startActivity(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_pro)
        setOwnBar(R.id.toolbar)
        refreshScreenState()
    }

    /**
     * Finishes outright rather than popping the back stack that each refresh adds to.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onProUnlocked() {
        FlavourSettingsLive(this).setPro(true)
        refreshScreenState()
    }

    private fun refreshScreenState() {
        val fragment = when (FlavourSettingsLive(this).isPro()) {
            true -> UpgradedCompletedFragment.newInstance()
            false -> UpgradeProFragment.newInstance()
        }
        // Allowing state loss lets the swap commit even if the unlock arrives after state has been
        // saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }
}
