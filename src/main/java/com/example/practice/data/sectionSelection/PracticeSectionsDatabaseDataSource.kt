/*
 * Backs the section repository with live data. Each call reloads all recorded answers and the
 * question ids from the content file. Filters combine those with the persisted bookmark count.
 * Sections pass the flattened answers, the exams and the sessions DAO to
 * PracticeSectionsExamChapters.
 */
package com.example.practice.data.sectionSelection

import com.example.practice.data.bookmarks.IBookmarkedPracticeQuestionsDatabase
import com.example.practice.data.bookmarks.PracticeQuestionBookmarker
import com.solbetix.content.data.ContentRepository
import com.solbetix.core.SectionSelection
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswersFlatten
import com.solbetix.sessions_storage.data.AllSessionsDao

import javax.inject.Inject

class PracticeSectionsDatabaseDataSource @Inject constructor(
    private val contentRepository: ContentRepository,
    private val bookmarksDao: IBookmarkedPracticeQuestionsDatabase,
    private val questionAnswersRepository: QuestionAnswersRepository,
    private val allSessionsDao: AllSessionsDao,
): PracticeSectionsRepository.DataSource {

    /**
     * Answers and question ids are fetched fresh on every call, so the counts reflect the data at
     * the time of the call.
     */
    override suspend fun getAllFilters(): List<SectionSelection> {
        val allAnswers = questionAnswersRepository.getAllAnswers()
        val allQuestionsIds = contentRepository.questionsFile().allQuestions.map { it.id }
        // A new bookmarker reads the store in its constructor, so its markingsCount counts only
        // bookmarks already saved. Another bookmarker's unsaved marks are left out.
        val practiceQuestionBookmarker = PracticeQuestionBookmarker(bookmarksDao)

        val allFiltersLoader = PracticeSectionsAllFilters(
            allAnswers = allAnswers,
            allQuestionsIds = allQuestionsIds,
            bookmarkedQuestionsCount = practiceQuestionBookmarker.markingsCount
        )

        return allFiltersLoader.load()
    }

    /**
     * The flattening happens here rather than in the loader. PracticeSectionsExamChapters receives
     * the prepared result together with the exams and the DAO.
     */
    override suspend fun getAllSections(): List<SectionSelection> {
        val allAnswers = questionAnswersRepository.getAllAnswers()
        val allQuestionsIds = contentRepository.questionsFile().allQuestions.map { it.id }

        val questionFlatten = QuestionAnswersFlatten(
            allQuestionIds = allQuestionsIds,
            allAnswers = allAnswers
        ).flatten()


        val loader = PracticeSectionsExamChapters(
            contentRepository.questionsFile().exams,
            allSessionsDao,
            questionFlatten
        )

        return loader.load()
    }

}
