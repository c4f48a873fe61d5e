/*
 * Runs one practice session screen. It reads the start settings from the launching intent, starts
 * the session only on a fresh launch and saves it on every pause. Bookmark, explanation,
 * navigation and answer input go to the view model. Four LiveData streams come back to drive the
 * question view, the header, the navigation buttons and a final result dialog. A missing settings
 * extra or a null question finishes the activity.
 */
package com.example.practice.features.session

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.example.content_utils.questionContentView.QuestionAdapter
import com.example.content_utils.questionContentView.QuestionContentViewContract
import com.example.practice.R
import com.example.practice.features.PracticeViewModelsFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbetix.achievements.AchievementOperation
import com.solbetix.achievements.AchievementsObserver
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.ui_components.INavigationButtons
import kotlinx.android.synthetic.main.activity_practice.*

import java.lang.ref.WeakReference

class PracticeActivity : AppCompatActivity() {

    companion object {
        /**
         * Key under which start() stores the PracticeSessionStartSettings and onCreate reads them
         * back.
         */
        private const val EXTRA_SETTINGS = "settings"

        fun start(context: Context, settings: PracticeSessionStartSettings) {
            val intent = Intent(context, PracticeActivity::class.java).apply {
                putExtra(EXTRA_SETTINGS, settings)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created on first access through the practice factory and kept in this activity's
     * ViewModelStore, so it survives configuration changes.
     */
    private val viewModel by viewModels<PracticeSessionViewModel> { PracticeViewModelsFactory(WeakReference(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice)

        setupViews()
        observeViewModel()
        val settings = intent.getParcelableExtra<PracticeSessionStartSettings>(EXTRA_SETTINGS)
        // Without settings there is nothing to run, so the activity closes. onCreate still returns
        // normally after finish().
        if (settings == null) {
            finish()
        } else if (savedInstanceState == null) {
            // After recreation the ViewModel still holds the running session.
            viewModel.startSession(settings)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so the session is stored before the activity goes to the background
        // or away.
        viewModel.saveSession()
    }

    private fun setupViews() {
        bookmarkButton.setOnClickListener {
            viewModel.toggleBookmark()
            // Reads the state right after the toggle. The achievement observer starts only when
            // that value shows the question as bookmarked.
            if (viewModel.screenState.value?.isBookmarked == true)
                AchievementsObserver(this, AchievementOperation.BookmarkCreated).start()
        }
        showExplanationCheckBox.setOnClickListener { viewModel.toggleShowExplanation() }
        navigationButtons.eventsListener = object : INavigationButtons.Events {
            override fun onPreviousClicked() {
                viewModel.previousQuestion()
            }

            override fun onNextClicked() {
                viewModel.nextQuestion()
            }
        }
        questionContentView.eventsListener = object : QuestionContentViewContract.Events {
            override fun onSelectedAnswer(selectedIds: List<Int>) {
                viewModel.updateAnswer(selectedIds)
            }

            override fun onUserAnsweredWrong() {}
        }
        // The content view builds its list adapter only once this listener is set.
        questionContentView.eventsListenerAdapter = object : QuestionAdapter.Events {
            override fun onShowCode(codeOutput: String) {}
        }
    }

    private fun observeViewModel() {
        viewModel.question.observe(this) {
            // A session that could not be loaded has no question to show.
            if (it == null) finish() else questionContentView.showQuestion(it)
        }
        // Every emission rewrites all header and control fields from the whole state object.
        viewModel.screenState.observe(this) {
            practiceHeader.currentQuestionNumber = it.currentQuestionNumber
            practiceHeader.totalQuestionsCount = it.totalQuestions
            // The state's previous-button visibility flag sets the button's enabled state here.
            navigationButtons.isPreviousButtonEnabled = it.isPreviousButtonVisible
            navigationButtons.isFinishButtonVisible = it.isFinishButtonVisible
            bookmarkButton.isActive = it.isBookmarked
            showExplanationCheckBox.isChecked = it.isShowExplanationOn
        }
        // Only the header's correct and wrong counters follow this stream.
        viewModel.analyticsState.observe(this) {
            practiceHeader.correctQuestionsCount = it.correctAnswers
            practiceHeader.wrongQuestionsCount = it.wrongAnswers
        }
        // Each emission opens a result dialog with the counts it carries.
        viewModel.screensToOpen.observe(this) { showResult(it) }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so OK is the only way out, and it
     * finishes the activity.
     */
    private fun showResult(result: PracticeSessionViewModel.ScreenToOpen) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Practice finished")
            .setMessage("Correct: ${result.correctAnswers}\nWrong: ${result.wrongAnswers}")
            .setPositiveButton("OK") { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }
}
