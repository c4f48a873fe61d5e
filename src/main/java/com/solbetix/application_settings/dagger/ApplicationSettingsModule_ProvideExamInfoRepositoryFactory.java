/*
 * Dagger factory for ExamInfoRepository that depends only on its module. Every get() goes through
 * the static provideExamInfoRepository, which calls the module and rejects null with a
 * NullPointerException. It caches nothing, so each get() returns whatever the module returns at
 * that moment.
 */
package com.solbetix.application_settings.dagger;

import com.solbetix.application_settings.ExamInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationSettingsModule_ProvideExamInfoRepositoryFactory implements Factory<ExamInfoRepository> {
  private final ApplicationSettingsModule module;

  public ApplicationSettingsModule_ProvideExamInfoRepositoryFactory(ApplicationSettingsModule module) {
    this.module = module;
  }

  @Override
  public ExamInfoRepository get() {
    return provideExamInfoRepository(module);
  }

  public static ApplicationSettingsModule_ProvideExamInfoRepositoryFactory create(ApplicationSettingsModule module) {
    return new ApplicationSettingsModule_ProvideExamInfoRepositoryFactory(module);
  }

  public static ExamInfoRepository provideExamInfoRepository(ApplicationSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideExamInfoRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
