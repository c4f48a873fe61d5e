/*
 * Robolectric tests that run the dashboard tabs against real local storage and a folder-backed
 * cloud store. They cover exam domain scores, the tablet progress panel, the finished-tests list,
 * the last-sync label and a full sync from a fresh install. Before each test, the app start is
 * awaited, cached singletons and the repository's static instance are dropped, and Firebase is set
 * up anew; after each test, the cloud folder property is cleared. Each test seeds data on
 * Dispatchers.IO through the same sources the screens read, opens a screen, and polls the main
 * looper until its views fill.
 */
package com.example.dashboard

import android.app.Activity
import android.content.Context
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.dashboard.di.DashboardDiAccess
import com.example.dashboard.feature.dashboard.DashboardActivity
import com.example.dashboard.feature.dashboard.tablet.DashboardTabletFragment
import com.example.dashboard.feature.sync.SyncFirebaseViewModel
import com.example.dashboard.feature.sync.data.TestSessionsFirebaseNewFormatDataSource
import com.example.dashboard.feature.sync.data.UserProgressFirebaseDataSource
import com.example.test_session.di.TestSessionFactory
import com.example.test_session.features.reviewSession.ReviewTestSessionActivity
import com.example.test_session.data.TestSessionsRepository
import com.firebase.ui.auth.LocalSignInActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.solbetix.achievements.AchievementsFragment
import com.solbetix.content.data.ContentRepository
import com.solbetix.content.domain.Question
import com.solbetix.session_commons.data.QuestionAnswersDatabaseSource
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.sessions_storage.awaitAppStart
import com.solbetix.sessions_storage.resetStorageSingletons
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    /**
     * A new empty folder for each test; the sync test points the cloud store at it, so cloud data
     * never carries over between tests.
     */
    @get:Rule
    val cloudFolder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        awaitAppStart(context)
        resetStorageSingletons()
        // The field is static, so set accepts a null receiver; clearing it drops any repository
        // held from an earlier test.
        TestSessionsRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // FirebaseApp keeps its default app across tests in one process, and initializeApp refuses
        // a second default, so the instances are cleared first.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
    }

    @After
    fun unplugCloud() {
        // Removes the folder property the sync test sets, so it does not carry over to later
        // tests.
        System.clearProperty(FirebaseFirestore.FOLDER_PROPERTY)
    }

    /**
     * Runs a suspending block on Dispatchers.IO, blocking the test thread until it returns, and
     * passes back its result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls up to 300 times: idle the main looper, check, then sleep 20 ms, so a condition gets
     * about 300 times 20 = 6000 ms before the AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met in time")
    }

    /**
     * Builds a new DashboardActivity, switches its pager to the given position, and idles the main
     * looper, so that tab's fragment is attached before its views are looked up.
     */
    private fun openTab(position: Int): Activity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<ViewPager>(R.id.containerViewPager).currentItem = position
        shadowOf(getMainLooper()).idle()
        return activity
    }

    /**
     * Reads one TextView per attached child, in child order; RecyclerView children are only the
     * rows laid out, not every adapter item.
     */
    private fun rows(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** A completed test whose first [correct] of [questions] are answered right. */
    private fun session(start: Long, questions: List<Question>, correct: Int) =
        TestingSession(60_000, 0, questions.mapIndexed { i, q ->
            SessionQuestion(q, if (i < correct) q.correctAnswersIds else listOf(-1))
        }, start).apply { isCompleted = true }

    /**
     * Every question of the questions file, loaded through ContentRepository off the main thread.
     */
    private fun questions() = io { ContentRepository.getInstance(context).questionsFile() }.allQuestions

    @Test
    fun examTabShowsTheDomainPercentsTheAnswersEarned() {
        // Chapters of the pro questions file; ids() returns the question ids of the chapter with
        // the given name, and first throws if no chapter has it.
        val chapters = io { ContentRepository.getInstance(context).proQuestionsFile() }.allChapters
        fun ids(name: String) = chapters.first { it.name == name }.questionIds
        // Every question of domain 1 (Domain 1.1 and its associated Domain 2.1) right; one of domain 2
        // right at first, then wrong: its newest answer counts
        val domainOne = ids("Domain 1.1") + ids("Domain 2.1")
        val domainTwo = ids("Domain 1.2").first()
        io {
            // Each domainOne answer uses its question id as its time; the domainTwo pair uses
            // times -2 (right) and -1 (wrong), and -1 is later, so that question counts as wrong.
            QuestionAnswersDatabaseSource(context).saveAll(domainOne.map { QuestionAnswer(it.toLong(), it, emptyList(), true) } +
                QuestionAnswer(-2, domainTwo, emptyList(), true) + QuestionAnswer(-1, domainTwo, emptyList(), false))
        }

        val activity = openTab(0)
        val pager = activity.findViewById<ViewPager>(R.id.containerViewPager)
        // Tab titles in pager order, with position 2 holding an AchievementsFragment.
        assertEquals(listOf("Exam", "Results", "Achievements", "Sync"), (0 until 4).map { pager.adapter!!.getPageTitle(it) })
        assertTrue((pager.adapter as FragmentPagerAdapter).getItem(2) is AchievementsFragment)

        val list = activity.findViewById<RecyclerView>(R.id.domainsList)
        // Rows arrive asynchronously; three of them, one per exam domain, mean the scores are in.
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("${domainOne.size}", "0", "0"), rows(list, R.id.correctAnswers))
        assertEquals("${domainOne.size}", rows(list, R.id.totalQuestions)[0])
        // all of domain 1 right earns its whole 40% exam weight
        assertEquals(listOf("40", "0", "0"), rows(list, R.id.correctPercents))
        // Targets are the domains' exam weights, 40 + 35 + 25 = 100, and the approximate score is
        // the earned sum, 40 + 0 + 0 = 40%.
        assertEquals(listOf("40", "35", "25"), rows(list, R.id.targetPercents))
        assertEquals("40%", activity.findViewById<TextView>(R.id.approximatePercents).text.toString())
    }

    @Test
    fun tabletDashboardShowsTheProgressOfTheStoredAnswers() {
        val questions = questions()
        io {
            QuestionAnswersDatabaseSource(context).saveAll(listOf(
                QuestionAnswer(timeMilliseconds = 1, questionId = questions[0].id, isAnswerCorrect = true),
                QuestionAnswer(timeMilliseconds = 2, questionId = questions[1].id, isAnswerCorrect = false)
            ))
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist on the next line, but its
        // counts still arrive later, hence the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DashboardTabletFragment.newInstance()).commitNow()
        val correct = activity.findViewById<TextView>(R.id.correctCountTextView)
        waitUntil { correct.text.isNotEmpty() }
        // With 1 right and 1 wrong answer out of N questions, the panel shows 1, 1 and N - 2 not
        // answered; for 100 questions that would be 98.
        assertEquals("1 Questions", correct.text)
        assertEquals("1 Questions", activity.findViewById<TextView>(R.id.wrongCountTextView).text)
        assertEquals("${questions.size - 2} Questions", activity.findViewById<TextView>(R.id.notAnsweredTextView).text)
    }

    @Test
    fun resultsTabListsFinishedTestsNewestFirstWithTheirPercents() {
        // Two finished tests over the same four questions: 2 right is 2 / 4 = 50%, and 3 right is
        // 75%.
        val questions = questions().take(4)
        val repository = TestSessionFactory.createLocalSessionsRepository(context)
        io {
            repository.saveSession(session(1_000, questions, 2))
            repository.saveSession(session(2_000, questions, 3))
        }

        val activity = openTab(1)
        val list = activity.findViewById<RecyclerView>(R.id.content_list)
        waitUntil { list.childCount == 2 }
        // The test started at 2000 is newer, so it is listed first and the rows read 75 then 50.
        assertEquals(listOf("75", "50"), rows(list, R.id.progress_value))

        list.getChildAt(0).findViewById<View>(R.id.reviewButton).performClick()
        assertEquals(ReviewTestSessionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // a tap on a row whose place is being refreshed has no session to open
        list.adapter!!.notifyDataSetChanged()
        list.getChildAt(1).findViewById<View>(R.id.reviewResultButton).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun syncTabShowsTheLastSyncTimeOnTheTwentyFourHourClock() {
        // Stores a fixed evening time in epoch milliseconds under the key the sync tab reads; the
        // expected label shows the hour as 20, not 8, so the 24-hour clock and the day-month-year
        // order are both checked.
        val evening = LocalDateTime.of(2026, 12, 17, 20, 20, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("SynchronisedFirebaseProgressTime", evening).commit()
        assertEquals("17-12-2026, 20:20:05", openTab(3).findViewById<TextView>(R.id.lastSyncTimeTextView).text.toString())
    }

    @Test
    fun syncFromAFreshInstallPullsWhatAnotherInstallPushed() {
        // Another install signed in and pushed its answers and a finished test, then signed out.
        System.setProperty(FirebaseFirestore.FOLDER_PROPERTY, cloudFolder.root.path)
        // Signed in as the local user, the test writes the answers and one finished session
        // straight to the cloud, as another install would.
        FirebaseAuth.getInstance().signInLocalUser()
        val questions = questions().take(2)
        io {
            UserProgressFirebaseDataSource().saveAll(listOf(
                QuestionAnswer(5, questions[0].id, emptyList(), true),
                QuestionAnswer(6, questions[1].id, emptyList(), false)
            ))
            // This session gets 1 of its 2 questions right, 50%, with start time 3000; the pull
            // must keep both values.
            TestSessionsFirebaseNewFormatDataSource().saveSession(session(3_000, questions, 1))
        }
        // Signing out means the dashboard's sync must go through sign-in first.
        FirebaseAuth.getInstance().signOut()

        val activity = openTab(3)
        activity.findViewById<View>(R.id.sinchronise).performClick()
        // The sync tap starts the sign-in screen for a result; building that screen from the same
        // intent and feeding its result code and intent back lets the sync go on as if the user
        // signed in.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val signInScreen = Robolectric.buildActivity(LocalSignInActivity::class.java, signIn.intent).setup().get()
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(signInScreen).resultCode, shadowOf(signInScreen).resultIntent)

        val lastSync = activity.findViewById<TextView>(R.id.lastSyncTimeTextView)
        // The label reads Never until a sync completes, so any other text means the pull finished.
        waitUntil { lastSync.text != "Never" }
        // leaving the tab and coming back shows the stored time again, as no new sync ran
        val evening = LocalDateTime.of(2026, 12, 17, 20, 20, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("SynchronisedFirebaseProgressTime", evening).commit()
        // Leaving for tab 0 and coming back to tab 3, each followed by a looper idle, makes the
        // tab show the overwritten stored time.
        val pager = activity.findViewById<ViewPager>(R.id.containerViewPager)
        pager.currentItem = 0
        shadowOf(getMainLooper()).idle()
        pager.currentItem = 3
        shadowOf(getMainLooper()).idle()
        assertEquals("17-12-2026, 20:20:05", activity.findViewById<TextView>(R.id.lastSyncTimeTextView).text.toString())
        val local = io { QuestionAnswersDatabaseSource(context).getAll() }
        // Pulled answers are compared as a set of question id and correctness pairs, so their
        // order does not matter.
        assertEquals(setOf(questions[0].id to true, questions[1].id to false), local.map { it.questionId to it.isAnswerCorrect }.toSet())
        val sessions = io { TestSessionFactory.createLocalSessionsRepository(context).allSessions() }
        // Exactly one local session, with the pushed start time 3000 and 50 percent.
        assertEquals(listOf(3_000L to 50), sessions.map { it.startTimeMilliseconds to it.percentsResult })
        // a second sync uploads no copy of the session it pulled
        val again = DashboardDiAccess.getComponent(context).syncFirebaseViewModel
        again.sync()
        waitUntil { again.status.value == SyncFirebaseViewModel.StatusSyncing.Success }
        // Still one cloud session: the one pushed at the start, with no copy added.
        assertEquals(1, io { TestSessionsFirebaseNewFormatDataSource().allSessions() }.size)
    }
}
