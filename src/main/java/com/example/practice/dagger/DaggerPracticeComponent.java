/*
 * Builds the practice feature's object graph from six modules supplied through the nested builder.
 * The component keeps five modules as fields and turns the content module into one memoized
 * ContentRepository provider. Each public getter builds a fresh chain of repositories and use
 * cases through private getters, which call static module-factory methods. Only the
 * ContentRepository is cached, so every getter call yields new objects while all graphs from one
 * component share one ContentRepository. initialize must run before any getter, because the
 * session and section data paths read that provider.
 */
package com.example.practice.dagger;

import com.example.practice.data.bookmarks.PracticeQuestionBookmarker;
import com.example.practice.data.preferences.PracticePreferenceRepository;
import com.example.practice.data.sectionSelection.PracticeSectionsRepository;
import com.example.practice.data.session.PracticeSessionRepository;
import com.example.practice.features.session.PracticeSessionViewModel;
import com.example.practice.features.start.start.PracticeStartViewModel;
import com.example.practice.interactors.PracticeSectionsStartUseCase;
import com.example.practice.interactors.PracticeSessionAchievementsUseCase;
import com.example.practice.interactors.PracticeSessionAnalyticsUseCase;
import com.example.practice.interactors.PracticeSessionLoadingUseCase;
import com.example.practice.interactors.PracticeSessionQuestionDisplayUseCase;
import com.example.practice.interactors.PracticeSessionScreenStateUseCase;
import com.example.practice.interactors.PracticeStartUseCase;
import com.solbetix.application_settings.dagger.ApplicationSettingsModule;
import com.solbetix.application_settings.dagger.ApplicationSettingsModule_ProvideExamInfoRepositoryFactory;
import com.solbetix.application_settings.dagger.ApplicationSettingsModule_ProvideSessionSettingsPracticeFactory;
import com.solbetix.content.dagger.ContentModule;
import com.solbetix.content.dagger.ContentModule_ProvideContentRepositoryFactory;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.session_commons.data.QuestionAnswersRepository;
import com.solbetix.session_commons.di.SessionCommonsModule;
import com.solbetix.session_commons.di.SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory;
import com.solbetix.session_commons.interactors.QuestionAnswersCollectorUseCase;
import com.solbetix.sessions_storage.dagger.SessionsStorageModule;
import com.solbetix.sessions_storage.dagger.SessionsStorageModule_ProvideAllSessionsDaoFactory;
import com.solbetix.user_progress.dagger.UserProgressModule;
import com.solbetix.user_progress.dagger.UserProgressModule_ProvideUserProgressDataSourceFactory;
import com.solbetix.user_progress.data.UserProgressRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings(
"unchecked"
)
public final class DaggerPracticeComponent implements PracticeComponent {
  /**
   * Modules are kept because the private getters call their factory methods on demand; the content
   * module has no field since only initialize uses it.
   */
  private final SessionsStorageModule sessionsStorageModule;

  private final ApplicationSettingsModule applicationSettingsModule;

  private final UserProgressModule userProgressModule;

  private final PracticeModule practiceModule;

  private final SessionCommonsModule sessionCommonsModule;

  /**
   * Null until initialize runs. After that, the first get builds the ContentRepository and every
   * later get from any getter returns that same instance.
   */
  private Provider<ContentRepository> provideContentRepositoryProvider;

  /**
   * Reached only through Builder.build, which has already rejected any missing module, so no
   * argument here is null.
   */
  private DaggerPracticeComponent(PracticeModule practiceModuleParam,
      SessionsStorageModule sessionsStorageModuleParam,
      ApplicationSettingsModule applicationSettingsModuleParam,
      ContentModule contentModuleParam, UserProgressModule userProgressModuleParam,
      SessionCommonsModule sessionCommonsModuleParam) {
    this.sessionsStorageModule = sessionsStorageModuleParam;
    this.applicationSettingsModule = applicationSettingsModuleParam;
    this.userProgressModule = userProgressModuleParam;
    this.practiceModule = practiceModuleParam;
    this.sessionCommonsModule = sessionCommonsModuleParam;
    // Runs after the fields are set so the content provider exists before any getter can be
    // called; a getter reaching a null provider would throw NullPointerException.
    initialize(practiceModuleParam, sessionsStorageModuleParam, applicationSettingsModuleParam, contentModuleParam, userProgressModuleParam, sessionCommonsModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new repository on every call; each PracticeSessionRepository built gets its own.
   */
  private UserProgressRepository getUserProgressRepository() {
    return new UserProgressRepository(UserProgressModule_ProvideUserProgressDataSourceFactory.provideUserProgressDataSource(userProgressModule));
  }

  /**
   * Unscoped, so one getPracticeSessionViewModel call creates two separate instances: one inside
   * the session repository and one inside the answers collector.
   */
  private QuestionAnswersRepository getQuestionAnswersRepository() {
    return new QuestionAnswersRepository(SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory.provideQuestionAnswersDataSource(sessionCommonsModule));
  }

  private PracticeSessionRepository getPracticeSessionRepository() {
    // Arguments follow the module method's order: content, DAO, exam info, progress, bookmarks,
    // answers. Only the content repository is shared; the rest are requested anew from their
    // factory methods on each call.
    return PracticeModule_PracticeSessionRepositoryFactory.practiceSessionRepository(practiceModule, provideContentRepositoryProvider.get(), SessionsStorageModule_ProvideAllSessionsDaoFactory.provideAllSessionsDao(sessionsStorageModule), ApplicationSettingsModule_ProvideExamInfoRepositoryFactory.provideExamInfoRepository(applicationSettingsModule), getUserProgressRepository(), PracticeModule_ProvideBookmarkedPracticeQuestionsFactory.provideBookmarkedPracticeQuestions(practiceModule), getQuestionAnswersRepository());
  }

  private PracticeSessionLoadingUseCase getPracticeSessionLoadingUseCase() {
    return new PracticeSessionLoadingUseCase(getPracticeSessionRepository());
  }

  private PracticeQuestionBookmarker getPracticeQuestionBookmarker() {
    // During a session view model build, this is the second request for the bookmarked-questions
    // source, after the one inside getPracticeSessionRepository.
    return new PracticeQuestionBookmarker(PracticeModule_ProvideBookmarkedPracticeQuestionsFactory.provideBookmarkedPracticeQuestions(practiceModule));
  }

  private PracticePreferenceRepository getPracticePreferenceRepository() {
    return new PracticePreferenceRepository(PracticeModule_ProvidePracticePreferenceDataSourceFactory.providePracticePreferenceDataSource(practiceModule));
  }

  private PracticeSessionScreenStateUseCase getPracticeSessionScreenStateUseCase() {
    // Screen state combines bookmarking with stored preferences; both come from fresh objects each
    // time.
    return new PracticeSessionScreenStateUseCase(getPracticeQuestionBookmarker(), getPracticePreferenceRepository());
  }

  private QuestionAnswersCollectorUseCase getQuestionAnswersCollectorUseCase() {
    return new QuestionAnswersCollectorUseCase(getQuestionAnswersRepository());
  }

  private PracticeSessionAnalyticsUseCase getPracticeSessionAnalyticsUseCase() {
    // Analytics sits on a collector that sits on its own fresh answers repository.
    return new PracticeSessionAnalyticsUseCase(getQuestionAnswersCollectorUseCase());
  }

  private PracticeSessionAchievementsUseCase getPracticeSessionAchievementsUseCase() {
    return new PracticeSessionAchievementsUseCase(PracticeModule_ProvidePracticeAchievementsFactory.providePracticeAchievements(practiceModule));
  }

  private PracticeStartUseCase getPracticeStartUseCase() {
    // The start use case gets its own session repository, distinct from any built for a session
    // view model.
    return new PracticeStartUseCase(getPracticeSessionRepository(), ApplicationSettingsModule_ProvideSessionSettingsPracticeFactory.provideSessionSettingsPractice(applicationSettingsModule));
  }

  private PracticeSectionsRepository.DataSource getDataSource() {
    // Same inputs as the session repository minus exam info and user progress, passed in this
    // module method's own order: content, bookmarks, answers, DAO.
    return PracticeModule_ProvidePracticeSectionsDataSourceFactory.providePracticeSectionsDataSource(practiceModule, provideContentRepositoryProvider.get(), PracticeModule_ProvideBookmarkedPracticeQuestionsFactory.provideBookmarkedPracticeQuestions(practiceModule), getQuestionAnswersRepository(), SessionsStorageModule_ProvideAllSessionsDaoFactory.provideAllSessionsDao(sessionsStorageModule));
  }

  private PracticeSectionsRepository getPracticeSectionsRepository() {
    return new PracticeSectionsRepository(getDataSource());
  }

  /**
   * Only the content module needs setup here; the other five parameters go unused because their
   * bindings are resolved inline in the getters.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PracticeModule practiceModuleParam,
      final SessionsStorageModule sessionsStorageModuleParam,
      final ApplicationSettingsModule applicationSettingsModuleParam,
      final ContentModule contentModuleParam, final UserProgressModule userProgressModuleParam,
      final SessionCommonsModule sessionCommonsModuleParam) {
    // DoubleCheck wraps the factory with double-checked locking, so concurrent first calls still
    // produce a single repository.
    this.provideContentRepositoryProvider = DoubleCheck.provider(ContentModule_ProvideContentRepositoryFactory.create(contentModuleParam));
  }

  @Override
  public PracticeSessionViewModel getPracticeSessionViewModel() {
    // Each call builds a whole new graph in constructor order: loading, screen state, a question
    // display use case with no dependencies, analytics and achievements.
    return new PracticeSessionViewModel(getPracticeSessionLoadingUseCase(), getPracticeSessionScreenStateUseCase(), new PracticeSessionQuestionDisplayUseCase(), getPracticeSessionAnalyticsUseCase(), getPracticeSessionAchievementsUseCase());
  }

  @Override
  public PracticeStartViewModel getPracticeStartViewModel() {
    // A new view model and start use case on every call.
    return new PracticeStartViewModel(getPracticeStartUseCase());
  }

  @Override
  public PracticeSectionsStartUseCase getPracticeSectionsStartUseCase() {
    // Exposes a use case rather than a view model; each call wraps a new sections repository over
    // a new data source.
    return new PracticeSectionsStartUseCase(getPracticeSectionsRepository());
  }

  /**
   * Every module is mandatory; setters may be called in any order, and calling one again replaces
   * the module it set earlier.
   */
  public static final class Builder {
    private PracticeModule practiceModule;

    private SessionsStorageModule sessionsStorageModule;

    private ApplicationSettingsModule applicationSettingsModule;

    private ContentModule contentModule;

    private UserProgressModule userProgressModule;

    private SessionCommonsModule sessionCommonsModule;

    private Builder() {
    }

    public Builder practiceModule(PracticeModule practiceModule) {
      // Null is rejected at once with a NullPointerException rather than surfacing later in build.
      this.practiceModule = Preconditions.checkNotNull(practiceModule);
      return this;
    }

    public Builder sessionsStorageModule(SessionsStorageModule sessionsStorageModule) {
      this.sessionsStorageModule = Preconditions.checkNotNull(sessionsStorageModule);
      return this;
    }

    public Builder applicationSettingsModule(ApplicationSettingsModule applicationSettingsModule) {
      this.applicationSettingsModule = Preconditions.checkNotNull(applicationSettingsModule);
      return this;
    }

    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }

    public Builder userProgressModule(UserProgressModule userProgressModule) {
      this.userProgressModule = Preconditions.checkNotNull(userProgressModule);
      return this;
    }

    public Builder sessionCommonsModule(SessionCommonsModule sessionCommonsModule) {
      this.sessionCommonsModule = Preconditions.checkNotNull(sessionCommonsModule);
      return this;
    }

    public PracticeComponent build() {
      // Checks run in this fixed order and throw on the first unset module, naming its class;
      // omitting only contentModule passes three checks and fails the fourth.
      Preconditions.checkBuilderRequirement(practiceModule, PracticeModule.class);
      Preconditions.checkBuilderRequirement(sessionsStorageModule, SessionsStorageModule.class);
      Preconditions.checkBuilderRequirement(applicationSettingsModule, ApplicationSettingsModule.class);
      Preconditions.checkBuilderRequirement(contentModule, ContentModule.class);
      Preconditions.checkBuilderRequirement(userProgressModule, UserProgressModule.class);
      Preconditions.checkBuilderRequirement(sessionCommonsModule, SessionCommonsModule.class);
      // Argument order matches the private constructor, not the order of the checks above.
      return new DaggerPracticeComponent(practiceModule, sessionsStorageModule, applicationSettingsModule, contentModule, userProgressModule, sessionCommonsModule);
    }
  }
}
