/*
 * Screen with its own toolbar. The up arrow closes it, other menu items go to the default
 * handling, and callers open it through start.
 */
package com.solbetix.application_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.solbetix.utils.extensions.setOwnBar

/**
 * Hosts SettingsFragment, which its layout names.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setOwnBar(R.id.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button arrives as android.R.id.home. Finishing returns to whichever
        // screen started this one, not to a fixed parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context.
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
