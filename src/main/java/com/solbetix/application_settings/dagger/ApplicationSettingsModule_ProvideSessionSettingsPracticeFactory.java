/*
 * Dagger factory that supplies SessionSettings through
 * ApplicationSettingsModule.provideSessionSettingsPractice(). The constructor and create only keep
 * the module. Each get() calls the module anew through the static method, which throws a
 * NullPointerException when the module returns null, so an injected SessionSettings is never null.
 */
package com.solbetix.application_settings.dagger;

import com.solbetix.application_settings.SessionSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationSettingsModule_ProvideSessionSettingsPracticeFactory implements Factory<SessionSettings> {
  private final ApplicationSettingsModule module;

  public ApplicationSettingsModule_ProvideSessionSettingsPracticeFactory(ApplicationSettingsModule module) {
    this.module = module;
  }

  @Override
  public SessionSettings get() {
    return provideSessionSettingsPractice(module);
  }

  public static ApplicationSettingsModule_ProvideSessionSettingsPracticeFactory create(ApplicationSettingsModule module) {
    return new ApplicationSettingsModule_ProvideSessionSettingsPracticeFactory(module);
  }

  public static SessionSettings provideSessionSettingsPractice(ApplicationSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideSessionSettingsPractice(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
