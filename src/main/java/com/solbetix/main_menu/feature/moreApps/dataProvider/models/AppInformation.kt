/*
 * Describes one app's package, name and pro-version details, with defaults of empty strings and
 * -1.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider.models

class AppInformation(val packageName: String = "", val name: String = "",
                              val proVersionPackageName: String = "", val proVersionQuestionsNumber: Int = -1)
