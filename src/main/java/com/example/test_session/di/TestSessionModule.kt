/*
 * Dagger module that supplies the session DAO, the database-backed data source, a bundled content
 * data source and a named repository, all from the Context passed in. It also pulls in
 * UserProgressModule.
 */
package com.example.test_session.di

import android.content.Context
import com.example.test_session.data.TestSessionsDataSource
import com.example.test_session.data.TestSessionsDatabaseSource
import com.example.test_session.data.TestSessionsRepository
import com.solbetix.content.data.ContentBundledDataSource
import com.solbetix.content.data.ContentDataSource
import com.solbetix.content.data.ContentRepository
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.user_progress.dagger.UserProgressModule
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module(includes = [UserProgressModule::class])
class TestSessionModule(private val context: Context) {
    /**
     * This is unscoped, so a new data source is made for each injection.
     */
    @Provides
    fun provideTestSessionDataSource(
        dao: AllSessionsDao,
        contentRepository: ContentRepository
    ): TestSessionsDataSource {
        return TestSessionsDatabaseSource(dao, contentRepository)
    }

    @Provides
    fun provideAllSessionsDao(): AllSessionsDao {
        return ApplicationDatabase.getInstance(context).allSessionsDao()
    }

    @Provides
    fun provideContentDataSource(): ContentDataSource = ContentBundledDataSource(context)

    @Named(DATABASE_REPOSITORY)
    @Provides
    @Singleton
    fun provideTestSessionDatabaseRepository(dataSource: TestSessionsDataSource): TestSessionsRepository {
        return TestSessionsRepository.getInstance(dataSource)
    }

    companion object {
        const val DATABASE_REPOSITORY = "TestSessionDatabaseRepo"
    }
}
