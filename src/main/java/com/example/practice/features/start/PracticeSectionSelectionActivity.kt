/*
 * Shows the practice start screen as pager tabs and, once a start selection arrives, opens the
 * practice session and closes itself. onCreate sets the layout, subscribes to the start view
 * model's selection LiveData and then has PracticeSectionSelectionView fill the pager. The
 * companion start method is how other activities open this screen.
 */
package com.example.practice.features.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.example.practice.R
import com.example.practice.features.PracticeViewModelsFactory
import com.example.practice.features.session.PracticeActivity
import com.example.practice.features.start.sections.PracticeSectionSelectionView
import com.example.practice.features.start.start.PracticeStartViewModel
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.ui_components.StyleManager
import java.lang.ref.WeakReference

class PracticeSectionSelectionActivity : AppCompatActivity() {

    /**
     * The factory gets only a WeakReference to this activity, so it does not keep the activity
     * alive.
     */
    private val startViewModel: PracticeStartViewModel by viewModels { PracticeViewModelsFactory(WeakReference(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before the layout is set.
        StyleManager.applyTransition(window)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_section_selection)
        observeViewModels()
        PracticeSectionSelectionView.setUpViews(this)
    }

    private fun observeViewModels() {
        // Tied to this activity's lifecycle, so selections are delivered only while it is started.
        startViewModel.startSelection.observe(this) {
            startSession(it)
        }
    }

    private fun startSession(practiceSessionStartArgs: PracticeSessionStartSettings) {
        PracticeActivity.start(this, practiceSessionStartArgs)
        // finish() removes this screen, so Back from the session skips it.
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 1567

        /**
         * Opened for a result with REQUEST_CODE, so the caller's onActivityResult receives it
         * under that code.
         */
        fun start(context: Activity) {
            context.startActivityForResult(
                Intent(context, PracticeSectionSelectionActivity::class.java),
                REQUEST_CODE
            )
        }
    }
}
