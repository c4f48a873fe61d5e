/*
 * Exposes DashboardModule's old-format test-session sync as a Factory. Both get() and the static
 * helper call the module on every request, with no caching, and throw NullPointerException if the
 * module returns null.
 */
package com.example.dashboard.di;

import com.example.dashboard.interactors.FirebaseTestSessionsSyncUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardModule_ProvideOldTestSessionFormatSyncFactory implements Factory<FirebaseTestSessionsSyncUseCase> {
    private final DashboardModule module;

    public DashboardModule_ProvideOldTestSessionFormatSyncFactory(DashboardModule module) {
        this.module = module;
    }

    @Override
    public FirebaseTestSessionsSyncUseCase get() {
        // Delegates to the static helper, so the component and this factory apply the same null
        // check.
        return provideOldTestSessionFormatSync(module);
    }

    public static DashboardModule_ProvideOldTestSessionFormatSyncFactory create(DashboardModule module) {
        return new DashboardModule_ProvideOldTestSessionFormatSyncFactory(module);
    }

    public static FirebaseTestSessionsSyncUseCase provideOldTestSessionFormatSync(DashboardModule module) {
        // Uses the old-format module method; the new-format factory yields the same type.
        return Preconditions.checkNotNull(module.provideOldTestSessionFormatSync(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
