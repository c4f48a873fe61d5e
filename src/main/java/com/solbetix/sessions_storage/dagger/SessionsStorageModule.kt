/*
 * Dagger module that provides AllSessionsDao from ApplicationDatabase.getInstance(context); it has
 * no scope annotation, so each injection calls getInstance again.
 */
package com.solbetix.sessions_storage.dagger

import android.content.Context

import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.data.AllSessionsDao

import dagger.Module
import dagger.Provides

@Module
class SessionsStorageModule(private val context: Context) {

    @Provides
    fun provideAllSessionsDao(): AllSessionsDao = ApplicationDatabase.getInstance(context).allSessionsDao()
}
