/*
 * Publishes main-menu state as LiveData and keeps it in step with the purchase status.
 * Construction reads the tutorial flag and calls updateProState. A forever observer on
 * didProStatusChanged repeats that call on each emission until onCleared removes it.
 */
package com.solbetix.main_menu.feature.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dashboard.interactors.UserProgressLoadingUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.main_menu.interactors.MainMenuUseCase
import com.solbetix.main_menu.interactors.PurchaseStatusUseCase
import com.solbetix.user_progress.domain.UserProgressData
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainMenuViewModel @Inject constructor(
    private val useCase: MainMenuUseCase,
    private val purchaseStatus: PurchaseStatusUseCase,
    private val userProgressLoading: UserProgressLoadingUseCase,
    private val menuListItems: MainMenuListItems
) : ViewModel() {

    enum class FourthButtonAction {
        Glossary,
        MainHub
    }

    var shouldShowTutorialShortcuts: MutableLiveData<Boolean> = MutableLiveData()
    var shouldShowUpgradeBanner: MutableLiveData<Boolean> = MutableLiveData()
    var fourthButtonAction: MutableLiveData<FourthButtonAction> = MutableLiveData()
    val userProgress = MutableLiveData<UserProgressData>()
    val menuItemsOptions = MutableLiveData<List<MainMenuListItems.Type>>()

    /**
     * Ignores the emitted Boolean and rebuilds all pro-dependent state. It is declared above init
     * because Kotlin runs initializers in declaration order, so init would otherwise register an
     * observer that is not yet set.
     */
    private val observerPurchase = Observer<Boolean> {
        updateProState()
    }

    init {
        // observeForever has no lifecycle owner, so the matching removeObserver in onCleared is
        // the only thing that stops these callbacks.
        purchaseStatus.didProStatusChanged.observeForever(observerPurchase)
        shouldShowTutorialShortcuts.value =
            useCase.getShouldShowShortcutsTutorial()
        updateProState()
    }

    override fun onCleared() {
        super.onCleared()
        purchaseStatus.didProStatusChanged.removeObserver(observerPurchase)
    }

    fun updateProState() {
        menuItemsOptions.value = menuListItems.get()

        fourthButtonAction.value = if (useCase.isProVersion()) {
            FourthButtonAction.Glossary
        } else {
            FourthButtonAction.MainHub
        }
        shouldShowUpgradeBanner.value = useCase.canShowAds

        // Loads progress on the IO dispatcher and uses postValue, because setting value off the
        // main thread is not allowed. The progress can therefore arrive after the values set
        // above.
        viewModelScope.launch(AllDispatchers.io) {
            val progress = userProgressLoading.loadProgress()
            userProgress.postValue(progress)
        }
    }

    fun checkIfUpgraded() {
        purchaseStatus.checkStatus()
    }
}
