/*
 * Lists the fonts the user can pick and checks each one against the app's bundled assets.
 * allFontsAvailable builds a fresh list on every access. indexCurrentFontSelected reads the saved
 * font name and finds its position in that list. isFontAvailable decides whether a name can be
 * loaded from the fonts asset folder.
 */
package com.solbetix.ui_components

import android.content.Context
import java.io.IOException

class ApplicationFonts(private val mContext: Context) {

    //CUSTOMIZE THIS FUNCTION, ADDING MORE TYPEFACE
    val allFontsAvailable: List<FontInfo>
        get() {
            val listFonts = ArrayList<FontInfo>()

            listFonts.add(FontInfo("Default Application", "Default"))
            listFonts.add(FontInfo("Source Code Pro", "source_code_pro"))
            listFonts.add(FontInfo("Bubbler One", "bubbler_one"))
            listFonts.add(FontInfo("Inconsolata", "inconsolata"))
            listFonts.add(FontInfo("Open Sans Condensate", "open_sans_condensate_light"))
            listFonts.add(FontInfo("Oxygen", "oxygen"))
            listFonts.add(FontInfo("Quicksand", "quicksand"))
            listFonts.add(FontInfo("Roboto Condensate", "roboto_condensate"))
            listFonts.add(FontInfo("Abel", "abel_regular"))
            listFonts.add(FontInfo("Cabin", "cabin_regular"))
            listFonts.add(FontInfo("Fira Sans", "fira_sans_regular"))
            listFonts.add(FontInfo("Lato", "lato_regular"))
            listFonts.add(FontInfo("PT Sans Narrow", "pt_sans_narrow"))
            listFonts.add(FontInfo("Yanone Kaffeesatz", "yanone_kaffeesatz"))
            listFonts.add(FontInfo("Satisfy", "satisfy"))

            return listFonts
        }

    /**
     * Returns the first matching position; a saved name that matches no fontPath gives 0, the
     * first list entry.
     */
    val indexCurrentFontSelected: Int
        get() {
            val fontSelected = FontHelperPreferenceSettings.getUserSelectedFont(mContext)
            var indexSelected = 0
            val listFontsAvailable = allFontsAvailable

            for (i in listFontsAvailable.indices) {
                val fontInfo = listFontsAvailable[i]
                if (fontInfo.fontPath == fontSelected) {
                    indexSelected = i
                    break
                }
            }

            return indexSelected
        }

    fun isFontAvailable(fontName: String): Boolean {
        // "Default" needs no asset file, so it counts as available without reading the asset
        // listing.
        if (fontName == "Default")
            return true

        try {
            val fileList = mContext.assets.list("fonts") ?: return false

            // A name is available only if fonts/<name>.ttf exists; a null folder listing or an
            // IOException both give false.
            return listOf(*fileList).contains(fontName + ".ttf")
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

    }

}
