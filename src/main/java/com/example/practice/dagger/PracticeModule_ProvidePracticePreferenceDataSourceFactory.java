/*
 * Dagger factory for PracticePreferenceDataSource. get() forwards to a static provide method that
 * callers holding a PracticeModule can also use directly.
 */
package com.example.practice.dagger;

import com.example.practice.data.preferences.PracticePreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PracticeModule_ProvidePracticePreferenceDataSourceFactory implements Factory<PracticePreferenceDataSource> {
  // This is the only, final field, so every get() reaches this same module.
  private final PracticeModule module;

  public PracticeModule_ProvidePracticePreferenceDataSourceFactory(PracticeModule module) {
    this.module = module;
  }

  @Override
  public PracticePreferenceDataSource get() {
    return providePracticePreferenceDataSource(module);
  }

  public static PracticeModule_ProvidePracticePreferenceDataSourceFactory create(
      PracticeModule module) {
    return new PracticeModule_ProvidePracticePreferenceDataSourceFactory(module);
  }

  public static PracticePreferenceDataSource providePracticePreferenceDataSource(
      PracticeModule instance) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providePracticePreferenceDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
