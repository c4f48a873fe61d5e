/*
 * Dagger component that wires ads, settings, content, upgrade and session modules into one graph
 * whose only exposed entry is the main menu view model.
 */
package com.solbetix.main_menu.dagger

import com.solbetix.ads.dagger.AdsModule
import com.solbetix.application_settings.dagger.ApplicationSettingsModule
import com.solbetix.content.dagger.ContentModule
import com.solbetix.main_menu.feature.menu.MainMenuViewModel
import com.solbetix.session_commons.di.SessionCommonsModule
import com.solbetix.upgrade_pro.dagger.UpgradeProModule
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton-scoped bindings are shared only within one component instance.
 */
@Singleton
@Component(modules = [
  AdsModule::class, ApplicationSettingsModule::class, ContentModule::class, UpgradeProModule::class,
  SessionCommonsModule::class
])
interface MainMenuComponent {
  fun getMainMenuViewModel(): MainMenuViewModel

}
