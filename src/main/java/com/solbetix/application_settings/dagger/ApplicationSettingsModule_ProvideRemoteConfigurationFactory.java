/*
 * Dagger factory that hands out the module's RemoteConfiguration: get() and the static helper both
 * end in ApplicationSettingsModule.provideRemoteConfiguration(). Nothing is cached here, so each
 * get() runs the module method again. A null result fails at once with a NullPointerException
 * instead of reaching an injection site.
 */
package com.solbetix.application_settings.dagger;

import com.solbetix.application_settings.RemoteConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationSettingsModule_ProvideRemoteConfigurationFactory implements Factory<RemoteConfiguration> {
  private final ApplicationSettingsModule module;

  public ApplicationSettingsModule_ProvideRemoteConfigurationFactory(ApplicationSettingsModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfiguration get() {
    return provideRemoteConfiguration(module);
  }

  public static ApplicationSettingsModule_ProvideRemoteConfigurationFactory create(ApplicationSettingsModule module) {
    return new ApplicationSettingsModule_ProvideRemoteConfigurationFactory(module);
  }

  public static RemoteConfiguration provideRemoteConfiguration(ApplicationSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
