/*
 * Dagger factory that returns ContentModule.provideFlavourSettings() on each get() and caches
 * nothing itself, so whether callers share one FlavourSettings depends on the module or the
 * component. A null from the module throws a NullPointerException carrying the @Provides message.
 */
package com.solbetix.content.dagger;

import com.solbetix.content.FlavourSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideFlavourSettingsFactory implements Factory<FlavourSettings> {
  private final ContentModule module;

  public ContentModule_ProvideFlavourSettingsFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public FlavourSettings get() {
    return provideFlavourSettings(module);
  }

  public static ContentModule_ProvideFlavourSettingsFactory create(ContentModule module) {
    return new ContentModule_ProvideFlavourSettingsFactory(module);
  }

  public static FlavourSettings provideFlavourSettings(ContentModule instance) {
    return Preconditions.checkNotNull(instance.provideFlavourSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
