/*
 * Dagger factory that builds an AdsServer by passing a FlavourSettings from its provider to
 * AdsModule.provideAdsServer. It caches nothing, so each get() calls the module again. If the
 * module returns null, the static method throws a NullPointerException.
 */
package com.solbetix.ads.dagger;

import com.solbetix.ads.AdsServer;
import com.solbetix.content.FlavourSettings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsModule_ProvideAdsServerFactory implements Factory<AdsServer> {
  private final AdsModule module;

  private final Provider<FlavourSettings> flavourSettingsProvider;

  public AdsModule_ProvideAdsServerFactory(AdsModule module,
      Provider<FlavourSettings> flavourSettingsProvider) {
    this.module = module;
    this.flavourSettingsProvider = flavourSettingsProvider;
  }

  @Override
  public AdsServer get() {
    // The provider is resolved here rather than in the constructor, so FlavourSettings is obtained
    // only when an AdsServer is requested.
    return provideAdsServer(module, flavourSettingsProvider.get());
  }

  public static AdsModule_ProvideAdsServerFactory create(AdsModule module,
      Provider<FlavourSettings> flavourSettingsProvider) {
    return new AdsModule_ProvideAdsServerFactory(module, flavourSettingsProvider);
  }

  public static AdsServer provideAdsServer(AdsModule instance, FlavourSettings flavourSettings) {
    return Preconditions.checkNotNull(instance.provideAdsServer(flavourSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
