/*
 * Exercises session storage against the application database. The first test saves a testing
 * session twice through AllSessionsSaveProcess and reads it back through the DAO. The second test
 * writes rows into the old tables and a flashcard preference, clears the migration flag, and runs
 * MigrationNoSql twice. It then checks that each old record lands once in the new store. setUp
 * first waits for the app's start-up migrations and only then drops the singletons, so each test
 * opens its own copies.
 */
package com.solbetix.sessions_storage

import android.app.Application
import org.robolectric.RuntimeEnvironment
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.solbetix.content.data.ContentRepository
import com.solbetix.core.SectionSelection
import com.solbetix.sessions_storage.domain.FlashCardSession
import com.solbetix.sessions_storage.domain.FlashcardsSession
import com.solbetix.sessions_storage.domain.PracticeSessionVersionConverter
import com.solbetix.sessions_storage.domain.SessionQuestion
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.sessions_storage.migrations.DatabaseOldDataSource
import com.solbetix.sessions_storage.migrations.MigrationNoSql
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionsStorageTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        awaitAppStart(context)
        resetStorageSingletons()
    }

    @Test
    fun testSessionIsSavedAndComesBackFromAllSessions() = runBlocking(Dispatchers.IO) {
        val dao = ApplicationDatabase.getInstance(context).allSessionsDao()
        // Each SessionQuestion gets its question's correct answer ids as the selection, so all
        // three are answered right and the score below is 100.
        val questions = ContentRepository.getInstance(context).questionsFile().allQuestions.take(3)
        // 1234L is the start time that identifies the row on the second save.
        val session = TestingSession(5000, 1, questions.map { SessionQuestion(it, it.correctAnswersIds) }, 1234L)
        val process = AllSessionsSaveProcess(dao)
        val id = process.saveTestSession(session)
        // Marking the session completed before the second save is what makes it appear in
        // allCompletedTestSessions below.
        session.isCompleted = true
        // Saved again with the same start time: the same row is updated.
        assertEquals(id, process.saveTestSession(session))
        val rows = dao.allSessions(SessionTypes.Test.name)
        assertEquals(1, rows.size)
        // The deserialised session holds only question ids; updateContentQuestions re-attaches the
        // content questions before percentsResult is read.
        val stored = TestingSession.deserialise(rows[0].contentJson)
        assertEquals(questions.map { it.id }, stored.questions.map { it.questionId })
        assertEquals(1, dao.allCompletedTestSessions().size)
        stored.updateContentQuestions(questions)
        assertEquals(100, stored.percentsResult)
    }

    @Test
    fun oldDataIsMigratedOnce() = runBlocking(Dispatchers.IO) {
        val db = ApplicationDatabase.getInstance(context)
        // Raw SQL writes the legacy tables directly, since these are the rows the migration reads
        // through DatabaseOldDataSource.
        val sql = db.openHelper.writableDatabase
        // An old finished test session with start time 555 and 50 percent.
        sql.execSQL("INSERT INTO TestSessions (HasAnswerIds, UserSession, TestTakingTime, Percents) VALUES (?, ?, ?, ?)",
            arrayOf(1, Gson().toJson(TestingSession(60000, 0, emptyList(), 555L)), 555L, 50))
        // An old practice session of questions 100 to 103, all answered, with 3 correct and 1
        // wrong; the converter must rebuild which ids are correct (100 to 102) and which are wrong
        // (103).
        sql.execSQL("INSERT INTO PracticeSessions (SelectionType, IdSection, QuestionIds, AnsweredIds, CorrectAnswersCount, " +
                "WrongAnswersCount, StoppedQuestion, CreationTime, IsCompleted) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf("Chapter", "11", "[100,101,102,103]", "[100,101,102,103]", 3, 1, 3, 777L, 0))
        // An active test session starting at 888, with questions 100 and 101 and one response:
        // question 101 is marked.
        sql.execSQL("INSERT INTO ActiveTestSession (Responses, QuestionsIds, StoppedQuestionIndex, TotalTime, StartingTime) VALUES (?, ?, ?, ?, ?)",
            arrayOf("[{\"questionId\":101,\"questionTime\":900,\"isMarked\":true,\"selectedAnswerIds\":[1010]}]", "[100,101]", 1, 9000L, 888L))
        FlashCardSession(context).cardsId = listOf("1", "2", "3")
        // The app's start migrated an empty database; an update brings old rows and no flag yet.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("DidMigrateNoSQL_v2").commit()

        // Running the migration twice checks that it copies only once: single() and the two-item
        // list below fail if any row is copied again.
        MigrationNoSql(context, DatabaseOldDataSource(context)).execute()
        MigrationNoSql(context, DatabaseOldDataSource(context)).execute()

        val dao = db.allSessionsDao()
        val tests = dao.allSessions(SessionTypes.Test.name).map { TestingSession.deserialise(it.contentJson) }
        // The old finished session (555) comes before the migrated active one (888).
        assertEquals(listOf(555L, 888L), tests.map { it.startTimeMilliseconds })
        // The active session's questions are 100 then 101, so the reversed flags put 101's mark
        // (true) first.
        assertEquals(listOf(true, false), tests[1].questions.map { it.isBookmarked }.reversed())
        val cards = FlashcardsSession.deserialize(dao.allSessions(SessionTypes.Flashcards.name).single().contentJson)
        assertEquals(listOf("1", "2", "3"), cards.cardsIds)
        val practiceRow = dao.allSessions(SessionTypes.Practice.name).single()
        // The converter turns the stored practice row into the current model, and the row's id is
        // kept.
        val practice = PracticeSessionVersionConverter(ContentRepository.getInstance(context)).convert(practiceRow)
        // Sorted, because only the set of correct ids is checked, not their order.
        assertEquals(listOf(100, 101, 102), practice.correctAnswerIds.sorted())
        assertEquals(listOf(103), practice.wrongAnswerIds)
        assertEquals(SectionSelection.SectionType.Chapter, practice.sectionType)
        assertEquals(practiceRow.id, practice.id)
    }
}
