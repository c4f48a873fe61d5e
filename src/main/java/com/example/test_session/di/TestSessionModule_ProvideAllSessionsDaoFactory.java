/*
 * Exposes TestSessionModule's all-sessions DAO provider to Dagger in two forms: a Factory bound to
 * one module, and a static call that takes the module. provideAllSessionsDao delegates to the
 * module and throws a NullPointerException with a fixed message if the module returns null, so
 * callers never receive a null DAO.
 */
package com.example.test_session.di;

import com.solbetix.sessions_storage.data.AllSessionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestSessionModule_ProvideAllSessionsDaoFactory implements Factory<AllSessionsDao> {
  private final TestSessionModule module;

  public TestSessionModule_ProvideAllSessionsDaoFactory(TestSessionModule module) {
    this.module = module;
  }

  @Override
  public AllSessionsDao get() {
    return provideAllSessionsDao(module);
  }

  public static TestSessionModule_ProvideAllSessionsDaoFactory create(TestSessionModule module) {
    return new TestSessionModule_ProvideAllSessionsDaoFactory(module);
  }

  public static AllSessionsDao provideAllSessionsDao(TestSessionModule instance) {
    return Preconditions.checkNotNull(instance.provideAllSessionsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
