/*
 * Hosts a three-page ViewPager whose pages come from CommunicationCenterAdapter, with a bottom
 * navigation bar that switches between them. onCreate inflates the layout, installs the toolbar
 * through setOwnBar, wires the navigation listener and then attaches the adapter.
 */
package com.solbetix.main_menu.feature.mainHub

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbetix.main_menu.R
import com.solbetix.utils.extensions.setOwnBar

class MainHubActivity : AppCompatActivity() {

    companion object {
        /**
         * Start the component
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MainHubActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_communication_center)
        setOwnBar(R.id.toolbar)

        // Each menu item maps to a fixed page index from 0 to 2, which must match the adapter's
        // page order. Returning true marks the tapped item as selected, even for an id not listed.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.reachingUsAction -> findViewById<ViewPager>(R.id.viewPager).currentItem = 0
                R.id.moreAppsAction -> findViewById<ViewPager>(R.id.viewPager).currentItem = 1
                R.id.shareAction -> findViewById<ViewPager>(R.id.viewPager).currentItem = 2
            }
            true
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = CommunicationCenterAdapter(supportFragmentManager)
    }
}
