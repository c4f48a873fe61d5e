/*
 * Records rate-us and Facebook like clicks in the default SharedPreferences, each with a
 * timestamp, and reports a click as made only within 23 hours of it. ContentUnlock reads these
 * flags to unlock questions. Each click method saves first and then, when executeStarting is true,
 * opens the app details or a view intent for the page. With false, the click is only recorded.
 */
package com.solbetix.content

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.solbetix.utils.ApplicationDetailsHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit

class RateProviderImpl(
        private val mContext: Context,
        private val executeStarting: Boolean = true) : RateProvider {
    private val mPreferences: SharedPreferences

    init {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    }

    override val wasRateUsClicked: Boolean
        get() {
            val rateUsWasClicked = mPreferences.getBoolean(WAS_RATE_US_CLICKED, false)
            val likeUsLastClickedTime = mPreferences.getLong(LIKE_US_LAST_CLICKED_TIME, 0)
            val currentTime = Calendar.getInstance().timeInMillis
            // Example: a click at 10:00 reads true until 09:00 the next day. With no stored time,
            // the default of 0 makes the gap huge, so the result is false.
            return rateUsWasClicked && currentTime - likeUsLastClickedTime <= TimeUnit.HOURS.toMillis(23)
        }

    override val wasLikeUsFbClicked: Boolean
        get() {
            val likeUsWasClicked = mPreferences.getBoolean(WAS_LIKE_US_FB_CLICKED, false)
            val likeUsLastClickedTime = mPreferences.getLong(LIKE_FB_LAST_CLICKED_TIME, 0)
            val currentTime = Calendar.getInstance().timeInMillis
            // The same 23-hour window, using the Facebook timestamp key.
            return likeUsWasClicked && currentTime - likeUsLastClickedTime <= TimeUnit.HOURS.toMillis(23)
        }

    override fun rateUsClicked() {
        // Saved before anything is launched, so the click counts even if no screen opens.
        mPreferences.edit()
                .putBoolean(WAS_RATE_US_CLICKED, true)
                .putLong(LIKE_US_LAST_CLICKED_TIME, Calendar.getInstance().timeInMillis)
                .apply()

        if (executeStarting) {
            ApplicationDetailsHelper.showDetails(mContext.packageName, mContext)
        }
    }

    override fun likeUsFbClicked() {
        mPreferences.edit()
                .putBoolean(WAS_LIKE_US_FB_CLICKED, true)
                .putLong(LIKE_FB_LAST_CLICKED_TIME, Calendar.getInstance().timeInMillis)
                .apply()

        if (executeStarting) {
            try {
                mContext.startActivity(newFacebookIntent(FB_LINK))
            } catch (noActivityFound: ActivityNotFoundException) {
                Toast.makeText(mContext, "There was an issue, opening a WEB link. Your like was counted.", Toast.LENGTH_LONG).show()
            }

        }
    }

    companion object {
        private const val FB_LINK = "https://www.facebook.com/sample.page/"
        private const val WAS_RATE_US_CLICKED = "WasRateUsClicked"
        private const val WAS_LIKE_US_FB_CLICKED = "WasLikeUsFbClicked"
        /**
         * Despite its name, this key holds the time of the rate-us click.
         */
        private const val LIKE_US_LAST_CLICKED_TIME = "LikeUsLastClickedTime"
        private const val LIKE_FB_LAST_CLICKED_TIME = "LikeFbLastClickedTime"
        private fun newFacebookIntent(url: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
    }
}
