/*
 * Robolectric tests for the timed test session: the start screen with count, resume and exam
 * choice, a full session and its stored results, the result tabs, the analysis and review screens,
 * and the tablet panes. waitFor polls the main looper for a value, and laidOut sizes lists so
 * their rows can be tapped. answer ticks rows for the question held by the session's view model
 * but presses nothing else, so callers press Next themselves. restored builds a screen a second
 * time from a Bundle saved by an earlier copy. Before each test the storage singletons and the
 * repository's static instance are dropped, so stored sessions come only from the test itself.
 */
package com.example.test_session

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.test_session.di.TestSessionFactory
import com.example.test_session.features.questionResponseAnalysis.QuestionResponseAnalysisActivity
import com.example.test_session.features.resultSession.TestSessionResultActivity
import com.example.test_session.features.reviewSession.ReviewTestSessionActivity
import com.example.test_session.features.session.TestSessionActivity
import com.example.test_session.features.session.TestSessionFragment
import com.example.test_session.features.session.TestSessionViewModel
import com.example.test_session.features.start.TestSessionStartActivity
import com.example.test_session.features.start.tablet.TestSessionStartTabletFragment
import com.solbetix.session_commons.MainMenuMasterTabletViewModel
import com.solbetix.session_commons.data.QuestionAnswersDatabaseSource
import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Before
import com.example.test_session.data.TestSessionsRepository
import com.solbetix.sessions_storage.resetStorageSingletons
import com.solbetix.ui_components.utils.StartSessionPreference
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestSessionJobsTest {

    @Before
    fun dropSingletons() {
        resetStorageSingletons()
        // The repository keeps itself in a static field named instance; clearing it through
        // reflection makes the next use build it over the fresh storage.
        TestSessionsRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Each read of this getter asks the factory for a repository.
     */
    private val repository get() = TestSessionFactory.createLocalSessionsRepository(context)

    private fun <T> waitFor(value: () -> T?): T {
        // Up to 1500 polls of 10 ms, about 15 seconds, idling the main looper before each check
        // and retrying while the value is null.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun nextStarted(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }

    /**
     * Points the intent at the activity class, so callers can pass a bare Intent that carries only
     * extras.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent.setClass(context, A::class.java)).setup().get()

    /** The screen as the system brings it back after killing the process: saved state, new view models. */
    private inline fun <reified A : Activity> restored(intent: Intent): A {
        val state = Bundle()
        // The first copy is fully set up and then saves its state into the bundle. The second copy
        // is created from that state with its own ViewModelStore, so it cannot lean on view models
        // kept in memory.
        Robolectric.buildActivity(A::class.java, intent.setClass(context, A::class.java)).setup().saveInstanceState(state)
        return Robolectric.buildActivity(A::class.java, intent).setup(state).get()
    }

    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun rows(activity: Activity) = laidOut(activity.findViewById(R.id.questionContentList))

    /** Ticks the answers on screen: the correct ones, or the first wrong one. */
    private fun answer(activity: TestSessionActivity, correct: Boolean) {
        val question = ViewModelProvider(activity).get(TestSessionViewModel::class.java).question.value!!.question
        val ids = if (correct) question.correctAnswersIds else listOf(question.answers.first { it.id !in question.correctAnswersIds }.id)
        val list = rows(activity)
        // The answer rows end the list. With 7 items and 4 answers, answer i is at position 3 + i.
        val first = list.adapter!!.itemCount - question.answers.size
        question.answers.forEachIndexed { i, a ->
            if (a.id !in ids) return@forEachIndexed
            val row = list.findViewHolderForAdapterPosition(first + i)!!.itemView
            // Multiple-choice rows are ticked through the checkbox, and single-choice rows through
            // a click on the row.
            if (question.isMultiChoice()) row.findViewById<CompoundButton>(R.id.checkbox).performClick() else row.performClick()
        }
    }

    private fun newSession(): TestSessionActivity =
        open(Intent().putExtra("settings", TestSessionStartSettings(false, 25, -1, emptyList())))

    private fun next(activity: Activity) = activity.findViewById<View>(R.id.nextQuestion).performClick()

    private fun awaitQuestion(activity: TestSessionActivity) =
        waitFor { ViewModelProvider(activity).get(TestSessionViewModel::class.java).question.value }

    @Test
    fun startScreenChangesCountStartsAndOffersResume() {
        val paused = Robolectric.buildActivity(TestSessionActivity::class.java, Intent(context, TestSessionActivity::class.java)
            .putExtra("settings", TestSessionStartSettings(false, 25, -1, emptyList()))).setup()
        awaitQuestion(paused.get())
        // Pausing writes the session. The wait then retries until the stored session has an id
        // above 0.
        paused.pause()
        val saved = waitFor { runBlocking(Dispatchers.IO) { repository.lastSessionLight() }?.takeIf { it.id > 0 } }

        val start = Robolectric.buildActivity(TestSessionStartActivity::class.java).setup().get()
        // The Resume button turns visible only after the start screen has found the saved session.
        waitFor { start.findViewById<View>(R.id.resumeButton).takeIf { it.visibility == View.VISIBLE } }
        start.findViewById<View>(R.id.changeQuestionsCountButton).performClick()
        // Idling lets the dialog fragment be added and shown before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = start.supportFragmentManager.findFragmentByTag("questionsCountDialog") as DialogFragment
        val dialog = picker.dialog as AlertDialog
        // Moves the picker to its largest value and keeps that number as the expected count.
        val count = dialog.findViewById<NumberPicker>(R.id.numberPicker)!!.run { value = maxValue; value }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count.toString(), start.findViewById<TextView>(R.id.questionsCountTextView).text.toString())

        start.findViewById<View>(R.id.resumeButton).performClick()
        val resume = nextStarted(start).getParcelableExtra<TestSessionStartSettings>("settings")!!
        // Resume takes the count changed on this screen together with the saved session's id.
        assertEquals(TestSessionStartSettings(true, count, saved.id, emptyList()), resume)

        // an id saved for an exam the list no longer has selects nothing
        StartSessionPreference(context).setSelectedExamIds(listOf(999))
        val again = Robolectric.buildActivity(TestSessionStartActivity::class.java).setup().get()
        val exams = waitFor { again.findViewById<RecyclerView>(R.id.examNamesRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        // Starting by exam stays disabled while the stored selection matches no exam in the list.
        assertFalse(again.findViewById<View>(R.id.startExamSelectionButton).isEnabled)
        laidOut(exams).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        again.findViewById<View>(R.id.startExamSelectionButton).performClick()
        val fresh = nextStarted(again).getParcelableExtra<TestSessionStartSettings>("settings")!!
        // The fresh start carries no resume, the chosen count and the one exam tapped, and the
        // start screen then finishes.
        assertEquals(listOf(false, count, 1), listOf(fresh.shouldResume, fresh.questionsCount, fresh.examIdsSelected.size))
        assertTrue(again.isFinishing)
    }

    @Test
    fun takingASessionShowsTheScoreItEarned() {
        val session = newSession()
        awaitQuestion(session)
        val total = ViewModelProvider(session).get(TestSessionViewModel::class.java).screenState.value!!.totalQuestions
        // Bookmarks question 1, then goes to question 2 and back, which leaves question 1 blank
        // once before its real answer.
        session.findViewById<View>(R.id.bookmarkQuestion).performClick()
        next(session)
        session.findViewById<View>(R.id.previousQuestion).performClick()
        // Each idleFor moves the looper clock on by one second, so the question timer shows two
        // seconds.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals("1", session.findViewById<TextView>(R.id.question_nr).text.toString())
        assertEquals("00:02", session.findViewById<TextView>(R.id.question_time).text.toString())
        var correct = 0
        // in turn: wrong, right, left blank
        for (i in 0 until total) {
            // The pattern repeats every three questions: index 0 wrong, 1 right, 2 blank. For 25
            // questions that gives 8 right, at indexes 1, 4 up to 22.
            if (i % 3 < 2) answer(session, i % 3 == 1)
            if (i % 3 == 1) correct++
            next(session)
            Thread.sleep(2) // the answers store is keyed by the time of the answer
            // No question is awaited after the last Next, because that press ends the session and
            // opens the results.
            if (i < total - 1) awaitQuestion(session)
        }
        val results = nextStarted(session)
        assertEquals(TestSessionResultActivity::class.java.name, results.component!!.className)
        val stored = runBlocking(Dispatchers.IO) { repository.getSessionWithId(results.getIntExtra("SessionId", -1)) }!!
        // The stored session is marked completed and keeps the bookmark set on question 1.
        assertTrue(stored.isCompleted && stored.questions[0].isBookmarked)
        // newest answer per question: the first question was also left blank once, before Previous
        val answers = waitFor { runBlocking(Dispatchers.IO) { QuestionAnswersDatabaseSource(context).getAll() }
            .sortedBy { it.timeMilliseconds }.associateBy { it.questionId }.takeIf { it.size == total } }
        // The answers store and the stored session must agree on each question's chosen ids and
        // correctness.
        assertEquals(stored.questions.map { Triple(it.questionId, it.userAnswerIds, it.isAnswerCorrect()) },
            stored.questions.map { answers[it.questionId]?.run { Triple(questionId, selectedAnswerIds, isAnswerCorrect) } })
        assertEquals((0 until total).map { it % 3 == 1 }, stored.questions.map { it.isAnswerCorrect() })

        val screen = open<TestSessionResultActivity>(results)
        // Integer division rounds down, so 8 right out of 25 gives 32.
        val percents = correct * 100 / total
        val shown = waitFor { screen.findViewById<View>(R.id.totalPercents)?.findViewById<TextView>(R.id.numberTextView)?.text?.toString()?.takeIf { it.all(Char::isDigit) } }
        assertEquals(percents.toString(), shown)
        // The status compares the percentage with the passing minimum from the app's resources.
        val passed = percents >= context.resources.getInteger(R.integer.passing_percents_minimum)
        assertEquals(if (passed) "Succeeded" else "Failed", screen.findViewById<TextView>(R.id.statusIndicator).text.toString())
    }

    private fun storedSession(): Int = runBlocking(Dispatchers.IO) {
        // Builds a completed session from the first three questions of the content: one answered
        // right, one with an answer id no question uses, and one left blank.
        val questions = ContentRepository.getInstance(context).questionsFile().allQuestions.take(3)
        val answered = listOf(
            SessionQuestion(questions[0], questions[0].correctAnswersIds.toList(), false, 4000),
            SessionQuestion(questions[1], listOf(-5), true, 2000),
            SessionQuestion(questions[2], emptyList(), false, 1000))
        // saveSession returns the stored id as a Long; the screens take it as an Int extra.
        repository.saveSession(TestingSession(7000, 0, answered, 1L).apply { isCompleted = true }).toInt()
    }

    @Test
    fun resultTabsListNumbersOpenAnalysisAndChapters() {
        val id = storedSession()
        val screen = open<TestSessionResultActivity>(Intent().putExtra("SessionId", id))
        val pager = screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.containerViewPager)
        // Page 1 is a grid with one cell per stored question, so it should hold three items.
        pager.currentItem = 1
        val grid = waitFor { screen.findViewById<RecyclerView>(R.id.content_list)?.takeIf { it.adapter?.itemCount == 3 } }
        // Tapping a cell opens the analysis of that question.
        laidOut(grid).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val analysis = nextStarted(screen)
        assertEquals(QuestionResponseAnalysisActivity::class.java.name, analysis.component!!.className)
        val explained = open<QuestionResponseAnalysisActivity>(analysis)
        waitFor { explained.findViewById<RecyclerView>(R.id.questionContentList).adapter?.itemCount?.takeIf { it > 0 } }
        // The analysis must fill its list again when built from saved state, not only when first
        // opened.
        val explainedAgain = restored<QuestionResponseAnalysisActivity>(analysis)
        waitFor { explainedAgain.findViewById<RecyclerView>(R.id.questionContentList).adapter?.itemCount?.takeIf { it > 0 } }

        pager.currentItem = 2
        val chapters = waitFor { screen.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.takeIf { it.itemCount > 0 } }
        // The three questions can fall in one, two or three chapters, so only that range is
        // checked.
        assertTrue(chapters.itemCount in 1..3)
    }

    @Test
    fun reviewWalksThroughAndEndsOnTheResults() {
        val id = storedSession()
        val review = open<ReviewTestSessionActivity>(Intent().putExtra("TestSessionId", id))
        val number = review.findViewById<TextView>(R.id.question_nr)
        waitFor { number.text.toString().takeIf { it == "1" } }
        // Two presses of Next move from question 1 to question 3, the last one.
        next(review); next(review)
        assertEquals("3", number.text.toString())
        // Next on the last question opens the results for the same session id.
        next(review)
        val results = nextStarted(review)
        assertEquals(id, results.getIntExtra("SessionId", -1))
        // A review rebuilt from saved state starts again at question 1.
        val reviewAgain = restored<ReviewTestSessionActivity>(Intent().putExtra("TestSessionId", id))
        waitFor { reviewAgain.findViewById<TextView>(R.id.question_nr).text.toString().takeIf { it == "1" } }
    }

    @Test
    fun tabletPanesStartAndRunASession() {
        // The stored exam selection matches no exam, so the pane starts with nothing chosen.
        StartSessionPreference(context).setSelectedExamIds(listOf(999))
        // A bare host activity holds the pane, with commitNow adding it at once.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pane = TestSessionStartTabletFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, pane).commitNow()
        val exams = waitFor { host.findViewById<RecyclerView>(R.id.examNamesRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        assertFalse(host.findViewById<View>(R.id.startExamSelectionButton).isEnabled)
        laidOut(exams).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.findViewById<View>(R.id.startExamSelectionButton).performClick()
        // In the pane, Start writes the settings into the activity-scoped menu view model instead
        // of starting a screen.
        val menu = ViewModelProvider(host).get(MainMenuMasterTabletViewModel::class.java)
        val settings = menu.testSessionStartSettings.value!!
        assertEquals(1, settings.examIdsSelected.size)
        // the pane's view made again (back from the back stack) starts nothing by itself
        menu.testSessionStartSettings.value = null
        // Detaching and attaching the pane destroys and rebuilds its view. The settings must stay
        // null afterwards.
        host.supportFragmentManager.beginTransaction().detach(pane).commitNow()
        host.supportFragmentManager.beginTransaction().attach(pane).commitNow()
        assertNull(menu.testSessionStartSettings.value)

        // Putting the session fragment in the pane's place with those settings runs the session in
        // the same host.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, TestSessionFragment.newInstance(settings)).commitNow()
        waitFor { host.findViewById<TextView>(R.id.question_nr).text.toString().takeIf { it == "1" } }
        // The question list holds more than two rows once the first question is shown.
        assertTrue(rows(host).adapter!!.itemCount > 2)
    }
}
