/*
 * Dagger factory: get() calls ApplicationSettingsModule.provideApplicationSettings() afresh each
 * time and holds only the module, so any sharing of one ApplicationSettings comes from the module
 * or the component. The static method makes the same call without a factory instance, and a null
 * result throws a NullPointerException with the @Provides message.
 */
package com.solbetix.application_settings.dagger;

import com.solbetix.application_settings.ApplicationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationSettingsModule_ProvideApplicationSettingsFactory implements Factory<ApplicationSettings> {
  private final ApplicationSettingsModule module;

  public ApplicationSettingsModule_ProvideApplicationSettingsFactory(ApplicationSettingsModule module) {
    this.module = module;
  }

  @Override
  public ApplicationSettings get() {
    return provideApplicationSettings(module);
  }

  public static ApplicationSettingsModule_ProvideApplicationSettingsFactory create(ApplicationSettingsModule module) {
    return new ApplicationSettingsModule_ProvideApplicationSettingsFactory(module);
  }

  public static ApplicationSettings provideApplicationSettings(ApplicationSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
