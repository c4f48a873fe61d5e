/*
 * Exposes AdsModule's global application times as a Factory. get() forwards to the static helper,
 * which calls the module again on every use and throws a NullPointerException with the message
 * below if the module returns null.
 */
package com.solbetix.ads.dagger;

import com.solbetix.ads.GlobalApplicationTimes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsModule_ProvideGlobalAppTimesFactory implements Factory<GlobalApplicationTimes> {
  private final AdsModule module;

  public AdsModule_ProvideGlobalAppTimesFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public GlobalApplicationTimes get() {
    return provideGlobalAppTimes(module);
  }

  public static AdsModule_ProvideGlobalAppTimesFactory create(AdsModule module) {
    return new AdsModule_ProvideGlobalAppTimesFactory(module);
  }

  public static GlobalApplicationTimes provideGlobalAppTimes(AdsModule instance) {
    // A null from the module fails here, at the point of provision, instead of reaching a
    // consumer.
    return Preconditions.checkNotNull(instance.provideGlobalAppTimes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
