/*
 * Builds one export snapshot by querying the application database's four session DAOs and the
 * progress repository. The results come back as a single DatabaseSnapshotSessions for the
 * file-saving step.
 */
package com.solbetix.application_settings.feature.sendProgress.interactors

import com.solbetix.application_settings.feature.sendProgress.domain.DatabaseSnapshotSessions
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.user_progress.data.UserProgressRepository

class DatabaseSessionsCollectorUseCase(
    private val database: ApplicationDatabase,
    private val progressRepository: UserProgressRepository
) {
    /**
     * The reads run one after another in the calling coroutine with no shared transaction, so a
     * table written between two reads can leave the snapshot slightly inconsistent.
     */
    suspend fun collect(): DatabaseSnapshotSessions {
        val newFormatSessionsDao = database.allSessionsDao()
        val testSessionEntityDao = database.testSessionEntityDao()
        val activeSessionEntityDao = database.activeSessionEntityDao()
        val practiceSessionsEntityDao = database.practiceSessionsEntityDao()
        // The new-format sessions are read first, before any other DAO is queried. The other reads
        // then happen in the constructor's argument order.
        val newFormat =
            newFormatSessionsDao.allSessionsSync()
        return DatabaseSnapshotSessions(
            testSessions = testSessionEntityDao.allSessions(),
            activeSession = activeSessionEntityDao.savedSession(),
            practiceSessions = practiceSessionsEntityDao.allSessions(),
            newFormatSessions = newFormat,
            answeredQuestionIds = progressRepository.getAnsweredQuestionIds()
        )
    }
}
