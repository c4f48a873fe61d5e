/*
 * Dagger factory for the cloud QuestionAnswersRepository. Both get() and the static provide method
 * delegate to DashboardModule, so a caller can use an instance or call the static method with a
 * module directly.
 */
package com.example.dashboard.di;

import com.solbetix.session_commons.data.QuestionAnswersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the cloud QuestionAnswersRepository. It keeps no cache, so each get() asks the
 * module again.
 */
public final class DashboardModule_ProvideCloudQuestionAnswerRepositoryFactory implements Factory<QuestionAnswersRepository> {
    private final DashboardModule module;

    public DashboardModule_ProvideCloudQuestionAnswerRepositoryFactory(DashboardModule module) {
        this.module = module;
    }

    @Override
    public QuestionAnswersRepository get() {
        return provideCloudQuestionAnswerRepository(module);
    }

    public static DashboardModule_ProvideCloudQuestionAnswerRepositoryFactory create(DashboardModule module) {
        return new DashboardModule_ProvideCloudQuestionAnswerRepositoryFactory(module);
    }

    public static QuestionAnswersRepository provideCloudQuestionAnswerRepository(DashboardModule module) {
        // A null from the module throws NullPointerException with this message, so no null
        // repository is ever returned.
        return Preconditions.checkNotNull(module.provideCloudQuestionAnswerRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
