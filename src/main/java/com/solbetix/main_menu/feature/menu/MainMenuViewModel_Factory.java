/*
 * Builds MainMenuViewModel objects for the Dagger graph from four dependency providers. The
 * constructor, or the static create method, only stores the providers. Each get() call then
 * resolves every provider and passes the four results to newInstance, which calls the view model
 * constructor directly.
 */
package com.solbetix.main_menu.feature.menu;

import com.example.dashboard.interactors.UserProgressLoadingUseCase;
import com.solbetix.main_menu.interactors.MainMenuUseCase;
import com.solbetix.main_menu.interactors.PurchaseStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MainMenuViewModel_Factory implements Factory<MainMenuViewModel> {
    // Providers are held unresolved, so nothing is looked up until get() runs.
    private final Provider<MainMenuUseCase> useCaseProvider;

    private final Provider<PurchaseStatusUseCase> purchaseStatusProvider;

    private final Provider<UserProgressLoadingUseCase> userProgressLoadingProvider;

    private final Provider<MainMenuListItems> menuListItemsProvider;

    public MainMenuViewModel_Factory(Provider<MainMenuUseCase> useCaseProvider,
            Provider<PurchaseStatusUseCase> purchaseStatusProvider,
            Provider<UserProgressLoadingUseCase> userProgressLoadingProvider,
            Provider<MainMenuListItems> menuListItemsProvider) {
        this.useCaseProvider = useCaseProvider;
        this.purchaseStatusProvider = purchaseStatusProvider;
        this.userProgressLoadingProvider = userProgressLoadingProvider;
        this.menuListItemsProvider = menuListItemsProvider;
    }

    @Override
    public MainMenuViewModel get() {
        // Providers are resolved in parameter order: use case, purchase status, user progress,
        // then list items. Each call builds a new view model from whatever those providers return
        // at that moment.
        return newInstance(useCaseProvider.get(), purchaseStatusProvider.get(), userProgressLoadingProvider.get(), menuListItemsProvider.get());
    }

    // Static factory equivalent to the constructor.
    public static MainMenuViewModel_Factory create(
            Provider<MainMenuUseCase> useCaseProvider,
            Provider<PurchaseStatusUseCase> purchaseStatusProvider,
            Provider<UserProgressLoadingUseCase> userProgressLoadingProvider,
            Provider<MainMenuListItems> menuListItemsProvider) {
        return new MainMenuViewModel_Factory(useCaseProvider, purchaseStatusProvider, userProgressLoadingProvider, menuListItemsProvider);
    }

    // Builds the view model from values that are already resolved, bypassing the providers
    // entirely.
    public static MainMenuViewModel newInstance(MainMenuUseCase useCase,
            PurchaseStatusUseCase purchaseStatus, UserProgressLoadingUseCase userProgressLoading,
            MainMenuListItems menuListItems) {
        return new MainMenuViewModel(useCase, purchaseStatus, userProgressLoading, menuListItems);
    }
}
