/*
 * Builds PracticeSectionsDatabaseDataSource objects for Dagger from four dependencies: content,
 * bookmarks, question answers and all-sessions storage. get() pulls one value from each provider
 * at call time and hands all four to newInstance, which calls the constructor. Every get()
 * therefore returns a new data source, even when a provider returns a shared dependency. create()
 * only wraps a set of providers. newInstance lets a caller that already holds the four objects
 * skip the providers.
 */
package com.example.practice.data.sectionSelection;

import com.example.practice.data.bookmarks.IBookmarkedPracticeQuestionsDatabase;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.session_commons.data.QuestionAnswersRepository;
import com.solbetix.sessions_storage.data.AllSessionsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticeSectionsDatabaseDataSource_Factory implements Factory<PracticeSectionsDatabaseDataSource> {
  /**
   * Providers are stored rather than the values they produce, so no dependency is resolved until
   * get() runs.
   */
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider;

  private final Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider;

  private final Provider<AllSessionsDao> allSessionsDaoProvider;

  public PracticeSectionsDatabaseDataSource_Factory(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider,
      Provider<AllSessionsDao> allSessionsDaoProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.bookmarksDaoProvider = bookmarksDaoProvider;
    this.questionAnswersRepositoryProvider = questionAnswersRepositoryProvider;
    this.allSessionsDaoProvider = allSessionsDaoProvider;
  }

  @Override
  public PracticeSectionsDatabaseDataSource get() {
    // The providers are called left to right in the same order as newInstance's parameters. If one
    // of them throws, construction stops before any data source is built.
    return newInstance(contentRepositoryProvider.get(), bookmarksDaoProvider.get(), questionAnswersRepositoryProvider.get(), allSessionsDaoProvider.get());
  }

  public static PracticeSectionsDatabaseDataSource_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider,
      Provider<AllSessionsDao> allSessionsDaoProvider) {
    return new PracticeSectionsDatabaseDataSource_Factory(contentRepositoryProvider, bookmarksDaoProvider, questionAnswersRepositoryProvider, allSessionsDaoProvider);
  }

  /**
   * Passes the arguments straight to the constructor with no checks of its own, so a null argument
   * reaches the constructor unchanged.
   */
  public static PracticeSectionsDatabaseDataSource newInstance(
      ContentRepository contentRepository, IBookmarkedPracticeQuestionsDatabase bookmarksDao,
      QuestionAnswersRepository questionAnswersRepository, AllSessionsDao allSessionsDao) {
    return new PracticeSectionsDatabaseDataSource(contentRepository, bookmarksDao, questionAnswersRepository, allSessionsDao);
  }
}
