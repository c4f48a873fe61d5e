/*
 * Hosts the test session start screen: the companion helper launches it from any Context, and
 * onCreate inflates the start layout and installs its toolbar through setOwnBar.
 */
package com.example.test_session.features.start

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.test_session.R
import com.solbetix.utils.extensions.setOwnBar

class TestSessionStartActivity : AppCompatActivity() {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TestSessionStartActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_session_start)
        setOwnBar(R.id.toolbar)
    }
}
