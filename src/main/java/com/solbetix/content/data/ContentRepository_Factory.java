/*
 * Creates a ContentRepository from whatever data source the injected provider returns. get()
 * queries the provider on each call and builds a new repository, so the data source may be shared
 * even though the repository is not.
 */
package com.solbetix.content.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepository_Factory implements Factory<ContentRepository> {
  private final Provider<ContentDataSource> dataSourceProvider;

  public ContentRepository_Factory(Provider<ContentDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ContentRepository get() {
    // The provider is resolved only here, when a repository is requested, not when the factory is
    // built.
    return newInstance(dataSourceProvider.get());
  }

  public static ContentRepository_Factory create(Provider<ContentDataSource> dataSourceProvider) {
    return new ContentRepository_Factory(dataSourceProvider);
  }

  public static ContentRepository newInstance(ContentDataSource dataSource) {
    return new ContentRepository(dataSource);
  }
}
