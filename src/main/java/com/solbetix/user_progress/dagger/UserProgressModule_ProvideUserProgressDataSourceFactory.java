/*
 * Supplies UserProgressDataSource to Dagger injection: every get() asks the held
 * UserProgressModule again, with nothing cached here; create() builds the factory and
 * provideUserProgressDataSource() calls the module directly.
 */
package com.solbetix.user_progress.dagger;

import com.solbetix.user_progress.data.UserProgressDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProgressModule_ProvideUserProgressDataSourceFactory implements Factory<UserProgressDataSource> {
  private final UserProgressModule module;

  public UserProgressModule_ProvideUserProgressDataSourceFactory(UserProgressModule module) {
    this.module = module;
  }

  @Override
  public UserProgressDataSource get() {
    return provideUserProgressDataSource(module);
  }

  public static UserProgressModule_ProvideUserProgressDataSourceFactory create(UserProgressModule module) {
    return new UserProgressModule_ProvideUserProgressDataSourceFactory(module);
  }

  public static UserProgressDataSource provideUserProgressDataSource(UserProgressModule instance) {
    // The module must not return null; if it does, this throws NullPointerException with the
    // message rather than injecting null.
    return Preconditions.checkNotNull(instance.provideUserProgressDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
