/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served).
 * There is no server: the values are the defaults of the XML resource given to setDefaultsAsync
 * (<defaultsMap><entry><key>..</key><value>..</value></entry>...), and fetching keeps them.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap

/**
 * Values come only from the defaults XML and never change afterwards: unlike Firebase Remote
 * Config, which can fetch newer values from its server, fetchAndActivate here contacts nothing and
 * always completes with false.
 */
class FirebaseRemoteConfig private constructor() {

    private val values = ConcurrentHashMap<String, String>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text.trim()
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) {
                            values[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        } finally {
            parser.close()
        }
        return Tasks.forResult(null)
    }

    /** Nothing newer than the defaults exists, so nothing is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getLong(key: String): Long = values[key]?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean =
        values[key]?.toLowerCase()?.let { it == "true" || it == "1" || it == "yes" || it == "on" } ?: false

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
