/*
 * Builds the dashboard's use cases and sync view model from five modules, following Dagger's
 * component pattern. The Builder collects the modules, and build() insists on four of them while
 * creating a default ReportingModule when none was set. The constructor stores the modules, then
 * initialize() wraps the content repository factory in a DoubleCheck so that one ContentRepository
 * is shared per component instance. Every other dependency is constructed anew each time a getter
 * runs, by calling the module factory helpers directly.
 */
package com.example.dashboard.di;

import com.example.dashboard.feature.sync.SyncFirebaseViewModel;
import com.example.dashboard.interactors.FirebaseToLocalSyncUseCase;
import com.example.dashboard.interactors.FirebaseUserProgressSyncUseCase;
import com.example.dashboard.interactors.UserProgressLoadingUseCase;
import com.example.dashboard.interactors.UserProgressMigrationUseCase;
import com.example.test_session.di.TestSessionModule;
import com.solbetix.content.dagger.ContentModule;
import com.solbetix.content.dagger.ContentModule_ProvideContentRepositoryFactory;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.reporting.LogicIssuesReporter;
import com.solbetix.reporting.dagger.ReportingModule;
import com.solbetix.reporting.dagger.ReportingModule_ProvideLogicReporterExecutorFactory;
import com.solbetix.session_commons.data.QuestionAnswersRepository;
import com.solbetix.session_commons.di.SessionCommonsModule;
import com.solbetix.session_commons.di.SessionCommonsModule_ProvideLocalQuestionAnswersRepositoryFactory;
import com.solbetix.session_commons.di.SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory;
import com.solbetix.user_progress.dagger.UserProgressModule;
import com.solbetix.user_progress.dagger.UserProgressModule_ProvideUserProgressDataSourceFactory;
import com.solbetix.user_progress.data.UserProgressRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDashboardComponent implements DashboardComponent {
    /**
     * Not final because initialize() assigns it after the constructor has stored the modules; it
     * stays null until then.
     */
    private Provider<ContentRepository> provideContentRepositoryProvider;
    private final SessionCommonsModule sessionCommonsModule;
    private final UserProgressModule userProgressModule;
    private final DashboardModule dashboardModule;
    private final ReportingModule reportingModule;

    private DaggerDashboardComponent(ContentModule contentModule,
                                    SessionCommonsModule sessionCommonsModule,
                                    DashboardModule dashboardModule,
                                    UserProgressModule userProgressModule,
                                    ReportingModule reportingModule) {
        this.sessionCommonsModule = sessionCommonsModule;
        this.userProgressModule = userProgressModule;
        this.dashboardModule = dashboardModule;
        this.reportingModule = reportingModule;
        // Must run before any getter, since most getters call
        // provideContentRepositoryProvider.get() and would throw NullPointerException on a null
        // provider.
        initialize(contentModule, sessionCommonsModule, dashboardModule, userProgressModule, reportingModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new repository and a new data source on every call, so two use cases built from
     * this component never share a QuestionAnswersRepository instance.
     */
    private QuestionAnswersRepository getQuestionAnswersRepository() {
        return new QuestionAnswersRepository(SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory.provideQuestionAnswersDataSource(sessionCommonsModule));
    }

    private UserProgressRepository getUserProgressRepository() {
        return new UserProgressRepository(UserProgressModule_ProvideUserProgressDataSourceFactory.provideUserProgressDataSource(userProgressModule));
    }

    /**
     * Unlike getQuestionAnswersRepository(), the module's local-repository method builds this
     * instance rather than the constructor, so the two bindings can differ even though they have
     * the same type.
     */
    private QuestionAnswersRepository getNamedQuestionAnswersRepository() {
        return SessionCommonsModule_ProvideLocalQuestionAnswersRepositoryFactory.provideLocalQuestionAnswersRepository(sessionCommonsModule, SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory.provideQuestionAnswersDataSource(sessionCommonsModule));
    }

    /**
     * Pairs the cloud repository from DashboardModule with the local question-answers repository
     * and the one shared ContentRepository.
     */
    private FirebaseUserProgressSyncUseCase getFirebaseUserProgressSyncUseCase() {
        return new FirebaseUserProgressSyncUseCase(DashboardModule_ProvideCloudQuestionAnswerRepositoryFactory.provideCloudQuestionAnswerRepository(dashboardModule), getNamedQuestionAnswersRepository(), provideContentRepositoryProvider.get());
    }

    private FirebaseToLocalSyncUseCase getFirebaseToLocalSyncUseCase() {
        // Both sync arguments have the type FirebaseTestSessionsSyncUseCase, so only their
        // position tells old format from new; swapping them would still compile.
        return new FirebaseToLocalSyncUseCase(getFirebaseUserProgressSyncUseCase(), DashboardModule_ProvideOldTestSessionFormatSyncFactory.provideOldTestSessionFormatSync(dashboardModule), DashboardModule_ProvideNewTestSessionFormatSyncFactory.provideNewTestSessionFormatSync(dashboardModule));
    }

    private LogicIssuesReporter getLogicIssuesReporter() {
        return new LogicIssuesReporter(ReportingModule_ProvideLogicReporterExecutorFactory.provideLogicReporterExecutor(reportingModule));
    }

    private void initialize(ContentModule contentModule,
                          SessionCommonsModule sessionCommonsModule,
                          DashboardModule dashboardModule,
                          UserProgressModule userProgressModule,
                          ReportingModule reportingModule) {
        // DoubleCheck memoizes the first get(), so the content module's provider method runs at
        // most once for this component.
        this.provideContentRepositoryProvider = DoubleCheck.provider(ContentModule_ProvideContentRepositoryFactory.create(contentModule));
    }

    @Override
    public UserProgressLoadingUseCase getUserProgressLoadingUseCase() {
        return new UserProgressLoadingUseCase(provideContentRepositoryProvider.get(), getQuestionAnswersRepository());
    }

    @Override
    public UserProgressMigrationUseCase getUserProgressMigrationUseCase() {
        // Dashboard settings come straight from DashboardModule on each call, next to fresh
        // user-progress and question-answers repositories.
        return new UserProgressMigrationUseCase(getUserProgressRepository(), getQuestionAnswersRepository(), DashboardModule_ProvideDashboardSettingsFactory.provideDashboardSettings(dashboardModule));
    }

    @Override
    public SyncFirebaseViewModel getSyncFirebaseViewModel() {
        // Each call assembles a full new chain of sync use cases and a new reporter; only the
        // ContentRepository inside it is reused.
        return new SyncFirebaseViewModel(getFirebaseToLocalSyncUseCase(), getLogicIssuesReporter());
    }

    public static final class Builder {
        private ContentModule contentModule;
        private SessionCommonsModule sessionCommonsModule;
        private DashboardModule dashboardModule;
        private UserProgressModule userProgressModule;
        private ReportingModule reportingModule;

        private Builder() {
        }

        public Builder contentModule(ContentModule module) {
            // checkNotNull throws NullPointerException at once, so a null module is rejected here
            // and not later in build().
            this.contentModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder sessionCommonsModule(SessionCommonsModule module) {
            this.sessionCommonsModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dashboardModule(DashboardModule module) {
            this.dashboardModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userProgressModule(UserProgressModule module) {
            this.userProgressModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Deprecated
        public Builder testSessionModule(TestSessionModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder reportingModule(ReportingModule module) {
            this.reportingModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the module class when
         * content, session-commons, dashboard or user-progress is missing. Reporting is optional
         * because its default uses the no-argument constructor.
         */
        public DashboardComponent build() {
            Preconditions.checkBuilderRequirement(contentModule, ContentModule.class);
            Preconditions.checkBuilderRequirement(sessionCommonsModule, SessionCommonsModule.class);
            Preconditions.checkBuilderRequirement(dashboardModule, DashboardModule.class);
            Preconditions.checkBuilderRequirement(userProgressModule, UserProgressModule.class);
            if (this.reportingModule == null) {
                this.reportingModule = new ReportingModule();
            }
            return new DaggerDashboardComponent(contentModule, sessionCommonsModule, dashboardModule, userProgressModule, reportingModule);
        }
    }
}
