/*
 * Lets Dagger obtain the test sessions data source from TestSessionModule, which takes the session
 * storage DAO and a content repository as inputs. get() resolves both providers at call time and
 * passes them, with the stored module, to the static provideTestSessionDataSource. The component
 * instead calls that static method directly with values it has already built. A null result from
 * the module becomes a NullPointerException, so no null data source is handed on.
 */
package com.example.test_session.di;

import com.example.test_session.data.TestSessionsDataSource;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.sessions_storage.data.AllSessionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TestSessionModule_ProvideTestSessionDataSourceFactory implements Factory<TestSessionsDataSource> {
  private final TestSessionModule module;

  private final Provider<AllSessionsDao> daoProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public TestSessionModule_ProvideTestSessionDataSourceFactory(TestSessionModule module,
      Provider<AllSessionsDao> daoProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public TestSessionsDataSource get() {
    // The DAO provider is resolved before the content repository provider, so a failure in the DAO
    // provider surfaces first.
    return provideTestSessionDataSource(module, daoProvider.get(), contentRepositoryProvider.get());
  }

  public static TestSessionModule_ProvideTestSessionDataSourceFactory create(
      TestSessionModule module, Provider<AllSessionsDao> daoProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new TestSessionModule_ProvideTestSessionDataSourceFactory(module, daoProvider, contentRepositoryProvider);
  }

  public static TestSessionsDataSource provideTestSessionDataSource(TestSessionModule instance,
      AllSessionsDao dao, ContentRepository contentRepository) {
    // The module's method produces the instance; this layer adds only the non-null check.
    return Preconditions.checkNotNull(instance.provideTestSessionDataSource(dao, contentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
