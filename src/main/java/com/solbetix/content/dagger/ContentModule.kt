/*
 * Dagger module that supplies content objects from the Context passed to its constructor. The data
 * source and flavour settings are built anew on each request, while the repository comes from
 * ContentRepository's own shared instance.
 */
package com.solbetix.content.dagger

import android.content.Context
import com.solbetix.content.FlavourSettings
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.content.data.ContentBundledDataSource
import com.solbetix.content.data.ContentDataSource
import com.solbetix.content.data.ContentRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ContentModule(private val context: Context) {

    @Provides
    fun provideContentDataSource(): ContentDataSource {
        return ContentBundledDataSource(context)
    }

    @Provides
    fun provideFlavourSettings(): FlavourSettings {
        return FlavourSettingsLive(context)
    }

    @Provides
    @Singleton
    fun provideContentRepository(): ContentRepository {
        // This returns the companion's shared instance, which wraps its own
        // ContentBundledDataSource, not the one from provideContentDataSource.
        return ContentRepository.getInstance(context)
    }
}
