/*
 * Adapts DashboardModule's cloud test-session repository method to Dagger's Factory interface. The
 * static create() wraps a module and a data-source provider. Each get() then pulls a data source
 * from that provider and passes it through the static helper, which calls the module. Any null
 * result fails fast instead of reaching the caller.
 */
package com.example.dashboard.di;

import com.example.test_session.data.TestSessionsDataSource;
import com.example.test_session.data.TestSessionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideCloudTestSessionRepositoryFactory implements Factory<TestSessionsRepository> {
    private final DashboardModule module;
    private final Provider<TestSessionsDataSource> dataSourceProvider;

    public DashboardModule_ProvideCloudTestSessionRepositoryFactory(DashboardModule module, Provider<TestSessionsDataSource> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public TestSessionsRepository get() {
        // Resolves the data source again on every call, so whether instances repeat depends only
        // on the supplied provider.
        return provideCloudTestSessionRepository(module, dataSourceProvider.get());
    }

    public static DashboardModule_ProvideCloudTestSessionRepositoryFactory create(DashboardModule module, Provider<TestSessionsDataSource> dataSourceProvider) {
        return new DashboardModule_ProvideCloudTestSessionRepositoryFactory(module, dataSourceProvider);
    }

    public static TestSessionsRepository provideCloudTestSessionRepository(DashboardModule module, TestSessionsDataSource dataSource) {
        // Throws NullPointerException with this message if the module returns null, since the
        // method is not marked @Nullable.
        return Preconditions.checkNotNull(module.provideCloudTestSessionRepository(dataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
