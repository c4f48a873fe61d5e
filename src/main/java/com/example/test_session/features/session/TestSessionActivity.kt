/*
 * Runs one test session on screen. The activity reads the start settings from its launch intent,
 * asks the view model to start the session, then mirrors the view model's screen state, timer,
 * question and navigation LiveData into the views. Taps on the bookmark, navigation buttons and
 * answers go back to the view model. Each pause saves the session and timer stats, and each resume
 * restores the timers. Opening the result screen finishes this activity first.
 */
package com.example.test_session.features.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.example.content_utils.QuestionReporter
import com.example.content_utils.ReportQuestionPermission
import com.example.content_utils.feature.FontSettingActivity
import com.example.content_utils.questionContentView.QuestionAdapter
import com.example.content_utils.questionContentView.QuestionContentViewContract
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.example.test_session.features.resultSession.TestSessionResultActivity
import com.google.android.material.snackbar.Snackbar
import com.solbetix.achievements.AchievementOperation
import com.solbetix.achievements.AchievementsObserver
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.ui_components.INavigationButtons
import com.solbetix.ui_components.QuestionViewMenu
import com.solbetix.utils.TimeUtilConverters
import com.solbetix.utils.extensions.disableUserInteraction
import com.solbetix.utils.extensions.setOwnBar
import kotlinx.android.synthetic.main.activity_test_session.*

class TestSessionActivity : AppCompatActivity() {

    companion object {
        /**
         * Key under which start() stores the settings; onCreate reads them back with the same key.
         */
        private const val EXTRA_SETTINGS = "settings"
        fun start(context: Context, startSettings: TestSessionStartSettings) {
            val intent = Intent(context, TestSessionActivity::class.java).apply {
                putExtra(EXTRA_SETTINGS, startSettings)
            }
            context.startActivity(intent)
        }
    }

    // Created lazily through the factory with the application context and kept across
    // configuration changes, which is why onCreate only starts a session when there is no saved
    // state.
    private val viewModel by viewModels<TestSessionViewModel> { TestSessionViewModelsFactory(applicationContext) }

    // These setters push each value straight into a view from the layout, so they must not run
    // before setContentView; the initial false goes to the backing field without calling the
    // setter.
    private var isBookmarkEnabled = false
        set(value) {
            field = value
            val iconResId =
                if (value) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border
            bookmarkQuestion.setImageResource(iconResId)
        }
    private var isProgressVisible: Boolean = false
        set(value) {
            loadingProgress.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    private var isFinishButtonVisible = false
        set(value) {
            navigationButtons.isFinishButtonVisible = value
            field = value
        }
    private var isPreviousButtonEnabled = false
        set(value) {
            navigationButtons.isPreviousButtonEnabled = value
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_session)
        setOwnBar(R.id.toolbar)

        setupViews()
        observeViewModel()
        // Views and observers are set up before this check, so a missing extra still reaches them
        // before finish() closes the activity.
        val startSettings = intent.getParcelableExtra<TestSessionStartSettings>(EXTRA_SETTINGS)
        if (startSettings == null) {
            finish()
        } else {
            // A saved state means the retained view model already holds the session and its
            // LiveData re-delivers the last values to the new observers, so starting again would
            // restart the session.
            if (savedInstanceState == null) {
                // The spinner stays up until the first screen state arrives, when the observer
                // hides it.
                isProgressVisible = true
                viewModel.startSession(startSettings)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        QuestionViewMenu.prepareMenu(menu, this, R.id.action_change_theme)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question_view_black_header, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionChangeFont -> {
                FontSettingActivity.start(this)
                true
            }
            R.id.actionReportQuestion -> {
                reportQuestion()
                true
            }
            R.id.action_change_theme -> {
                QuestionViewMenu.toggleTheme(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Font settings are refreshed after any activity result, whatever the request or result
        // code, so text picks up changes made in FontSettingActivity.
        questionContentView.refreshFontSettings()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The report is sent only if this callback shows the user granted the permission asked for
        // in reportQuestion.
        if (ReportQuestionPermission().weGotPermissionFromUser(requestCode, grantResults)) {
            QuestionReporter().report(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including the one just before the result screen opens.
        viewModel.saveSession()
        viewModel.saveTimerStats()
    }

    override fun onResume() {
        super.onResume()
        viewModel.restoreTimerStates()
    }

    private fun showQuestionsPosition(totalQst: Int, currentQst: Int) {
        sessionProgressView.totalQuestionsNumber = totalQst.toString()
        sessionProgressView.currentQuestionNumber = currentQst.toString()
    }


    // Reached when the question LiveData emits null, which is taken to mean the session could not
    // be loaded.
    private fun showNoSessionFound() {
        val toast = Toast.makeText(
            this,
            "Indicated Test Session was not found. Try again.",
            Toast.LENGTH_LONG
        )
        toast.show()
        finish()
    }

    private fun reportQuestion() {
        val permission = ReportQuestionPermission()
        if (permission.havePermission(this)) {
            QuestionReporter().report(this)
        } else {
            permission.askPermission(this)
        }
    }


    private fun setupViews() {
        bookmarkQuestion.setOnClickListener {
            viewModel.toggleBookmarkStatus()
            // Reads the screen state right after the toggle; the achievement observer starts only
            // if that value already reports the question as bookmarked.
            if (viewModel.screenState.value?.isBookmarked == true)
                AchievementsObserver(this, AchievementOperation.BookmarkCreated).start()
        }
        // Navigation only asks the view model to move; the new position comes back through
        // screenState and question.
        navigationButtons.eventsListener = object : INavigationButtons.Events {
            override fun onPreviousClicked() {
                viewModel.movePreviously()
            }

            override fun onNextClicked() {
                viewModel.moveNext()
            }
        }

        questionContentView.eventsListener = object : QuestionContentViewContract.Events {
            override fun onSelectedAnswer(selectedIds: List<Int>) {
                viewModel.updateAnswer(selectedIds)
            }

            override fun onUserAnsweredWrong() {}

        }

        questionContentView.eventsListenerAdapter = object : QuestionAdapter.Events {
            override fun onShowCode(codeOutput: String) {}

        }
    }

    private fun observeViewModel() {
        // Observers are tied to this activity's lifecycle, so updates stop after it is destroyed
        // and resume on recreation.
        viewModel.screenState.observe(this) { screenState ->
            isProgressVisible = false
            isFinishButtonVisible = screenState.isFinishButtonVisible
            // The state's previous-visible flag sets the button's enabled state, not its
            // visibility.
            isPreviousButtonEnabled = screenState.isPreviousButtonVisible
            isBookmarkEnabled = screenState.isBookmarked
            showQuestionsPosition(
                screenState.totalQuestions,
                screenState.currentQuestionNumber
            )
        }
        viewModel.timeInfo.observe(this) {
            // Both durations are formatted with TimeUtilConverters before they are shown.
            sessionProgressView.totalTime = TimeUtilConverters.convert(it.totalTime)
            sessionProgressView.questionTime = TimeUtilConverters.convert(it.questionTime)
        }
        viewModel.question.observe(this) {
            if (it == null) {
                showNoSessionFound()
            } else {
                questionContentView.showQuestion(it)
            }
        }
        viewModel.screensToOpen.observe(this) { openScreen(it) }
    }

    private fun openScreen(screenType: TestSessionViewModel.ScreenToOpen) {
        when (screenType) {
            is TestSessionViewModel.ScreenToOpen.IntermediateSavingSession -> {
                showSavingSessionMessage()
            }
            is TestSessionViewModel.ScreenToOpen.ResultSession -> {
                // additionalData is converted to Int and passed on as the session id for the
                // result screen.
                showTestSessionResultScreen(screenType.additionalData.toInt())
            }
        }
    }

    private fun showSavingSessionMessage() {
        // Input stays blocked and the snackbar has no timeout, so the screen stays locked until a
        // result screen or other change replaces it.
        disableUserInteraction()
        Snackbar.make(rootLayout, "Saving Session...", Snackbar.LENGTH_INDEFINITE).show()
    }

    private fun showTestSessionResultScreen(sessionId: Int) {
        // Finishing before starting the result keeps this activity off the back stack, so Back
        // from the result does not return to the finished session.
        finish()
        TestSessionResultActivity.start(this, sessionId)
    }
}
