/*
 * Abstracts the stored flag telling whether progress migration already ran.
 */
package com.example.dashboard.utils

interface DashboardSettings {
  var didMigrateToNewUserProgress: Boolean
}
