/*
 * A Dagger module that supplies an UpgradeStatusDao, backed by the preferences implementation, and
 * an UpgradeProStatus, both built from the context passed to its constructor. The providers are
 * unscoped, so each injection gets a new instance.
 */
package com.solbetix.upgrade_pro.dagger

import android.content.Context
import com.solbetix.upgrade_pro.UpgradeProStatus
import com.solbetix.upgrade_pro.data.UpgradeStatusDao
import com.solbetix.upgrade_pro.data.UpgradeStatusPreferencesDao
import dagger.Module
import dagger.Provides

@Module
class UpgradeProModule(private val context: Context) {

    @Provides
    fun provideUpgradeStatusDao(): UpgradeStatusDao {
        return UpgradeStatusPreferencesDao(context)
    }

    @Provides
    fun provideUpgradeProStatus(): UpgradeProStatus {
        return UpgradeProStatus(context)
    }

}
