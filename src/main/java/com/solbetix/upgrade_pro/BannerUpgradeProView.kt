package com.solbetix.upgrade_pro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * The main menu's banner for light users: tapping it opens the upgrade screen.
 */
class BannerUpgradeProView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner_upgrade_pro, this, true)
        setOnClickListener { UpgradeProActivity.start(context) }
    }
}
