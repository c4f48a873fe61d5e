/*
 * Creates a TestSessionsRepository around a single TestSessionsDataSource. get() resolves the data
 * source provider on every call and wraps the result in a new repository. Repeated calls therefore
 * give separate repositories even when the provider returns the same data source.
 */
package com.example.test_session.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestSessionsRepository_Factory implements Factory<TestSessionsRepository> {
  private final Provider<TestSessionsDataSource> dataSourceProvider;

  public TestSessionsRepository_Factory(Provider<TestSessionsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TestSessionsRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static TestSessionsRepository_Factory create(
      Provider<TestSessionsDataSource> dataSourceProvider) {
    return new TestSessionsRepository_Factory(dataSourceProvider);
  }

  public static TestSessionsRepository newInstance(TestSessionsDataSource dataSource) {
    return new TestSessionsRepository(dataSource);
  }
}
