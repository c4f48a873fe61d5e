/*
 * Produces TestSessionsDatabaseSource objects from the all-sessions storage access object and a
 * content repository. get() asks each provider for a value at call time and forwards both to
 * newInstance, which builds a new source per call. create() is the static entry point that only
 * wraps the two providers.
 */
package com.example.test_session.data;

import com.solbetix.content.data.ContentRepository;
import com.solbetix.sessions_storage.data.AllSessionsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestSessionsDatabaseSource_Factory implements Factory<TestSessionsDatabaseSource> {
  private final Provider<AllSessionsDao> daoProvider;

  private final Provider<ContentRepository> contentProvider;

  public TestSessionsDatabaseSource_Factory(Provider<AllSessionsDao> daoProvider,
      Provider<ContentRepository> contentProvider) {
    this.daoProvider = daoProvider;
    this.contentProvider = contentProvider;
  }

  @Override
  public TestSessionsDatabaseSource get() {
    // The storage provider is queried first, then the content provider.
    return newInstance(daoProvider.get(), contentProvider.get());
  }

  public static TestSessionsDatabaseSource_Factory create(Provider<AllSessionsDao> daoProvider,
      Provider<ContentRepository> contentProvider) {
    return new TestSessionsDatabaseSource_Factory(daoProvider, contentProvider);
  }

  public static TestSessionsDatabaseSource newInstance(AllSessionsDao dao,
      ContentRepository contentRepository) {
    return new TestSessionsDatabaseSource(dao, contentRepository);
  }
}
