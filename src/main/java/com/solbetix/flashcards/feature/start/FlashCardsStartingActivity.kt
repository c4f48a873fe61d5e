/*
 * Runs the screen shown before a flashcard session. The activity binds a StartSessionView,
 * forwards its button and picker events to FlashcardsStartViewModel, and redraws the view from
 * three LiveData streams. These are the chosen card count, the resume info once it loads, and the
 * start settings. The start settings close this screen and open the session activity.
 */
package com.solbetix.flashcards.feature.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.flashcards.R
import com.solbetix.flashcards.domain.FlashcardSessionStartSettings
import com.solbetix.flashcards.domain.FlashcardsStartInfo
import com.solbetix.flashcards.feature.FlashcardsViewModelsFactory
import com.solbetix.flashcards.feature.session.FlashCardsSessionActivity
import com.solbetix.ui_components.QuestionsCountPickerDialog
import com.solbetix.ui_components.StartSessionView
import com.solbetix.ui_components.StartSessionViewContract
import com.solbetix.utils.extensions.setOwnBar

class FlashCardsStartingActivity : AppCompatActivity(),
        StartSessionViewContract.Events, QuestionsCountPickerDialog.Events {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FlashCardsStartingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var view: StartSessionView

    /**
     * The factory reads view.context, so the first access must come after view is set in onCreate,
     * or the lateinit field throws.
     */
    private val viewModel: FlashcardsStartViewModel by viewModels {
        FlashcardsViewModelsFactory(view.context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_cards_starting)
        setOwnBar(R.id.toolbar)
        view = findViewById(R.id.sessionView)
        view.eventsListener = this
        viewModel.questionsCount.observe(this, object: Observer<Int> {
            override fun onChanged(questionsCount: Int) {
                view.questionsCount = questionsCount
            }
        })
        viewModel.startSelection.observe(this, object: Observer<FlashcardSessionStartSettings> {
            override fun onChanged(startSession: FlashcardSessionStartSettings) {
                // This screen finishes before the session starts, so leaving the session does not
                // come back here.
                this@FlashCardsStartingActivity.finish()
                FlashCardsSessionActivity.start(this@FlashCardsStartingActivity, startSession)
            }

        })
        viewModel.resumeInfo.observe(this, object: Observer<FlashcardsStartInfo?> {
            override fun onChanged(info: FlashcardsStartInfo?) {
                view.isProgressVisible = false
                // A null info keeps the card-count picker disabled and hides resume. Resume also
                // needs a saved session.
                view.isQuestionsChangerEnabled = info != null
                view.isResumeVisible = info != null && info.hasSavedSession
                view.resumeSectionName = "Flashcards"
                view.totalQuestions = info?.totalCardsCount ?: 0
                view.resumeInfo = info?.resumeButtonInfo
            }
        })
        // These starting states are set after the observers are registered. LiveData delivers
        // values only once the activity is started, so a value that has already loaded still
        // replaces them.
        view.isProgressVisible = true
        view.isResumeVisible = false
    }

    override fun onStartClicked() {
        viewModel.startNewSession()
    }

    override fun onResumeClicked() {
        viewModel.resumeSession()
    }

    override fun showQuestionsCountChanger(totalQuestions: Int, questionsCount: Int) {
        // The passed arguments are ignored. The dialog uses the view's current totals and the
        // app-wide minimum.
        QuestionsCountPickerDialog.show(this,
            SessionSettingsImpl.minimumPracticeQuestions,
            view.totalQuestions, view.questionsCount)
    }

    override fun onNewValueSelected(newQuestionsCount: Int) {
        // The picked count goes to the view model, which reports it back through questionsCount to
        // update the view.
        viewModel.changeNumberCards(newQuestionsCount)
    }
}
