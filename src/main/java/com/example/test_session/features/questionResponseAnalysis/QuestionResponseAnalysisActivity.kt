/*
 * Shows the explanation of one answered question. A caller opens it through start with a parcelled
 * request. onCreate reads the request back and asks the ViewModel to look the question up. The
 * observed LiveData then hides the progress bar and either renders the question or closes the
 * screen with a message. listenViewModel runs before the lookup is requested, so the progress bar
 * is visible first. A bottom sheet stays hidden until the question view reports code output, and
 * the report action may first need a permission grant that resumes in onRequestPermissionsResult.
 */
package com.example.test_session.features.questionResponseAnalysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.example.content_utils.QuestionReporter
import com.example.content_utils.ReportQuestionPermission
import com.example.content_utils.questionContentView.QuestionAdapter
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.utils.extensions.applyVisibilityFlag
import com.solbetix.utils.extensions.setOwnBar
import kotlinx.android.synthetic.main.activity_response_question.*

class QuestionResponseAnalysisActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_REQUEST = "request"

        /**
         * Stores the request under EXTRA_REQUEST, the same key onCreate uses to read it back.
         */
        fun start(context: Context, request: ResponseAnalysisRequest) {
            val intent = Intent(context, QuestionResponseAnalysisActivity::class.java)
            intent.putExtra(EXTRA_REQUEST, request)
            context.startActivity(intent)
        }
    }

    // Each assignment sets the loading view's visibility to match the new value.
    private var isLoadingProgressVisible: Boolean = false
        set(value) {
            field = value
            loadingProgress.applyVisibilityFlag(value)
        }

    // Assigning true expands the bottom sheet and false hides it. setUpViews assigns false, so the
    // sheet starts hidden.
    private var isShowRunCodeVisible: Boolean = false
        set(value) {
            field = value
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = if (value) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
        }

    // The factory builds this on first access and it survives configuration changes, so a
    // recreated activity observes the question that was already loaded.
    private val viewModel: QuestionResponseAnalysisViewModel by viewModels { TestSessionViewModelsFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_response_question)
        setOwnBar(R.id.toolbar)
        setUpViews()
        listenViewModel()
        // Runs while the ViewModel holds no question: on first creation, and after the process was
        // killed. After a configuration change the last question is redelivered without a lookup.
        if (viewModel.question.value == null) {
            val request = intent.getParcelableExtra<ResponseAnalysisRequest>(EXTRA_REQUEST)
            // Without a request there is nothing to analyse, so the screen closes.
            if (request != null) {
                // The lookup runs asynchronously, and its result arrives through the observer
                // registered in listenViewModel.
                viewModel.showAnalysis(request.questionId, request.selectedAnswerIds)
            } else finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question_analysis, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionReportQuestion -> {
                reportQuestion()
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Runs after the user answers the prompt raised by askPermission in reportQuestion. The
        // report goes ahead only when the permission was granted, and otherwise nothing happens.
        val weGotPermission = ReportQuestionPermission().weGotPermissionFromUser(requestCode, grantResults)
        if (weGotPermission) {
            QuestionReporter().report(this)
        }
    }

    private fun showNoQuestionFound() {
        Toast.makeText(this, "Couldn't find the question", Toast.LENGTH_LONG).show()
        finish()
    }

    private fun showQuestionAnalysis(question: SessionQuestion) {
        questionContentView.showExplanation(question)
    }

    private fun setUpViews() {
        // Each time the question view reports code output, the sheet expands and shows that text,
        // replacing any earlier output.
        questionContentView.eventsListenerAdapter = object : QuestionAdapter.Events {
            override fun onShowCode(codeOutput: String) {
                isShowRunCodeVisible = true
                outputArea.text = codeOutput
            }
        }
        isShowRunCodeVisible = false
    }

    private fun reportQuestion() {
        val permission = ReportQuestionPermission()
        val havePermission = permission.havePermission(this)
        if (havePermission) {
            QuestionReporter().report(this)
        } else {
            permission.askPermission(this)
        }
    }

    private fun listenViewModel() {
        // Progress shows until the first value arrives. After a configuration change the stored
        // question is delivered at once and hides it again.
        isLoadingProgressVisible = true
        viewModel.question.observe(this, Observer { question ->
            isLoadingProgressVisible = false

            // A null value means the lookup found nothing, so the user is told and the screen
            // closes.
            if (question == null) showNoQuestionFound()
            else showQuestionAnalysis(question)
        })
    }
}
