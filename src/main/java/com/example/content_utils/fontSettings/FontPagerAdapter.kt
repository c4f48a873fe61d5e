/*
 * Supplies the font pager with one name page per FontInfo, in list order, and maps a page position
 * back to that font's asset path.
 */
package com.example.content_utils.fontSettings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solbetix.ui_components.FontInfo

class FontPagerAdapter(fm: FragmentManager, private val mFontInfo: List<FontInfo>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return FontNameFragment.newInstance(mFontInfo[position].fontName)
    }

    override fun getCount(): Int {
        return mFontInfo.size
    }

    fun getFontAssetName(position: Int): String {
        return mFontInfo[position].fontPath
    }

}
