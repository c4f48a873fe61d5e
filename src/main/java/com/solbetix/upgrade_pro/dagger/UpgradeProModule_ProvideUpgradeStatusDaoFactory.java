/*
 * Supplies UpgradeStatusDao to Dagger injection: every get() asks the held UpgradeProModule again,
 * with nothing cached here; create() builds the factory and provideUpgradeStatusDao() calls the
 * module directly.
 */
package com.solbetix.upgrade_pro.dagger;

import com.solbetix.upgrade_pro.data.UpgradeStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpgradeProModule_ProvideUpgradeStatusDaoFactory implements Factory<UpgradeStatusDao> {
  private final UpgradeProModule module;

  public UpgradeProModule_ProvideUpgradeStatusDaoFactory(UpgradeProModule module) {
    this.module = module;
  }

  @Override
  public UpgradeStatusDao get() {
    return provideUpgradeStatusDao(module);
  }

  public static UpgradeProModule_ProvideUpgradeStatusDaoFactory create(UpgradeProModule module) {
    return new UpgradeProModule_ProvideUpgradeStatusDaoFactory(module);
  }

  public static UpgradeStatusDao provideUpgradeStatusDao(UpgradeProModule instance) {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideUpgradeStatusDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
