/*
 * Assembles a practice session repository by building its collaborators from a single Context:
 * content, stored sessions, exam info, user progress, preference-backed bookmarks and recorded
 * answers. Callers need only a Context and never wire these dependencies themselves.
 */
package com.example.practice.data

import android.content.Context

import com.example.practice.data.bookmarks.BookmarkedPracticeQuestionsDatabase
import com.example.practice.data.session.PracticeSessionDatabaseRepository
import com.solbetix.application_settings.ExamInfoLiveRepository
import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.data.QuestionAnswersDatabaseSource
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.user_progress.di.UserProgressFactory

object PracticeSessionsFactory {
    fun  repository(context: Context): PracticeSessionDatabaseRepository {
        // Every call constructs new ExamInfoLiveRepository, bookmark store, answers source and
        // answers repository instances before handing them to getInstance, whatever getInstance
        // does with them.
        return PracticeSessionDatabaseRepository.getInstance(
            contentRepository = ContentRepository.getInstance(context),
            dao = ApplicationDatabase.getInstance(context).allSessionsDao(),
            examInfoRepository = ExamInfoLiveRepository(context),
            progressRepository = UserProgressFactory.localRepository(context),
            bookmarksDao = BookmarkedPracticeQuestionsDatabase(context),
            questionAnswersRepository = QuestionAnswersRepository(QuestionAnswersDatabaseSource(context))
        )
    }
}
