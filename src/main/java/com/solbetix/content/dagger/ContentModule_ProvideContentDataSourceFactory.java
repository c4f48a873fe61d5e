/*
 * Exposes ContentModule's content data source as a Factory. get() forwards to the static helper,
 * which calls the module afresh each time; a null result throws a NullPointerException carrying
 * the message given there.
 */
package com.solbetix.content.dagger;

import com.solbetix.content.data.ContentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideContentDataSourceFactory implements Factory<ContentDataSource> {
  private final ContentModule module;

  public ContentModule_ProvideContentDataSourceFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public ContentDataSource get() {
    return provideContentDataSource(module);
  }

  public static ContentModule_ProvideContentDataSourceFactory create(ContentModule module) {
    return new ContentModule_ProvideContentDataSourceFactory(module);
  }

  public static ContentDataSource provideContentDataSource(ContentModule instance) {
    // Every call reaches the module, so any caching of the data source has to come from the module
    // or from a wrapping provider.
    return Preconditions.checkNotNull(instance.provideContentDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
