/*
 * Exposes DashboardModule's new-format test-session sync as a Factory. Both get() and the static
 * helper call the module each time, with no caching, and throw NullPointerException if the module
 * returns null.
 */
package com.example.dashboard.di;

import com.example.dashboard.interactors.FirebaseTestSessionsSyncUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardModule_ProvideNewTestSessionFormatSyncFactory implements Factory<FirebaseTestSessionsSyncUseCase> {
    private final DashboardModule module;

    public DashboardModule_ProvideNewTestSessionFormatSyncFactory(DashboardModule module) {
        this.module = module;
    }

    @Override
    public FirebaseTestSessionsSyncUseCase get() {
        // Delegates to the static helper, so the component and this factory apply the same null
        // check.
        return provideNewTestSessionFormatSync(module);
    }

    public static DashboardModule_ProvideNewTestSessionFormatSyncFactory create(DashboardModule module) {
        return new DashboardModule_ProvideNewTestSessionFormatSyncFactory(module);
    }

    public static FirebaseTestSessionsSyncUseCase provideNewTestSessionFormatSync(DashboardModule module) {
        // Uses the new-format module method; the old-format factory produces the same type.
        return Preconditions.checkNotNull(module.provideNewTestSessionFormatSync(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
