/*
 * Wires the test session feature's objects by hand from three modules. Private getters call the
 * modules' provider methods to build each dependency. No getter caches its result, so every public
 * accessor builds a new chain of objects. For example, getTestSessionUseCase() builds its own
 * repository, content repository and question answers repository, and that repository's data
 * source gets a second, separate ContentRepository. Callers must obtain a builder through
 * builder(), give it a test session module and a session commons module, then call build(); the
 * reporting module is optional.
 */
package com.example.test_session.di;

import com.example.test_session.data.TestSessionsDataSource;
import com.example.test_session.data.TestSessionsRepository;
import com.example.test_session.interactors.TestSessionAnalyticsUseCase;
import com.example.test_session.interactors.TestSessionUseCase;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.reporting.LogicIssuesReporter;
import com.solbetix.reporting.dagger.ReportingModule;
import com.solbetix.reporting.dagger.ReportingModule_ProvideLogicReporterExecutorFactory;
import com.solbetix.session_commons.data.QuestionAnswersRepository;
import com.solbetix.session_commons.di.SessionCommonsModule;
import com.solbetix.session_commons.di.SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory;
import com.solbetix.session_commons.interactors.QuestionAnswersCollectorUseCase;
import com.solbetix.user_progress.dagger.UserProgressModule;

import dagger.internal.Preconditions;

public final class DaggerTestSessionComponent implements TestSessionComponent {
  private final SessionCommonsModule sessionCommonsModule;

  private final ReportingModule reportingModule;

  private final TestSessionModule testSessionModule;

  private DaggerTestSessionComponent(TestSessionModule testSessionModuleParam,
      ReportingModule reportingModuleParam, SessionCommonsModule sessionCommonsModuleParam) {
    this.sessionCommonsModule = sessionCommonsModuleParam;
    this.reportingModule = reportingModuleParam;
    this.testSessionModule = testSessionModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call gets a new question answers data source from the session commons module and wraps
   * it, so no two callers share a repository.
   */
  private QuestionAnswersRepository getQuestionAnswersRepository() {
    return new QuestionAnswersRepository(SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory.provideQuestionAnswersDataSource(sessionCommonsModule));
  }

  private QuestionAnswersCollectorUseCase getQuestionAnswersCollectorUseCase() {
    return new QuestionAnswersCollectorUseCase(getQuestionAnswersRepository());
  }

  /**
   * Wraps the executor supplied by the reporting module, which is the default instance created in
   * build() when the builder received none.
   */
  private LogicIssuesReporter getLogicIssuesReporter() {
    return new LogicIssuesReporter(ReportingModule_ProvideLogicReporterExecutorFactory.provideLogicReporterExecutor(reportingModule));
  }

  private ContentRepository getContentRepository() {
    return new ContentRepository(TestSessionModule_ProvideContentDataSourceFactory.provideContentDataSource(testSessionModule));
  }

  /**
   * Gets the storage access object from the test session module first, then builds a fresh content
   * repository, and passes both back to the same module, which produces the data source.
   */
  private TestSessionsDataSource getTestSessionsDataSource() {
    return TestSessionModule_ProvideTestSessionDataSourceFactory.provideTestSessionDataSource(testSessionModule, TestSessionModule_ProvideAllSessionsDaoFactory.provideAllSessionsDao(testSessionModule), getContentRepository());
  }

  @Override
  public TestSessionAnalyticsUseCase getTestSessionAnalyticsUseCase() {
    return new TestSessionAnalyticsUseCase(getQuestionAnswersCollectorUseCase(), getLogicIssuesReporter());
  }

  @Override
  public TestSessionUseCase getTestSessionUseCase() {
    // The arguments follow the use case constructor's order: session repository, content
    // repository, answers repository. Each one is built anew for this call.
    return new TestSessionUseCase(getLocalTestSessionRepository(), getContentRepository(), getQuestionAnswersRepository());
  }

  @Override
  public TestSessionsRepository getLocalTestSessionRepository() {
    return new TestSessionsRepository(getTestSessionsDataSource());
  }

  /**
   * Holds modules until build(). Each setter rejects null at once, so a null module fails where it
   * is passed in and is never stored.
   */
  public static final class Builder {
    private TestSessionModule testSessionModule;

    private ReportingModule reportingModule;

    private SessionCommonsModule sessionCommonsModule;

    private Builder() {
    }

    public Builder testSessionModule(TestSessionModule testSessionModule) {
      this.testSessionModule = Preconditions.checkNotNull(testSessionModule);
      return this;
    }

    @Deprecated
    public Builder userProgressModule(UserProgressModule userProgressModule) {
      Preconditions.checkNotNull(userProgressModule);
      return this;
    }

    public Builder reportingModule(ReportingModule reportingModule) {
      this.reportingModule = Preconditions.checkNotNull(reportingModule);
      return this;
    }

    public Builder sessionCommonsModule(SessionCommonsModule sessionCommonsModule) {
      this.sessionCommonsModule = Preconditions.checkNotNull(sessionCommonsModule);
      return this;
    }

    /**
     * The test session and session commons modules are required, and checkBuilderRequirement
     * throws if either was never set. The reporting module alone falls back to a new default
     * ReportingModule.
     */
    public TestSessionComponent build() {
      Preconditions.checkBuilderRequirement(testSessionModule, TestSessionModule.class);
      if (reportingModule == null) {
        this.reportingModule = new ReportingModule();
      }
      Preconditions.checkBuilderRequirement(sessionCommonsModule, SessionCommonsModule.class);
      return new DaggerTestSessionComponent(testSessionModule, reportingModule, sessionCommonsModule);
    }
  }
}
