/*
 * Connects the upgrade view to the upgrade manager. At construction it registers itself as the
 * manager's events listener and shows the pro state if it is already set. Each manager event
 * becomes a view update, such as error info, price, button visibility or the unlocked state.
 * showUpgradeInformation loads question and flash card counts on the io dispatcher and connects
 * the manager at the same time. stopJobs cancels that loading scope.
 */
package com.solbetix.upgrade_pro

import com.example.backend_app_info.AppAdsInfoRepository
import com.solbetix.content.FlavourSettings
import com.solbetix.content.data.ContentRepository
import com.solbetix.core.AllDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("MVVM")
class UpgradeProPresenter(
    val view: UpgradeProView,
    private val upgradeManager: IUpgradeProManager,
    val appInfo: AppAdsInfoRepository,
    val content: ContentRepository,
    private val flavourSettings: FlavourSettings
) : IUpgradeProManager.Events {
    /**
     * Uses a plain Job. Once stopJobs cancels the scope, no later launch in it will run.
     */
    private val scope = CoroutineScope(Job())

    init {
        upgradeManager.eventsListener = this
        if (flavourSettings.isPro) {
            view.showProUnlocked()
        }
    }

    fun showUpgradeInformation() {
        // The progress indicator is hidden only when a price arrives, not when the info loads or
        // when an error occurs.
        view.isLoadingProgressVisible = true
        scope.launch(Dispatchers.Main) {
            val info = withContext(AllDispatchers.io) {
                UpgradeInfo(appInfo.proQuestionsCount(), content.flashCardDeck().flashCards.size)
            }
            view.upgradeInfo = info
        }
        // Runs right after the launch rather than after the counts load, so the price and the info
        // can arrive in either order.
        upgradeManager.connect()
    }

    fun buyProduct() {
        upgradeManager.purchaseUpgrade()
    }

    override fun onErrorConnectingNotLoggedInGooglePlay() {
        view.errorInfo = UpgradeErrorInfo(UpgradeErrorInfo.Type.UserNotLoggedIn)
    }

    override fun onErrorRetrievingUpgradePrice() {
        view.errorInfo = UpgradeErrorInfo(UpgradeErrorInfo.Type.CantExtractPrice)
    }

    override fun onGenericError() {
        view.errorInfo = UpgradeErrorInfo(UpgradeErrorInfo.Type.GenericError)
    }

    override fun onPriceAvailable(price: String) {
        view.isLoadingProgressVisible = false
        view.areUpgradeButtonsVisible = true
        view.upgradePrice = price
    }

    override fun unlockProFeatures() {
        // Stores the pro flag in the settings before updating the view.
        flavourSettings.isPro = true
        view.showProUnlocked()
    }

    override fun onPurchasePending() {
        // A pending purchase is shown to the user as a generic error.
        view.errorInfo = UpgradeErrorInfo(UpgradeErrorInfo.Type.GenericError)
    }

    fun stopJobs() {
        scope.cancel()
    }
}
