/*
 * Shows a stored test session one question at a time for review, showing each question's
 * explanation with answer selection turned off. The activity is started through start with a
 * session id extra and hands that id to ReviewTestSessionViewModel. From then on it only renders
 * what the view model's four LiveData streams publish: the screen state drives the navigation
 * buttons, bookmark icon and question counter, and the time info fills the timers. The question
 * stream either shows the explanation or closes the screen when it is null, and the screen stream
 * opens the result screen. Previous and next clicks go back to the view model, which moves through
 * the session and republishes.
 */
package com.example.test_session.features.reviewSession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.example.content_utils.questionContentView.QuestionAdapter
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.example.test_session.features.resultSession.TestSessionResultActivity
import com.example.test_session.features.reviewSession.ReviewTestSessionViewModel.ScreenToOpen
import com.example.test_session.features.session.TestSessionScreenState
import com.solbetix.core.SessionTime
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.ui_components.INavigationButtons
import com.solbetix.utils.TimeUtilConverters
import com.solbetix.utils.extensions.setOwnBar
import kotlinx.android.synthetic.main.activity_test_session.*

class ReviewTestSessionActivity : AppCompatActivity(),
    INavigationButtons.Events {
    companion object {

        /**
         * The extra key is shared by start and the lazy sessionId read, so both must use this
         * constant.
         */
        private const val TEST_SESSION_ID = "TestSessionId"

        fun start(context: Context, testSessionId: Int) {
            val intent = Intent(context, ReviewTestSessionActivity::class.java)
            intent.putExtra(TEST_SESSION_ID, testSessionId)
            context.startActivity(intent)
        }
    }

    // This is read lazily because the intent is only available once the activity exists. An intent
    // without the extra yields -1, which is passed to showSession unchanged.
    private val sessionId: Int by lazy { intent.getIntExtra(TEST_SESSION_ID, -1) }

    // The view model outlives configuration changes, so its LiveData replays the last values to
    // the observers registered by the new activity instance.
    private val viewModel by viewModels<ReviewTestSessionViewModel> {
        TestSessionViewModelsFactory(
            this
        )
    }


    // These setters push each value straight into a view, so they may only be assigned after
    // setContentView. Here they are only assigned from the screen state observer.
    private var isBookmarkEnabled = false
        set(value) {
            field = value
            bookmarkQuestion.setImageResource(
                if (value) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border
            )
        }
    private var isProgressVisible = false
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
        // The layout must be set before setupViews and the observers, because the synthetic view
        // properties look up views in this layout.
        setContentView(R.layout.activity_test_session)
        setOwnBar(R.id.toolbar)

        // The views are configured before observing, so that replayed LiveData values land on
        // views that are already set up.
        setupViews()
        listenViewModel()

        // Only while the ViewModel holds no question: on first creation, and after the process was
        // killed. After a configuration change the ViewModel survives and its LiveData replays the
        // last values, while calling showSession again would jump back to the first question.
        if (viewModel.question.value == null) {
            viewModel.showSession(sessionId)
        }
    }


    // The counts arrive as ints and are shown as text. For example, the second of ten questions
    // sets current to "2" and total to "10", already one-based from the view model.
    private fun showQuestionsPosition(totalQst: Int, currentQst: Int) {

        sessionProgressView.totalQuestionsNumber = totalQst.toString()
        sessionProgressView.currentQuestionNumber = currentQst.toString()
    }

    override fun onPreviousClicked() {
        viewModel.movePreviously()
    }

    override fun onNextClicked() {
        viewModel.moveNext()
    }

    // This runs when the view model publishes a null question, that is, when the session could not
    // be loaded. The activity closes right after showing the toast.
    private fun showNoSessionFound() {
        val toast = Toast.makeText(
            this,
            "Indicated Test Session was not found. Try again.",
            Toast.LENGTH_LONG
        )
        toast.show()
        finish()
    }

    private fun setupViews() {
        // Answers are only displayed here, never changed.
        questionContentView.isSelectionEnabled = false
        // Code output events from the question view are ignored during review.
        questionContentView.eventsListenerAdapter = object : QuestionAdapter.Events {
            override fun onShowCode(codeOutput: String) {
            }
        }
        // This activity receives the previous and next clicks itself through
        // INavigationButtons.Events.
        navigationButtons.eventsListener = this
    }


    private fun listenViewModel() {
        viewModel.screenState.observe(this, object : Observer<TestSessionScreenState> {
            override fun onChanged(state: TestSessionScreenState) {
                // Any screen state means loading has finished, so the progress indicator is
                // hidden.
                isProgressVisible = false
                isFinishButtonVisible = state.isFinishButtonVisible
                // The state's previous-button visibility flag controls whether the button is
                // enabled here.
                isPreviousButtonEnabled = state.isPreviousButtonVisible
                isBookmarkEnabled = state.isBookmarked

                showQuestionsPosition(state.totalQuestions, state.currentQuestionNumber)
            }
        })
        viewModel.timeInfo.observe(this, object : Observer<SessionTime> {
            override fun onChanged(t: SessionTime) {
                // Both durations come from the view model's time module and are converted to text
                // on each emission.
                sessionProgressView.totalTime = TimeUtilConverters.convert(t.totalTime)
                sessionProgressView.questionTime = TimeUtilConverters.convert(t.questionTime)
            }

        })

        viewModel.question.observe(this, object : Observer<SessionQuestion?> {
            override fun onChanged(question: SessionQuestion?) {
                // Null means the session lookup returned nothing.
                if (question == null) showNoSessionFound()
                else questionContentView.showExplanation(question)
            }
        })
        // Only ResultSession is acted on.
        viewModel.screensToOpen.observe(this, object : Observer<ScreenToOpen> {
            override fun onChanged(screen: ScreenToOpen) {
                openScreen(screen)
            }
        })
    }


    private fun openScreen(screenType: ScreenToOpen) {
        if (screenType is ScreenToOpen.ResultSession) {
            // ResultSession stores the id as a Long, and it was built from an Int sessionId, so
            // narrowing it back to Int loses nothing.
            showTestSessionResultScreen(screenType.additionalData.toInt())
        }
    }




    private fun showTestSessionResultScreen(resultSessionId: Int){
        // Finishing first keeps the review screen off the back stack. The activity is still a
        // valid Context for starting the result screen.
        finish()
        TestSessionResultActivity.start(this, resultSessionId)
    }
}
