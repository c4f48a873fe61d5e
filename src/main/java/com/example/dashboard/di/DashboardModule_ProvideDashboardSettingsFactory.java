/*
 * Dagger factory for DashboardSettings. An instance holds one module, and get() forwards to the
 * static provide method, which any caller holding a module can use directly.
 */
package com.example.dashboard.di;

import com.example.dashboard.utils.DashboardSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the dashboard settings. It keeps no cache, so each get() asks the module again.
 */
public final class DashboardModule_ProvideDashboardSettingsFactory implements Factory<DashboardSettings> {
    private final DashboardModule module;

    public DashboardModule_ProvideDashboardSettingsFactory(DashboardModule module) {
        this.module = module;
    }

    @Override
    public DashboardSettings get() {
        return provideDashboardSettings(module);
    }

    public static DashboardModule_ProvideDashboardSettingsFactory create(DashboardModule module) {
        return new DashboardModule_ProvideDashboardSettingsFactory(module);
    }

    public static DashboardSettings provideDashboardSettings(DashboardModule module) {
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideDashboardSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
