/*
 * Upgrade reasons; a fragment argument carries each constant's name, and valueOf parses it back.
 */
package com.solbetix.upgrade_pro.reasons

enum class UpgradeProReason {
    ProQuestionsCount,
    Glossary,
    NoAds,
    NoSubscription
}
