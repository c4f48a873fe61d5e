/*
 * Contract for recording the first app open and timing checks based on it.
 */
package com.solbetix.ads

interface GlobalApplicationTimes {
  fun userOpenedTheApp()
  val didUserSpent2DaysInApp: Boolean
  val firstOpenedAppTime: Long
}
