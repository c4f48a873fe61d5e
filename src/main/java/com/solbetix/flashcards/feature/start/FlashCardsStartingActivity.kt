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

    private lateinit var copyViewModel: FlashcardsStartViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_cards_starting)
        setOwnBar(R.id.toolbar)
        view = findViewById(R.id.sessionView)
        view.setEventsListener(this)
        val viewModel: FlashcardsStartViewModel by viewModels {
            FlashcardsViewModelsFactory(view.context)
        }
        copyViewModel = viewModel
        viewModel.questionsCount.observe(this, object: Observer<Int> {
            override fun onChanged(questionsCount: Int) {
                view.setQuestionsCount(questionsCount)
            }
        })
        viewModel.startSelection.observe(this, object: Observer<FlashcardSessionStartSettings> {
            override fun onChanged(startSession: FlashcardSessionStartSettings) {
                this@FlashCardsStartingActivity.finish()
                FlashCardsSessionActivity.start(this@FlashCardsStartingActivity, startSession)
            }

        })
        viewModel.resumeInfo.observe(this, object: Observer<FlashcardsStartInfo?> {
            override fun onChanged(info: FlashcardsStartInfo?) {
                view.setProgressVisible(false)
                view.setQuestionsChangerEnabled(info != null)
                view.setResumeVisible(info != null && info.hasSavedSession)
                view.setResumeSectionName("Flashcards")
                view.setTotalQuestions(info?.totalCardsCount ?: 0)
                view.setResumeInfo(info?.resumeButtonInfo)
            }
        })
        view.setProgressVisible(true)
        view.setResumeVisible(false)
    }

    override fun onStartClicked() {
        copyViewModel.startNewSession()
    }

    override fun onResumeClicked() {
        copyViewModel.resumeSession()
    }

    override fun showQuestionsCountChanger(totalQuestions: Int, questionsCount: Int) {
        QuestionsCountPickerDialog.show(this,
            SessionSettingsImpl.getMinimumPracticeQuestions(),
            view.totalQuestions, view.questionsCount)
    }

    override fun onNewValueSelected(newQuestionsCount: Int) {
        copyViewModel.changeNumberCards(newQuestionsCount)
    }
}
