/*
 * Makes TestSessionModule's content data source available as a Factory and as a static method the
 * component calls directly. Both paths end in provideContentDataSource, which asks the module for
 * the source and turns a null result into a NullPointerException with the standard message instead
 * of returning it.
 */
package com.example.test_session.di;

import com.solbetix.content.data.ContentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestSessionModule_ProvideContentDataSourceFactory implements Factory<ContentDataSource> {
  private final TestSessionModule module;

  public TestSessionModule_ProvideContentDataSourceFactory(TestSessionModule module) {
    this.module = module;
  }

  @Override
  public ContentDataSource get() {
    return provideContentDataSource(module);
  }

  public static TestSessionModule_ProvideContentDataSourceFactory create(TestSessionModule module) {
    return new TestSessionModule_ProvideContentDataSourceFactory(module);
  }

  public static ContentDataSource provideContentDataSource(TestSessionModule instance) {
    return Preconditions.checkNotNull(instance.provideContentDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
