/*
 * Holds one achievement's image id, name, description and open flag, and sorts open ones first. It
 * round-trips the first three fields through a Bundle under fixed keys. The open flag is not
 * packed, so fromBundle always yields a closed achievement.
 */
package com.solbetix.achievements

import android.os.Bundle

class Achievement(
        var imageId: String = "",
        var name: String = "",
        var description: String = "",
        var isOpen: Boolean = false) : Comparable<Achievement> {

    /**
     * Open achievements sort before closed ones; two open or two closed ones compare equal.
     */
    override fun compareTo(other: Achievement): Int {
        return if (isOpen == other.isOpen) {
            0
        } else if (isOpen && !other.isOpen) {
            -1
        } else {
            1
        }
    }

    fun packBundle(): Bundle {
        return Bundle().apply {
            putString("ImageId", imageId)
            putString("Name", name)
            putString("Description", description)
        }
    }

    companion object {
        /**
         * Missing keys fall back to empty strings, so an absent or partial bundle still yields an
         * Achievement.
         */
        fun fromBundle(bundle: Bundle): Achievement {
            return Achievement(
                    imageId = bundle.getString("ImageId") ?: "",
                    name = bundle.getString("Name") ?: "",
                    description = bundle.getString("Description") ?: ""
            )
        }
    }
}
