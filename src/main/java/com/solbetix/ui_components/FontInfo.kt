/*
 * A value pairing a font name with its font path; equality compares both.
 */
package com.solbetix.ui_components

data class FontInfo(val fontName: String, val fontPath: String)
