/*
 * Hosts the dashboard: a ViewPager filled by DashboardPagerAdapter with a TabLayout as its tab
 * strip, and a floating button that closes the screen.
 */
package com.example.dashboard.feature.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.example.dashboard.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

class DashboardActivity : AppCompatActivity() {
    companion object{
        /**
         * Starts the dashboard with a plain intent that carries no extras.
         */
        fun start(context: Context){
            context.startActivity(
                Intent(context,DashboardActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // setupWithViewPager listens for adapter changes, so the tabs appear once the adapter is
        // set on the next line.
        findViewById<TabLayout>(R.id.tabs) .setupWithViewPager(findViewById(R.id.containerViewPager))
        findViewById<ViewPager>(R.id.containerViewPager).adapter = DashboardPagerAdapter(
            supportFragmentManager,
            this
        )
        findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener {
            // finish returns to whichever screen started this one.
            finish()
        }
    }
}
