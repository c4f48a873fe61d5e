/*
 * Exposes SessionCommonsModule's provideQuestionAnswersDataSource as a Dagger factory. Both get()
 * and the static helper call that module method on the held module instance and reject a null
 * result.
 */
package com.solbetix.session_commons.di;

import com.solbetix.session_commons.data.QuestionAnswersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory implements Factory<QuestionAnswersRepository.DataSource> {
    // Module whose provide method is called on every get().
    private final SessionCommonsModule module;

    public SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory(
            SessionCommonsModule module) {
        this.module = module;
    }

    @Override
    public QuestionAnswersRepository.DataSource get() {
        return provideQuestionAnswersDataSource(module);
    }

    public static SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory create(
            SessionCommonsModule module) {
        return new SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory(module);
    }

    public static QuestionAnswersRepository.DataSource provideQuestionAnswersDataSource(
            SessionCommonsModule instance) {
        // A null result throws NullPointerException with this message, because the binding is not
        // marked nullable.
        return Preconditions.checkNotNull(instance.provideQuestionAnswersDataSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
