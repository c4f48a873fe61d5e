/*
 * One catalogue entry linking a light package to its pro package and question counts.
 */
package com.example.backend_app_info

class UpgradePro (val packageName: String, val proPackageName: String, val currentQstCount: Int, val proQstCount: Int, var id : Int = -1)
