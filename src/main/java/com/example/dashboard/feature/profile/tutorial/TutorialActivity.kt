/*
 * Shows the tutorial layout as a separate screen and closes it when the done button is tapped;
 * other code opens it through start, which needs only a Context.
 */
package com.example.dashboard.feature.profile.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.example.dashboard.R

class TutorialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        findViewById<Button>(R.id.doneButton).setOnClickListener {
            finish()
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, TutorialActivity::class.java))
        }
    }
}
