/*
 * Screen that loads the exam info in a coroutine and writes the real exam's question count into a
 * text view through a formatted string. The toolbar's home button closes it, and start() opens it
 * from any context.
 */
package com.example.aboutexam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.solbetix.application_settings.ExamInfoLiveRepository
import com.solbetix.utils.extensions.setOwnBar
import kotlinx.coroutines.launch

/**
 * Shows what the app knows about the real exam.
 */
class AboutExamActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_exam)
        setOwnBar(R.id.toolbar)

        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        // Until info() returns, the text view keeps whatever the layout gives it.
        lifecycleScope.launch {
            val info = ExamInfoLiveRepository(this@AboutExamActivity).info()
            findViewById<TextView>(R.id.aboutExamText).text =
                getString(R.string.about_exam_questions, info.realExamQuestionsCount)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home. It only finishes this activity;
        // other items go to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutExamActivity::class.java))
        }
    }
}
