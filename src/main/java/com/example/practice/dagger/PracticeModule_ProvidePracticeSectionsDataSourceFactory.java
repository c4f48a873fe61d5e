/*
 * Adapts the practice module's sections data-source method to the provider interface. An instance
 * stores the module and four providers, and get resolves each provider and passes the values to a
 * static helper. The helper calls the module and throws if the result is null. The component's
 * getDataSource calls the static helper directly with values it assembles itself.
 */
package com.example.practice.dagger;

import com.example.practice.data.bookmarks.IBookmarkedPracticeQuestionsDatabase;
import com.example.practice.data.sectionSelection.PracticeSectionsRepository;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.session_commons.data.QuestionAnswersRepository;
import com.solbetix.sessions_storage.data.AllSessionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PracticeModule_ProvidePracticeSectionsDataSourceFactory implements Factory<PracticeSectionsRepository.DataSource> {
  private final PracticeModule module;

  // Argument order here is content, bookmarks, answers, then DAO last, unlike the session
  // repository factory.
  private final Provider<ContentRepository> contentRepoProvider;

  private final Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider;

  private final Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider;

  private final Provider<AllSessionsDao> allSessionsDaoProvider;

  public PracticeModule_ProvidePracticeSectionsDataSourceFactory(PracticeModule module,
      Provider<ContentRepository> contentRepoProvider,
      Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider,
      Provider<AllSessionsDao> allSessionsDaoProvider) {
    this.module = module;
    this.contentRepoProvider = contentRepoProvider;
    this.bookmarksDaoProvider = bookmarksDaoProvider;
    this.questionAnswersRepositoryProvider = questionAnswersRepositoryProvider;
    this.allSessionsDaoProvider = allSessionsDaoProvider;
  }

  @Override
  public PracticeSectionsRepository.DataSource get() {
    return providePracticeSectionsDataSource(module, contentRepoProvider.get(), bookmarksDaoProvider.get(), questionAnswersRepositoryProvider.get(), allSessionsDaoProvider.get());
  }

  // Static alias for the constructor with identical arguments.
  public static PracticeModule_ProvidePracticeSectionsDataSourceFactory create(PracticeModule module,
      Provider<ContentRepository> contentRepoProvider,
      Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider,
      Provider<AllSessionsDao> allSessionsDaoProvider) {
    return new PracticeModule_ProvidePracticeSectionsDataSourceFactory(module, contentRepoProvider, bookmarksDaoProvider, questionAnswersRepositoryProvider, allSessionsDaoProvider);
  }

  public static PracticeSectionsRepository.DataSource providePracticeSectionsDataSource(
      PracticeModule instance, ContentRepository contentRepository,
      IBookmarkedPracticeQuestionsDatabase database,
      QuestionAnswersRepository questionAnswersRepository, AllSessionsDao dao) {
    // A null data source from the module turns into a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.providePracticeSectionsDataSource(contentRepository, database, questionAnswersRepository, dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
