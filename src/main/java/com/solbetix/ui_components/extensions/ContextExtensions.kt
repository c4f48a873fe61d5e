/*
 * Resolves a theme attribute through any references and returns the raw data of the resolved
 * value.
 */
package com.solbetix.ui_components.extensions

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes

fun Context.colorFromAttribute(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return typedValue.data
}
