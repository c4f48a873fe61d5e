/*
 * Checks how the local user-progress repository merges answered ids. replaceExistingWith sets a
 * base, appendNewProgress overrides it, and appendOldProgress only adds ids never tried. The
 * result is read back through a second localRepository call and fed into UserProgressData.
 */
package com.solbetix.user_progress

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.solbetix.user_progress.di.UserProgressFactory
import com.solbetix.user_progress.domain.AnsweredQuestionIds
import com.solbetix.user_progress.domain.UserProgressData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserProgressTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun progressCountsNewAnswersOverOldOnes() = runBlocking {
        val repository = UserProgressFactory.localRepository(context)
        repository.replaceExistingWith(AnsweredQuestionIds(listOf("1", "2"), listOf("3")))
        // After the replace, correct is {1,2} and wrong is {3}; the new progress moves 3 to
        // correct and 2 to wrong, leaving correct {1,3} and wrong {2}.
        repository.appendNewProgress(AnsweredQuestionIds(listOf("3"), listOf("2")))
        // Old progress adds only ids never tried: 1 stays correct, 4 is new.
        repository.appendOldProgress(AnsweredQuestionIds(listOf("4"), listOf("1")))
        // Read through a second localRepository call, not the instance that wrote it.
        val ids = UserProgressFactory.localRepository(context).getAnsweredQuestionIds()
        assertEquals(setOf("1", "3", "4"), ids.correctIds.toSet())
        assertEquals(setOf("2"), ids.wrongIds.toSet())
        val data = UserProgressData(ids.wrongIds.size, 6, ids.correctIds.size, 2)
        assertEquals(10, data.totalQuestions)
        assertEquals(1, data.attemptedCnt)
    }
}
