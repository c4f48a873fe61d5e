package com.solbetix.sessions_storage.migrations.nosql

/**
 * One kind of old data copied into the AllSessions table.
 */
abstract class MigrationSource {
    abstract suspend fun migrateNewFormat()
}
