package com.example.dashboard.domain

/**
 * DO NOT use it in any other place. Only to sync data with firebase
 */
data class UserProgressDatabaseFirebase(
    var correctIdsDb: List<String> = listOf(),
    var attemptedIdsDb: List<String> = listOf(),
    var userEmail: String = "",
    var packageName: String = ""
)
