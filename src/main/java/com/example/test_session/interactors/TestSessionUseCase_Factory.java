/*
 * Supplies TestSessionUseCase objects by taking a test-session repository, a content repository
 * and a question-answers repository from three providers and passing them to the use-case
 * constructor. The providers are stored at construction, and nothing is resolved until get() runs.
 * Each get() asks all three providers again and builds a new use case, so whether the repositories
 * are shared depends only on the providers passed in.
 */
package com.example.test_session.interactors;

import com.example.test_session.data.TestSessionsRepository;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.session_commons.data.QuestionAnswersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestSessionUseCase_Factory implements Factory<TestSessionUseCase> {
  private final Provider<TestSessionsRepository> testSessionRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider;

  public TestSessionUseCase_Factory(
      Provider<TestSessionsRepository> testSessionRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider) {
    this.testSessionRepositoryProvider = testSessionRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.questionAnswersRepositoryProvider = questionAnswersRepositoryProvider;
  }

  @Override
  public TestSessionUseCase get() {
    // Arguments are evaluated left to right, so the providers are queried in the constructor's
    // parameter order.
    return newInstance(testSessionRepositoryProvider.get(), contentRepositoryProvider.get(), questionAnswersRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; none of them is queried until get() is called.
   */
  public static TestSessionUseCase_Factory create(
      Provider<TestSessionsRepository> testSessionRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<QuestionAnswersRepository> questionAnswersRepositoryProvider) {
    return new TestSessionUseCase_Factory(testSessionRepositoryProvider, contentRepositoryProvider, questionAnswersRepositoryProvider);
  }

  /**
   * Builds a use case from instances the caller already has, with no provider involved.
   */
  public static TestSessionUseCase newInstance(TestSessionsRepository testSessionRepository,
      ContentRepository contentRepository, QuestionAnswersRepository questionAnswersRepository) {
    return new TestSessionUseCase(testSessionRepository, contentRepository, questionAnswersRepository);
  }
}
