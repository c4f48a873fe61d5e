/*
 * Start options for a test session; @Parcelize generates its Parcelable code for Android bundles.
 */
package com.solbetix.session_commons.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TestSessionStartSettings(
    val shouldResume: Boolean,
    val questionsCount: Int,
    val sessionId: Int,
    val examIdsSelected: List<Int>
): Parcelable
