package com.solbetix.upgrade_pro

/**
 * What the upgrade brings: the pro question count and the flashcard count.
 */
data class UpgradeInfo(val questionsCount: Int, val flashcardsCount: Int)
