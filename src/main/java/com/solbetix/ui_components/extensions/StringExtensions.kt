package com.solbetix.ui_components.extensions

import android.content.Context
import android.text.Html
import android.text.Spanned

import com.solbetix.ui_components.R
import com.solbetix.ui_components.StyleManager

/**
 * Will return a Spanned parsed from html (ex this can contain bold, italic)
 * Will also replace each pair of [code] tags with a font tag coloured with the
 * hexTextColourKeywords attribute from StyleManager
 */
fun String.fromHtml(context: Context): Spanned {
    var completeHtml = this
    completeHtml = completeHtml.replace("&amp;", "&")
    val keyworksTextColor = StyleManager.stringFromAttribute(
            context,
            R.attr.hexTextColourKeywords
    )
    // Each pass replaces one pair. "a[code]b[code]c" becomes "a<font color='…'>b</font>c". An
    // unpaired tag opens a font that is never closed.
    while (completeHtml.contains("[code]")) {
        completeHtml = completeHtml
                .replaceFirst("[code]", "<font color='$keyworksTextColor'>")
                .replaceFirst("[code]", "</font>")
    }
    // The single-argument Html.fromHtml is deprecated from API 24.
    @Suppress("DEPRECATION")
    return Html.fromHtml(completeHtml)
}
