/*
 * Supplies the practice feature's own Dagger bindings. It maps the bookmark, preference and
 * achievement interfaces to implementations built from the stored Context. It then assembles the
 * section data source and the session repository from objects bound elsewhere in
 * PracticeComponent. None of these providers carries a scope annotation, so Dagger calls them
 * again for every request.
 */
package com.example.practice.dagger

import android.content.Context

import com.example.practice.data.bookmarks.BookmarkedPracticeQuestionsDatabase
import com.example.practice.data.bookmarks.IBookmarkedPracticeQuestionsDatabase
import com.example.practice.data.preferences.PracticePreferenceDataSource
import com.example.practice.data.preferences.PracticePreferenceLocalDataSource
import com.example.practice.data.sectionSelection.PracticeSectionsDatabaseDataSource
import com.example.practice.data.sectionSelection.PracticeSectionsRepository
import com.example.practice.data.session.PracticeSessionDatabaseRepository
import com.example.practice.data.session.PracticeSessionRepository
import com.solbetix.achievements.PracticeAchievements
import com.solbetix.achievements.PracticeAchievementsImpl
import com.solbetix.application_settings.ExamInfoRepository
import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.user_progress.data.UserProgressRepository

import dagger.Module
import dagger.Provides

@Module
class PracticeModule(private val context: Context) {
    /**
     * Because this is unscoped, the section data source and the session repository each receive
     * their own BookmarkedPracticeQuestionsDatabase instance.
     */
    @Provides
    fun provideBookmarkedPracticeQuestions(): IBookmarkedPracticeQuestionsDatabase {
        return BookmarkedPracticeQuestionsDatabase(context);
    }

    @Provides
    fun providePracticePreferenceDataSource(): PracticePreferenceDataSource {
        return PracticePreferenceLocalDataSource(context);
    }

    @Provides
    fun providePracticeAchievements(): PracticeAchievements {
        return PracticeAchievementsImpl(context)
    }

    /**
     * Dagger fills these parameters from the graph: bookmarksDao comes from this module, and the
     * rest must be bound by one of the other modules listed in PracticeComponent.
     */
    @Provides
    fun providePracticeSectionsDataSource(
        contentRepo: ContentRepository,
        bookmarksDao: IBookmarkedPracticeQuestionsDatabase,
        questionAnswersRepository: QuestionAnswersRepository,
        allSessionsDao: AllSessionsDao
    ): PracticeSectionsRepository.DataSource {
        return PracticeSectionsDatabaseDataSource(
            contentRepo,
            bookmarksDao,
            questionAnswersRepository,
            allSessionsDao
        );
    }

    /**
     * Unlike the other providers, this one goes through
     * PracticeSessionDatabaseRepository.getInstance rather than a constructor. That method, not
     * Dagger, decides which object each request receives.
     */
    @Provides
    fun practiceSessionRepository(contentRepository: ContentRepository, dao: AllSessionsDao,
                                  examInfo: ExamInfoRepository,
                                  progressRepo: UserProgressRepository,
                                  bookmarksDao: IBookmarkedPracticeQuestionsDatabase,
                                  questionAnswersRepository: QuestionAnswersRepository)
            : PracticeSessionRepository {
        return PracticeSessionDatabaseRepository.getInstance(contentRepository,
            dao, examInfo, progressRepo, bookmarksDao, questionAnswersRepository);
    }

}
