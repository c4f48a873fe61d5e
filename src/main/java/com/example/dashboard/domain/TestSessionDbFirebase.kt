package com.example.dashboard.domain

/**
 * DO NOT use it in any other place. Only to sync data with firebase
 */
data class TestSessionDbFirebase (var id: Int = 0,
                                  var percents: Int = 0,
                                  var takingTime: Long = 0,
                                  var sessionJson: String = "")
