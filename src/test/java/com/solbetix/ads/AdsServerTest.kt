/*
 * Builds the ads server through the Dagger-generated module factories directly, without a
 * component, and checks when ads are blocked. The order of steps matters. userOpenedTheApp records
 * the first opening, so ads are blocked during the first day. Backdating "FirstOpenedApp" by two
 * days lifts the block, and setting pro on the same flavour instance blocks ads again.
 */
package com.solbetix.ads

import android.app.Application
import androidx.preference.PreferenceManager
import com.solbetix.ads.dagger.AdsModule
import com.solbetix.ads.dagger.AdsModule_ProvideAdsServerFactory
import com.solbetix.ads.dagger.AdsModule_ProvideGlobalAppTimesFactory
import com.solbetix.content.dagger.ContentModule
import com.solbetix.content.dagger.ContentModule_ProvideFlavourSettingsFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsServerTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun adsWaitADayAfterFirstOpenAndNeverShowForPro() {
        val adsModule = AdsModule(context)
        // The same flavour instance goes into the server, so the later isPro change is seen by it.
        val flavour = ContentModule_ProvideFlavourSettingsFactory.provideFlavourSettings(ContentModule(context))
        val server = AdsModule_ProvideAdsServerFactory.provideAdsServer(adsModule, flavour)
        AdsModule_ProvideGlobalAppTimesFactory.provideGlobalAppTimes(adsModule).userOpenedTheApp()
        // Right after the first opening, less than a day has passed, so ads are blocked.
        assertTrue(server.cantShowAds())
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("FirstOpenedApp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit()
        assertFalse(server.cantShowAds())
        flavour.isPro = true
        assertTrue(server.cantShowAds())
    }
}
