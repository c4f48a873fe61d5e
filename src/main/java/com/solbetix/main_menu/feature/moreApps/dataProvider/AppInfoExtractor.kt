/*
 * Base class that hands each app-list extractor a shared Android context.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider

import android.content.Context

abstract class AppInfoExtractor(protected val mContext: Context)
