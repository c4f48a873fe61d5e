/*
 * Dagger factory producing a QuestionAnswersRepository: each get() pulls a DataSource from its
 * provider and passes it to SessionCommonsModule.provideLocalQuestionAnswersRepository. The
 * provider is resolved on each call rather than at construction, so a DataSource is obtained only
 * when a repository is requested, and the DataSource's binding decides whether repositories share
 * one. The constructor and create only store their arguments. The static method is the single
 * place that calls the module, and it throws a NullPointerException when the module returns null.
 */
package com.solbetix.session_commons.di;

import com.solbetix.session_commons.data.QuestionAnswersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SessionCommonsModule_ProvideLocalQuestionAnswersRepositoryFactory implements Factory<QuestionAnswersRepository> {
    private final SessionCommonsModule module;

    private final Provider<QuestionAnswersRepository.DataSource> dataSourceProvider;

    public SessionCommonsModule_ProvideLocalQuestionAnswersRepositoryFactory(
            SessionCommonsModule module,
            Provider<QuestionAnswersRepository.DataSource> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public QuestionAnswersRepository get() {
        return provideLocalQuestionAnswersRepository(module, dataSourceProvider.get());
    }

    public static SessionCommonsModule_ProvideLocalQuestionAnswersRepositoryFactory create(
            SessionCommonsModule module,
            Provider<QuestionAnswersRepository.DataSource> dataSourceProvider) {
        return new SessionCommonsModule_ProvideLocalQuestionAnswersRepositoryFactory(module, dataSourceProvider);
    }

    public static QuestionAnswersRepository provideLocalQuestionAnswersRepository(
            SessionCommonsModule instance, QuestionAnswersRepository.DataSource dataSource) {
        return Preconditions.checkNotNull(instance.provideLocalQuestionAnswersRepository(dataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
