/*
 * Supplies UpgradeProStatus to Dagger injection: every get() asks the held UpgradeProModule again,
 * with nothing cached here; create() builds the factory and provideUpgradeProStatus() calls the
 * module directly.
 */
package com.solbetix.upgrade_pro.dagger;

import com.solbetix.upgrade_pro.UpgradeProStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpgradeProModule_ProvideUpgradeProStatusFactory implements Factory<UpgradeProStatus> {
  private final UpgradeProModule module;

  public UpgradeProModule_ProvideUpgradeProStatusFactory(UpgradeProModule module) {
    this.module = module;
  }

  @Override
  public UpgradeProStatus get() {
    return provideUpgradeProStatus(module);
  }

  public static UpgradeProModule_ProvideUpgradeProStatusFactory create(UpgradeProModule module) {
    return new UpgradeProModule_ProvideUpgradeProStatusFactory(module);
  }

  public static UpgradeProStatus provideUpgradeProStatus(UpgradeProModule instance) {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideUpgradeProStatus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
