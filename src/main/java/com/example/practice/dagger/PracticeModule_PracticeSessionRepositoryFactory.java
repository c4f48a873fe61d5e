/*
 * Adapts the practice module's session-repository method to the provider interface. An instance
 * holds the module and six dependency providers, and get pulls one value from each provider and
 * hands them to a static helper. The helper calls the module method and refuses a null result. The
 * component calls that static helper directly with values it builds itself, bypassing the instance
 * and its providers.
 */
package com.example.practice.dagger;

import com.example.practice.data.bookmarks.IBookmarkedPracticeQuestionsDatabase;
import com.example.practice.data.session.PracticeSessionRepository;
import com.solbetix.application_settings.ExamInfoRepository;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.session_commons.data.QuestionAnswersRepository;
import com.solbetix.sessions_storage.data.AllSessionsDao;
import com.solbetix.user_progress.data.UserProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PracticeModule_PracticeSessionRepositoryFactory implements Factory<PracticeSessionRepository> {
  // Does the actual construction through its practiceSessionRepository method; the factory only
  // forwards to it.
  private final PracticeModule module;

  // Providers are stored, not resolved, so dependencies are obtained only when get runs.
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AllSessionsDao> daoProvider;

  private final Provider<ExamInfoRepository> examInfoProvider;

  private final Provider<UserProgressRepository> progressRepoProvider;

  private final Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider;

  private final Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider;

  public PracticeModule_PracticeSessionRepositoryFactory(PracticeModule module,
      Provider<ContentRepository> contentRepositoryProvider, Provider<AllSessionsDao> daoProvider,
      Provider<ExamInfoRepository> examInfoProvider,
      Provider<UserProgressRepository> progressRepoProvider,
      Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider) {
    this.module = module;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.daoProvider = daoProvider;
    this.examInfoProvider = examInfoProvider;
    this.progressRepoProvider = progressRepoProvider;
    this.bookmarksDaoProvider = bookmarksDaoProvider;
    this.questionAnswersRepositoryProvider = questionAnswersRepositoryProvider;
  }

  @Override
  public PracticeSessionRepository get() {
    return practiceSessionRepository(module, contentRepositoryProvider.get(), daoProvider.get(), examInfoProvider.get(), progressRepoProvider.get(), bookmarksDaoProvider.get(), questionAnswersRepositoryProvider.get());
  }

  // Static alias for the constructor, taking the same arguments in the same order.
  public static PracticeModule_PracticeSessionRepositoryFactory create(PracticeModule module,
      Provider<ContentRepository> contentRepositoryProvider, Provider<AllSessionsDao> daoProvider,
      Provider<ExamInfoRepository> examInfoProvider,
      Provider<UserProgressRepository> progressRepoProvider,
      Provider<IBookmarkedPracticeQuestionsDatabase> bookmarksDaoProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider) {
    return new PracticeModule_PracticeSessionRepositoryFactory(module, contentRepositoryProvider, daoProvider, examInfoProvider, progressRepoProvider, bookmarksDaoProvider, questionAnswersRepositoryProvider);
  }

  public static PracticeSessionRepository practiceSessionRepository(PracticeModule instance,
      ContentRepository contentRepository, AllSessionsDao dao,
      ExamInfoRepository examInfoRepository, UserProgressRepository userProgressRepository,
      IBookmarkedPracticeQuestionsDatabase database,
      QuestionAnswersRepository questionAnswersRepository) {
    // A null from the module method becomes a NullPointerException with this message, so callers
    // never receive a null repository.
    return Preconditions.checkNotNull(instance.practiceSessionRepository(contentRepository, dao, examInfoRepository, userProgressRepository, database, questionAnswersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
