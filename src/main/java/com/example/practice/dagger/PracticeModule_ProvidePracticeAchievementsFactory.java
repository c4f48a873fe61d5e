/*
 * Dagger factory for PracticeAchievements. Each get() goes through the static provide method to
 * PracticeModule, which must not return null.
 */
package com.example.practice.dagger;

import com.solbetix.achievements.PracticeAchievements;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PracticeModule_ProvidePracticeAchievementsFactory implements Factory<PracticeAchievements> {
  // This is the single, final module every get() delegates to.
  private final PracticeModule module;

  public PracticeModule_ProvidePracticeAchievementsFactory(PracticeModule module) {
    this.module = module;
  }

  @Override
  public PracticeAchievements get() {
    return providePracticeAchievements(module);
  }

  public static PracticeModule_ProvidePracticeAchievementsFactory create(
      PracticeModule module) {
    return new PracticeModule_ProvidePracticeAchievementsFactory(module);
  }

  public static PracticeAchievements providePracticeAchievements(
      PracticeModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePracticeAchievements(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
