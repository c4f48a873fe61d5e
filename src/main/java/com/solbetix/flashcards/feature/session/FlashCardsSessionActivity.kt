/*
 * Runs a flashcard session screen. Buttons forward to FlashcardsSessionViewModel, and three
 * LiveData streams drive the UI back: cardsCount sets up or closes the pager, screenState redraws
 * the progress, labels and current page, and screensToOpen closes the screen. The session starts
 * from the Parcelable settings in the launch intent, but only on a fresh create, and it is saved
 * on every onStop.
 */
package com.solbetix.flashcards.feature.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.solbetix.achievements.AchievementOperation
import com.solbetix.achievements.AchievementsObserver
import com.solbetix.flashcards.R
import com.solbetix.flashcards.domain.FlashcardSessionStartSettings
import com.solbetix.flashcards.feature.FlashcardsViewModelsFactory
import com.solbetix.flashcards.feature.session.cardsAdapter.FlashcardsAdapter
import com.solbetix.utils.extensions.setOwnBar

class FlashCardsSessionActivity : AppCompatActivity() {

    companion object {
        /**
         * Extra key shared by start and onCreate; both must use it for the settings to arrive.
         */
        private const val START_SETTINGS = "FlashcardSessionStartSettings"

        fun start(context: Context, settings: FlashcardSessionStartSettings) {
            val intent = Intent(context, FlashCardsSessionActivity::class.java)
            intent.putExtra(START_SETTINGS, settings)
            context.startActivity(intent)
        }
    }

    /**
     * viewModels keeps one instance across configuration changes, which is why onCreate starts the
     * session only when there is no saved state.
     */
    private val viewModel: FlashcardsSessionViewModel by viewModels {
        FlashcardsViewModelsFactory(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_cards_session)
        setOwnBar(R.id.toolbar)
        val pager = findViewById<ViewPager2>(R.id.cardsPager)
        // The view model holds the current card; the pager only follows it.
        pager.isUserInputEnabled = false
        val nextButton = findViewById<Button>(R.id.nextButton)
        val previousButton = findViewById<Button>(R.id.previousButton)
        val knownButton = findViewById<Button>(R.id.knownButton)
        nextButton.setOnClickListener { viewModel.moveNext() }
        previousButton.setOnClickListener { viewModel.morePreviously() }
        knownButton.setOnClickListener { viewModel.toggleKnownCardFlag() }
        findViewById<Button>(R.id.randomButton).setOnClickListener { viewModel.randomiseCards() }

        // A negative count closes the screen. Any other count installs a fresh adapter built with
        // that count, replacing the previous one.
        viewModel.cardsCount.observe(this, Observer { count ->
            if (count < 0) {
                finish()
            } else {
                pager.adapter = FlashcardsAdapter(count, this)
            }
        })
        viewModel.screenState.observe(this, Observer { state ->
            findViewById<ProgressBar>(R.id.progressBar).progress = state.progress.toInt()
            findViewById<TextView>(R.id.cardNumberTextView).text =
                getString(R.string.flashcards_card_number, state.currentCardNumber, state.totalCardsCount)
            previousButton.visibility = if (state.previousButtonVisible) View.VISIBLE else View.INVISIBLE
            nextButton.setText(if (state.finishButtonVisible) R.string.flashcards_finish else R.string.flashcards_next)
            knownButton.setText(if (state.cardKnown) R.string.flashcards_known else R.string.flashcards_mark_known)
            // Card numbers start at 1, and 0 means no card yet, as in emptyState. So card 3 maps
            // to page index 2, and 0 leaves the pager unchanged. The jump is not animated because
            // the model drives paging.
            if (state.currentCardNumber > 0) {
                pager.setCurrentItem(state.currentCardNumber - 1, false)
            }
        })
        // Any emitted value closes this screen; the value itself is ignored.
        viewModel.screensToOpen.observe(this, Observer {
            finish()
        })

        if (savedInstanceState == null) {
            // If the extra is missing, this returns quietly and no session is started.
            val settings = intent.getParcelableExtra<FlashcardSessionStartSettings>(START_SETTINGS) ?: return
            viewModel.startSession(settings)
            // The session-started achievement is counted only for new sessions, so resuming a
            // session doesn't count it again.
            if (!settings.shouldResume) {
                AchievementsObserver(this, AchievementOperation.FlashCardSessionStarted).start()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving at onStop covers leaving by the home button, by switching apps or by finish,
        // before the process may be killed.
        viewModel.saveSession()
    }
}
