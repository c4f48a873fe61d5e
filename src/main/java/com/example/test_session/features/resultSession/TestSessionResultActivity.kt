/*
 * Shows the results of one test session as a tabbed pager. It reads the session id from the
 * launching intent, links the tab strip to the pager and fills the pager with three pages built
 * for that id. onCreate inflates the layout, then setupViews wires the floating button (which
 * closes the screen) and the tabs, then showAllTabs installs the adapter. Launch through the start
 * overload that takes an id; otherwise the id reads as -1.
 */
package com.example.test_session.features.resultSession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.example.test_session.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

class TestSessionResultActivity : AppCompatActivity() {
    /**
     * Re-reads the intent on each access; a null intent or a missing extra gives -1.
     */
    private val sessionId get() = intent?.getIntExtra(SESSION_ID, -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        setupViews()
        showAllTabs()
    }

    private fun showAllTabs() {
        val pagerAdapter = TestSessionResultPageAdapter(supportFragmentManager)
        // getItem reads this field when it builds each page, so it is set before the adapter
        // reaches the pager.
        pagerAdapter.sessionId = sessionId

        findViewById<ViewPager>(R.id.containerViewPager).apply {
            adapter = pagerAdapter
        }

    }

    private fun setupViews() {
        findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener {
            finish()
        }
        // Tab titles come from the adapter's getPageTitle once showAllTabs attaches the adapter.
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(
            findViewById(
                R.id.containerViewPager
            )
        )
    }

    companion object {
        @Deprecated("You have to pass the ID")
        fun start(context: Context) {
            context.startActivity(Intent(context, TestSessionResultActivity::class.java))
        }

        fun start(context: Context, sessionId: Int) {
            val intent = Intent(context, TestSessionResultActivity::class.java)
            intent.putExtra(SESSION_ID, sessionId)
            context.startActivity(intent)
        }

        /**
         * The analysis fragment uses the same literal string as its own argument key.
         */
        const val SESSION_ID = "SessionId"
    }
}
