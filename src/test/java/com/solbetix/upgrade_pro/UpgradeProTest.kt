/*
 * Drives the upgrade-to-pro screens against the billing client in the stubs. An unpaid buy leaves
 * pro off and keeps the offer fragment. With paidForTests set, a buy unlocks pro and switches to
 * the completed fragment. A restore with an empty history reports not purchased. The tablet
 * fragment shows the price and counts, and its banner starts the upgrade activity. Billing
 * callbacks are posted to the main looper, so each test idles it after a click before asserting.
 */
package com.solbetix.upgrade_pro

import android.app.Application
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.main_menu.feature.menu.MainMenuListItems
import com.solbetix.upgrade_pro.restore.RestorePurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpgradeProTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * paidForTests is a companion field, so without this reset it would carry into the next test.
     */
    @After
    fun unpaid() {
        BillingClient.paidForTests = false
    }

    /**
     * Bounded at 200 rounds, about four seconds, and it returns without failing on timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns null while the view is not in the layout, so idleUntil conditions can poll before
     * the screen exists.
     */
    private fun text(activity: AppCompatActivity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * The fragment now in R.id.container tells which step of the upgrade the activity shows.
     */
    private fun shownFragment(activity: UpgradeProActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun reasonsAndPriceShowAndAnUnpaidBuyLeavesLight() {
        val activity = Robolectric.buildActivity(UpgradeProActivity::class.java).setup().get()
        // Waits for the posted setup and sku-details callbacks to fill the title and the price.
        idleUntil { text(activity, R.id.titleMessage) == "60 PRO questions" }
        assertEquals("60 PRO questions", text(activity, R.id.titleMessage))
        assertEquals(BillingClient.PRICE, text(activity, R.id.proPriceTextView))

        // With paidForTests false the purchase flow ends USER_CANCELED, so pro stays off and the
        // offer fragment stays.
        activity.findViewById<View>(R.id.upgradeProButton).performClick()
        shadowOf(getMainLooper()).idle()

        assertFalse(FlavourSettingsLive(context).isPro())
        assertTrue(shownFragment(activity) is UpgradeProFragment)
    }

    @Test
    fun aPaidBuyUnlocksProAndShowsTheCompletedScreen() {
        // Set before the activity is built, so the flow ends PURCHASED and the purchase is
        // recorded.
        BillingClient.paidForTests = true
        val activity = Robolectric.buildActivity(UpgradeProActivity::class.java).setup().get()
        // Lets the posted connection and sku-details callbacks run, so the button has details to
        // buy with.
        shadowOf(getMainLooper()).idle()

        activity.findViewById<View>(R.id.upgradeProButton).performClick()
        shadowOf(getMainLooper()).idle()

        assertTrue(FlavourSettingsLive(context).isPro())
        assertTrue(shownFragment(activity) is UpgradedCompletedFragment)

        // the main menu's re-check of the purchase keeps pro, and its fourth entry is the glossary
        UpgradeProStatus(context).check()
        shadowOf(getMainLooper()).idle()
        assertTrue(FlavourSettingsLive(context).isPro())
        assertEquals(MainMenuListItems.Type.Glossary, MainMenuListItems(FlavourSettingsLive(context)).get().last())
    }

    @Test
    fun restoreWithAnEmptyHistoryStaysLight() {
        // Nothing was bought, so the purchase history is empty: the log reports 0 items and the
        // final status is NOT PURCHASED.
        val activity = Robolectric.buildActivity(RestorePurchaseActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.restoreButton).performClick()
        shadowOf(getMainLooper()).idle()

        val log = activity.findViewById<RecyclerView>(R.id.logRecyclerView)
        // Reads only the rows attached to the RecyclerView, from childCount, not the adapter's
        // item count.
        val messages = (0 until log.childCount).map {
            log.getChildAt(it).findViewById<TextView>(R.id.messageTextView).text.toString()
        }
        assertTrue(messages.contains("History purchases found. Found 0 items in it."))
        assertEquals("Current purchase status: NOT PURCHASED", messages.last())
        assertFalse(FlavourSettingsLive(context).isPro())
    }

    @Test
    fun tabletScreenShowsPriceAndCountsAndTheBannerOpensTheUpgrade() {
        // Hosts the tablet fragment in a plain AppCompatActivity, and commitNow adds it before the
        // next line.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, UpgradeProTabletFragment.newInstance()).commitNow()
        // The count text is filled in asynchronously, so polling waits for its prefix.
        idleUntil { text(activity, R.id.flashCardsCountTextView)?.startsWith("2x Flashcards (") == true }

        assertEquals(BillingClient.PRICE, text(activity, R.id.priceTextView))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.containerBuyButtons).visibility)
        // A literal "2x Flashcards (" then digits and a closing bracket, such as "2x Flashcards
        // (120)".
        assertTrue(text(activity, R.id.flashCardsCountTextView)!!.matches(Regex("""2x Flashcards \(\d+\)""")))

        activity.findViewById<View>(R.id.buyButton).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(FlavourSettingsLive(context).isPro())

        // The banner is built directly on the activity, and the intent its click starts is read
        // back from the shadow application.
        BannerUpgradeProView(activity).performClick()
        assertEquals(UpgradeProActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
