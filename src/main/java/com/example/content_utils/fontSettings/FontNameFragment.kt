/*
 * Shows one font's display name as a pager page. The name travels in the fragment's arguments
 * bundle, so it is still there when the fragment manager recreates the fragment.
 */
package com.example.content_utils.fontSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.content_utils.R

class FontNameFragment : Fragment() {

    /**
     * Read once, on first use in onCreateView; "Unknown" appears when no argument was set.
     */
    private val mFontName: String by lazy { arguments?.getString(ARG_FONT_NAME) ?: "Unknown" }

    companion object {
        private const val ARG_FONT_NAME = "fontName"

        /**
         * A fragment built with the plain constructor has no arguments and shows the fallback
         * name.
         */
        fun newInstance(fontName: String): FontNameFragment {
            val fragment = FontNameFragment()
            val args = Bundle()
            args.putString(ARG_FONT_NAME, fontName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_font_name, container, false)
        rootView.findViewById<TextView>(R.id.fontName).text = mFontName
        return rootView
    }
}
