/*
 * Turns TestSessionModule's repository method into a Factory: the module receives a
 * TestSessionsDataSource and returns a TestSessionsRepository. get() resolves the data source
 * provider on each call before invoking the module. The static
 * provideTestSessionDatabaseRepository can be called with a data source already in hand. A null
 * return from the module raises a NullPointerException with the standard message instead of being
 * passed on.
 */
package com.example.test_session.di;

import com.example.test_session.data.TestSessionsDataSource;
import com.example.test_session.data.TestSessionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TestSessionModule_ProvideTestSessionDatabaseRepositoryFactory implements Factory<TestSessionsRepository> {
  private final TestSessionModule module;

  private final Provider<TestSessionsDataSource> dataSourceProvider;

  public TestSessionModule_ProvideTestSessionDatabaseRepositoryFactory(TestSessionModule module,
      Provider<TestSessionsDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TestSessionsRepository get() {
    // The data source is resolved first, so any failure inside its provider happens before the
    // module method runs.
    return provideTestSessionDatabaseRepository(module, dataSourceProvider.get());
  }

  public static TestSessionModule_ProvideTestSessionDatabaseRepositoryFactory create(
      TestSessionModule module, Provider<TestSessionsDataSource> dataSourceProvider) {
    return new TestSessionModule_ProvideTestSessionDatabaseRepositoryFactory(module, dataSourceProvider);
  }

  public static TestSessionsRepository provideTestSessionDatabaseRepository(TestSessionModule instance,
      TestSessionsDataSource dataSource) {
    return Preconditions.checkNotNull(instance.provideTestSessionDatabaseRepository(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
