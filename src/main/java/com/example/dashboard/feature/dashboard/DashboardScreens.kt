package com.example.dashboard.feature.dashboard

/**
 * The dashboard tabs in their order; the constant's name is the tab title.
 */
enum class DashboardScreens {
    Exam, Results, Achievements, Sync
}
