/*
 * Builds a fresh Dagger main menu component, handing the same Context to each of its five modules.
 */
package com.solbetix.main_menu.dagger

import android.content.Context
import com.solbetix.ads.dagger.AdsModule
import com.solbetix.application_settings.dagger.ApplicationSettingsModule
import com.solbetix.content.dagger.ContentModule
import com.solbetix.session_commons.di.SessionCommonsModule
import com.solbetix.upgrade_pro.dagger.UpgradeProModule

object MainMenuFactory {

  /**
   * Every call creates a new graph, so singleton objects are not shared between separately
   * obtained components.
   */
  fun getComponent(context: Context): MainMenuComponent {
    return DaggerMainMenuComponent.builder()
        .adsModule(AdsModule(context))
        .applicationSettingsModule(ApplicationSettingsModule(context))
        .contentModule(ContentModule(context))
        .sessionCommonsModule(SessionCommonsModule(context))
        .upgradeProModule(UpgradeProModule(context))
        .build()
  }

}
