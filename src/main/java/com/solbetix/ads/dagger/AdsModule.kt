/*
 * Dagger module supplying the ad gating objects from the context given to its constructor.
 * Including ContentModule lets Dagger supply the FlavourSettings that provideAdsServer needs.
 */
package com.solbetix.ads.dagger

import android.content.Context
import com.solbetix.ads.AdsServer
import com.solbetix.ads.AdsServerImpl
import com.solbetix.ads.GlobalApplicationTimes
import com.solbetix.ads.GlobalApplicationTimesImpl
import com.solbetix.content.FlavourSettings
import com.solbetix.content.dagger.ContentModule
import dagger.Module
import dagger.Provides

@Module(includes = [(ContentModule::class)])
class AdsModule(val context: Context) {
  @Provides
  fun provideAdsServer(flavourSettings: FlavourSettings): AdsServer {
    return AdsServerImpl(context, flavourSettings)
  }

  /**
   * Each injection builds a new instance; they agree because all read the same shared preferences
   * key.
   */
  @Provides
  fun provideGlobalAppTimes(): GlobalApplicationTimes {
    return GlobalApplicationTimesImpl(context)
  }


}
