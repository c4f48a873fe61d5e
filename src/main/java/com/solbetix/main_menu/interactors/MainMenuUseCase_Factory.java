/*
 * Builds MainMenuUseCase objects for the Dagger graph from four providers: application times,
 * application settings, flavour settings and the ads server. The constructor, or create, only
 * stores the providers. Each get() call resolves all four and hands them to newInstance, which
 * calls the use case constructor.
 */
package com.solbetix.main_menu.interactors;

import com.solbetix.ads.AdsServer;
import com.solbetix.ads.GlobalApplicationTimes;
import com.solbetix.application_settings.ApplicationSettings;
import com.solbetix.content.FlavourSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MainMenuUseCase_Factory implements Factory<MainMenuUseCase> {
    // Providers are kept unresolved until get() is called.
    private final Provider<GlobalApplicationTimes> applicationTimesProvider;

    private final Provider<ApplicationSettings> applicationSettingsProvider;

    private final Provider<FlavourSettings> flavourSettingsProvider;

    private final Provider<AdsServer> adsServerProvider;

    public MainMenuUseCase_Factory(Provider<GlobalApplicationTimes> applicationTimesProvider,
            Provider<ApplicationSettings> applicationSettingsProvider,
            Provider<FlavourSettings> flavourSettingsProvider,
            Provider<AdsServer> adsServerProvider) {
        this.applicationTimesProvider = applicationTimesProvider;
        this.applicationSettingsProvider = applicationSettingsProvider;
        this.flavourSettingsProvider = flavourSettingsProvider;
        this.adsServerProvider = adsServerProvider;
    }

    @Override
    public MainMenuUseCase get() {
        // Resolution follows newInstance's parameter order. Each call constructs a new use case
        // from the current provider values.
        return newInstance(applicationTimesProvider.get(), applicationSettingsProvider.get(), flavourSettingsProvider.get(), adsServerProvider.get());
    }

    // Static factory equivalent to the constructor.
    public static MainMenuUseCase_Factory create(
            Provider<GlobalApplicationTimes> applicationTimesProvider,
            Provider<ApplicationSettings> applicationSettingsProvider,
            Provider<FlavourSettings> flavourSettingsProvider,
            Provider<AdsServer> adsServerProvider) {
        return new MainMenuUseCase_Factory(applicationTimesProvider, applicationSettingsProvider, flavourSettingsProvider, adsServerProvider);
    }

    // Constructs the use case from already-resolved dependencies, with no providers involved.
    public static MainMenuUseCase newInstance(GlobalApplicationTimes globalApplicationTimes,
            ApplicationSettings applicationSettings, FlavourSettings flavourSettings,
            AdsServer adsServer) {
        return new MainMenuUseCase(globalApplicationTimes, applicationSettings, flavourSettings, adsServer);
    }
}
