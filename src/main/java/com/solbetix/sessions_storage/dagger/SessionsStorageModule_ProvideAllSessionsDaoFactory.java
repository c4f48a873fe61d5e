/*
 * Supplies AllSessionsDao to Dagger injection by asking the held SessionsStorageModule on every
 * get(), with nothing cached here; create() builds the factory and the static
 * provideAllSessionsDao() calls the module directly.
 */
package com.solbetix.sessions_storage.dagger;

import com.solbetix.sessions_storage.data.AllSessionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionsStorageModule_ProvideAllSessionsDaoFactory implements Factory<AllSessionsDao> {
  private final SessionsStorageModule module;

  public SessionsStorageModule_ProvideAllSessionsDaoFactory(SessionsStorageModule module) {
    this.module = module;
  }

  @Override
  public AllSessionsDao get() {
    return provideAllSessionsDao(module);
  }

  public static SessionsStorageModule_ProvideAllSessionsDaoFactory create(SessionsStorageModule module) {
    return new SessionsStorageModule_ProvideAllSessionsDaoFactory(module);
  }

  public static AllSessionsDao provideAllSessionsDao(SessionsStorageModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideAllSessionsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
