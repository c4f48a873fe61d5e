/*
 * Exposes ContentModule's content repository as a Factory. get() delegates to the static helper,
 * which queries the module on each call and throws a NullPointerException with the shown message
 * when the result is null.
 */
package com.solbetix.content.dagger;

import com.solbetix.content.data.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideContentRepositoryFactory implements Factory<ContentRepository> {
  private final ContentModule module;

  public ContentModule_ProvideContentRepositoryFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public ContentRepository get() {
    return provideContentRepository(module);
  }

  public static ContentModule_ProvideContentRepositoryFactory create(ContentModule module) {
    return new ContentModule_ProvideContentRepositoryFactory(module);
  }

  public static ContentRepository provideContentRepository(ContentModule instance) {
    // Each call goes to the module again; DaggerMainMenuComponent wraps this factory in
    // DoubleCheck to obtain a single repository.
    return Preconditions.checkNotNull(instance.provideContentRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
