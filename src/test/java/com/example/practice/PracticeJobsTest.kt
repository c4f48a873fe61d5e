/*
 * Robolectric tests that drive the practice feature through its real screens: the section
 * selection pager, the practice session, the result dialog, the tablet main menu and the
 * dashboard's achievements. Shared helpers do most of the work. waitFor idles the main looper
 * until a value arrives, and laidOut gives a RecyclerView a fixed size so its view holders exist.
 * rows and row read the list of a pager page, and answer taps the rows of the question held by the
 * session's view model. Before each test the storage singletons are dropped, so every test starts
 * from empty storage and its later screens read back what earlier steps saved.
 */
package com.example.practice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.dashboard.feature.dashboard.DashboardActivity
import com.example.practice.data.session.PracticeSessionDatabaseRepository
import com.example.practice.features.session.PracticeActivity
import com.example.practice.features.session.PracticeSessionViewModel
import com.example.practice.features.start.PracticeSectionSelectionActivity
import com.example.practice.features.start.PracticeSectionSelectionFragment
import com.example.practice.features.start.sections.SectionSelectionFragment
import com.example.practice.features.start.sections.SectionSelectionType
import com.lorvimex.ocajavatest.ui.mainMenu.MainMenuActivity
import com.solbetix.achievements.AchievementsPreferencesImpl
import com.solbetix.content.data.ContentRepository
import com.solbetix.core.SectionSelection.SectionType
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.resetStorageSingletons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PracticeJobsTest {

    /**
     * Runs before each test so no database or repository from an earlier test carries its saved
     * sessions, answers or bookmarks into this one.
     */
    @Before
    fun freshStorage() {
        resetStorageSingletons()
        // The repository caches itself in a static field named instance; setting it to null
        // through reflection makes the next use build it again over the fresh storage.
        PracticeSessionDatabaseRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 3000 times, about 30 seconds of sleeps, running all queued main-thread work
     * before each check. Background work therefore gets time to post its results. Callers turn a
     * Boolean into a nullable with takeIf { it }, so false keeps the loop waiting just like null
     * does.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /**
     * Measures and lays out the list at an exact 1080 by 4000 size. Without a layout pass the list
     * binds no rows and findViewHolderForAdapterPosition returns null, so callers using !! would
     * throw.
     */
    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Page 0 is Start, 1 is Sections and 2 is Filters, as the tab titles asserted in the first
     * test show.
     */
    private fun selection(page: Int) = Robolectric.buildActivity(PracticeSectionSelectionActivity::class.java).setup().get().apply {
        findViewById<ViewPager>(R.id.viewPager).currentItem = page
    }

    /** The rows of a Sections or Filters page, once loaded. */
    private fun rows(activity: FragmentActivity, type: SectionSelectionType): List<View> {
        // Picks the page fragment whose "SectionType" argument matches the enum name, waiting
        // until the pager has added it.
        val page = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is SectionSelectionFragment && it.arguments?.getString("SectionType") == type.name } }
        val list = laidOut(page.requireView().findViewById(R.id.sectionList))
        // The list is filled after the page appears, so this waits for at least one item before
        // reading rows.
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        // The first layout ran while the list was still empty, so the list is laid out again here
        // for every position it reads.
        return (0 until list.adapter!!.itemCount).map { laidOut(list).findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun row(activity: FragmentActivity, name: String) =
        rows(activity, SectionSelectionType.Sections).run { firstOrNull { it.findViewById<TextView>(R.id.examName).text == name } ?: error(map { it.findViewById<TextView>(R.id.examName).text }.toString()) }

    /**
     * Each call takes the next recorded start from the activity's shadow, so two calls in a row
     * return two different intents.
     */
    private fun started(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }

    private fun settings(intent: Intent) = intent.getParcelableExtra<PracticeSessionStartSettings>("settings")!!

    /**
     * Returns only after the session's view model holds its first question, so callers can read
     * headers and answer at once.
     */
    private fun practice(intent: Intent): PracticeActivity {
        val activity = Robolectric.buildActivity(PracticeActivity::class.java, intent).setup().get()
        waitFor { model(activity).question.value }
        return activity
    }

    /**
     * Asks the activity's own ViewModelStore, so the test sees the same view model instance that
     * the screen observes.
     */
    private fun model(activity: PracticeActivity) = ViewModelProvider(activity).get(PracticeSessionViewModel::class.java)

    private fun header(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Ticks the correct answers, or the first wrong one, then presses Next until the screen moves on. */
    private fun answer(activity: PracticeActivity, correct: Boolean) {
        val model = model(activity)
        // The question and its number are read before any tap, because the later wait compares
        // against the number the screen had at this point.
        val question = model.question.value!!.question
        val number = model.screenState.value!!.currentQuestionNumber
        // A wrong answer is the first answer whose id is not among the correct ones. This throws
        // if every answer is marked correct.
        val ids = if (correct) question.correctAnswersIds else listOf(question.answers.first { it.id !in question.correctAnswersIds }.id)
        val list = laidOut(activity.findViewById(R.id.questionContentList))
        // The answer rows are the last items in the list. With 6 items and 4 answers, first is 2,
        // so answer i sits at position 2 + i.
        val first = list.adapter!!.itemCount - question.answers.size
        question.answers.forEachIndexed { i, a ->
            if (a.id !in ids) return@forEachIndexed
            val row = list.findViewHolderForAdapterPosition(first + i)!!.itemView
            // A multiple-choice question is ticked through its checkbox, while a single-choice row
            // takes the click on the row itself.
            if (question.isMultiChoice()) row.findViewById<CompoundButton>(R.id.checkbox).performClick() else row.performClick()
        }
        activity.findViewById<View>(R.id.nextQuestion).performClick()
        // After a wrong answer, or with explanations on, the first Next only shows the
        // explanation. A second Next is then needed to move on.
        if (!correct || model.screenState.value!!.isShowExplanationOn) {
            waitFor { model.question.value?.shouldShowExplanation?.takeIf { it } }
            activity.findViewById<View>(R.id.nextQuestion).performClick()
        }
        // The screen has moved on once the question number grows. On the last question,
        // screensToOpen becoming non-null counts instead, since no later question exists.
        waitFor { (model.screenState.value!!.currentQuestionNumber > number || model.screensToOpen.value != null).takeIf { it } }
    }

    @Test
    fun choosingAChapterAndAnsweringItShowsTheCountsEarned() {
        val start = selection(0)
        val tabs = start.findViewById<ViewPager>(R.id.viewPager).adapter!!
        assertEquals(listOf("Start", "Sections", "Filters"), (0..2).map { tabs.getPageTitle(it) })
        assertEquals(listOf("Not Answered Questions", "Wrong Answered Questions", "Bookmarked questions"),
            rows(selection(2), SectionSelectionType.Filters).map { it.findViewById<TextView>(R.id.examName).text })
        // The count is read from the screen once it shows a positive number, so the expected
        // settings match whatever the content holds.
        val count = waitFor { header(start, R.id.questionsCountTextView).toIntOrNull()?.takeIf { it > 0 } }
        start.findViewById<View>(R.id.startSessionButton).performClick()
        assertEquals(PracticeSessionStartSettings.newSession(count, SectionType.AllQuestions), settings(started(start)))

        val sections = selection(1)
        row(sections, "Domain 2.2").performClick()
        val session = practice(started(sections))
        // The expected total comes from the content file itself rather than from the screen being
        // tested.
        val total = runBlocking { ContentRepository.getInstance(context).questionsFile().allChapters.first { it.name == "Domain 2.2" }.questionsCnt }
        assertEquals("$total", header(session, R.id.totalQuestionsCountTextView))
        (0 until total).forEach { answer(session, it % 2 == 0) }

        // Even indexes were answered right, so for a total of 5 this gives 3 correct (0, 2, 4) and
        // 2 wrong (1, 3).
        val (correct, wrong) = (total + 1) / 2 to total / 2
        // Waits for the result dialog, which appears after the last answer has been handled.
        val result = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Correct: $correct\nWrong: $wrong", result.findViewById<TextView>(android.R.id.message).text.toString())
        // A new Sections page reads the saved answers, so the chapter row should now show the same
        // counts and none unanswered.
        val chapter = row(selection(1), "Domain 2.2")
        assertEquals(listOf("$correct", "$wrong", "0"), listOf(R.id.correctAnswers, R.id.wrongAnswers, R.id.unAnsweredQuestions).map { chapter.findViewById<TextView>(it).text.toString() })
    }

    /**
     * The sw600dp qualifier loads the tablet layouts, where the main menu shows the menu list and
     * content side by side instead of starting new screens.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    fun aTabletChoosesInTheMenuPaneAndStartsFromTheTabletStartPage() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        // The waitFor on the menu list returns the RecyclerView only once its adapter holds items,
        // so the rows can then be laid out and read.
        val master = laidOut(waitFor { menu.findViewById<RecyclerView>(R.id.menuItemsRecycler)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } })
        (0 until master.adapter!!.itemCount).map { master.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.titleTextView).text == "Practice" }.findViewById<View>(R.id.rootLayout).performClick()
        // On a tablet, choosing Practice puts the selection fragment into the menu's own content
        // pane under the tag "ContentFragment".
        waitFor { menu.supportFragmentManager.findFragmentByTag("ContentFragment") as? PracticeSectionSelectionFragment }
        assertEquals("Practice - Start", waitFor { menu.findViewById<TextView>(R.id.screenTitleTextView) }.text.toString())
        val count = waitFor { header(menu, R.id.newSessionQstCountTextView).toIntOrNull()?.takeIf { it > 0 } }
        menu.findViewById<View>(R.id.startButton).performClick()
        assertEquals(PracticeSessionStartSettings.newSession(count, SectionType.AllQuestions), settings(started(menu)))
    }

    @Test
    fun aSessionLeftHalfWayResumesAtTheSameQuestion() {
        val sections = selection(1)
        row(sections, "Practice exam 1").performClick()
        // The controller is kept so the test can pause this same activity later.
        val controller = Robolectric.buildActivity(PracticeActivity::class.java, started(sections)).setup()
        waitFor { model(controller.get()).question.value }
        // One right and one wrong answer move the session on to question 3.
        answer(controller.get(), true)
        answer(controller.get(), false)
        assertEquals("3", header(controller.get(), R.id.currentQuestionTextView))
        controller.get().findViewById<View>(R.id.imageButton).performClick()
        assertTrue(model(controller.get()).screenState.value!!.isBookmarked)
        controller.get().findViewById<View>(R.id.previousQuestion).performClick()
        assertEquals("2", header(controller.get(), R.id.currentQuestionTextView))
        // Pausing the activity is what writes the session. The lookup below then waits for that
        // write, running the query on Dispatchers.IO and retrying while it returns null.
        controller.pause()
        val dao = ApplicationDatabase.getInstance(context).allSessionsDao()
        val saved = waitFor { runBlocking(Dispatchers.IO) { dao.lastConcreteSession("Practice", "Practice exam 1") } }

        val start = selection(0)
        // The Start page shows Resume only once it has found the saved session. This resume
        // carries no section type.
        waitFor { start.findViewById<View>(R.id.resumeButton).takeIf { it.visibility == View.VISIBLE } }.performClick()
        assertEquals(PracticeSessionStartSettings.resumeSession(saved.id), settings(started(start)))

        val again = selection(1)
        row(again, "Practice exam 1").performClick()
        // Tapping a section with an unfinished session opens a dialog fragment inside a page
        // fragment, so this searches the pages' child fragment managers.
        val dialog = waitFor { again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is DialogFragment } as DialogFragment? }
        (waitFor { dialog.dialog } as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val resumed = started(again)
        // Accepting the dialog resumes the same stored session, now with SectionType.Exam.
        assertEquals(PracticeSessionStartSettings.resumeSession(saved.id, SectionType.Exam), settings(resumed))
        val session = practice(resumed)
        // The resumed screen returns to question 2, where the test left it, and keeps the one
        // right and one wrong answer.
        assertEquals("2", header(session, R.id.currentQuestionTextView))
        assertEquals(listOf("1", "1"), listOf(R.id.correctAnswersCount, R.id.wrongAnswersCount).map { header(session, it) })
        // Row 2 of the Filters page is "Bookmarked questions", in the order asserted in the first
        // test. The bookmark set earlier makes its total 1.
        assertEquals("1", rows(selection(2), SectionSelectionType.Filters)[2].findViewById<TextView>(R.id.totalQuestions).text.toString())
    }

    @Test
    fun tenRightAnswersOpenGoodStartCountingEachAnswerOnce() {
        // A new session of 25 questions over all sections, started straight from an intent without
        // the selection screen.
        val session = practice(Intent(context, PracticeActivity::class.java)
            .putExtra("settings", PracticeSessionStartSettings.newSession(25, SectionType.AllQuestions)))
        // with the explanation shown, each right answer takes two presses of Next: still one answer
        session.findViewById<View>(R.id.showExplanationCheckBox).performClick()
        val preferences = AchievementsPreferencesImpl(context)
        repeat(9) { answer(session, true) }
        // The pause gives any background saving time to finish, so an unlock after only nine
        // answers would be caught by the next assertion.
        Thread.sleep(200)
        assertFalse(preferences.isOpenedAchievement("correct_answers_10"))
        answer(session, true)
        waitFor { preferences.isOpenedAchievement("correct_answers_10").takeIf { it } }
        // The unlock also shows a custom toast whose title view holds the achievement name.
        waitFor { ShadowToast.showedCustomToast("Good Start", R.id.titleAchievement).takeIf { it } }

        // A new dashboard reads the stored achievement, so the unlocked row hides its lock icon.
        assertEquals(View.GONE, achievementRow("Good Start").findViewById<View>(R.id.lockedIcon).visibility)
    }

    /** The row of the dashboard's Achievements tab with this title. */
    private fun achievementRow(title: String): View {
        // Page 2 of the dashboard pager is the Achievements tab. The list appears once its adapter
        // is set.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<ViewPager>(R.id.containerViewPager).currentItem = 2
        val list = laidOut(waitFor { dashboard.findViewById<RecyclerView>(R.id.contentList)?.takeIf { it.adapter != null } })
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.title).text == title }
    }

    @Test
    fun settingABookmarkOpensBookmarkerAndRemovingOneCountsNothing() {
        val session = practice(Intent(context, PracticeActivity::class.java)
            .putExtra("settings", PracticeSessionStartSettings.newSession(25, SectionType.AllQuestions)))
        // The bookmark image button sits inside the bookmark button's layout and takes the click
        // itself.
        val bookmark = session.findViewById<View>(R.id.bookmarkButton).findViewById<View>(R.id.imageButton)
        repeat(3) { bookmark.performClick() } // set, removed, set again
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Waits for the first increment, then pauses so any late increment from the removal would
        // have landed before the exact check.
        waitFor { preferences.getInt("AchievementsBookmarksCount", 0).takeIf { it > 0 } }
        Thread.sleep(200)
        // Three clicks set, remove and set again, giving two increments; the removal adds none.
        assertEquals(2, preferences.getInt("AchievementsBookmarksCount", 0))
        assertTrue(AchievementsPreferencesImpl(context).isOpenedAchievement("bookmark_1"))
        assertEquals(View.GONE, achievementRow("Bookmarker").findViewById<View>(R.id.lockedIcon).visibility)
    }

    @Test
    fun anExamFromTheSectionsPageIsPractisedWhole() {
        // Uses the second exam of the content file, so its expected name and size come from the
        // content rather than the screen.
        val exam = runBlocking { ContentRepository.getInstance(context).questionsFile().exams[1] }
        val sections = selection(1)
        row(sections, exam.name).performClick()
        val intent = started(sections)
        // A row for a whole exam starts the session with SectionType.Exam, and the session holds
        // all of that exam's questions.
        assertEquals(SectionType.Exam, settings(intent).selectionType)
        val session = practice(intent)
        assertEquals(exam.allQuestions.size.toString(), header(session, R.id.totalQuestionsCountTextView))
    }
}
