/*
 * Parses the raw achievements_description resource into Achievement objects and looks them up by
 * image id. achievementWithId loads the list on first use while it is empty.
 */
package com.solbetix.achievements

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class AchievementsBundleReader(private val context: Context) {
    val achievements: ArrayList<Achievement> = arrayListOf()

    // Entries are blocks of image id, name and description lines, each block ended by an empty line.
    fun loadAchievements() {
        val inputStream = context.resources.openRawResource(R.raw.achievements_description)
        val reader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        var builder = StringBuilder()

        try {
            do {
                line = reader.readLine()
                // An empty line closes a block. The buffered text is split on newlines, and its
                // first three lines become the image id, name and description.
                if (line?.isEmpty() == true) {
                    val splitLines = builder.toString().split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()

                    achievements.add(Achievement().apply {
                        imageId = splitLines[0]
                        name = splitLines[1]
                        description = splitLines[2]
                    })
                    builder = StringBuilder()
                } else {
                    builder.append(line)
                    builder.append('\n')
                }
            } while (line != null)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The reader is closed whether parsing finishes or hits an IOException, which is only
            // printed; entries added before the error stay in the list.
            reader.close()
        }
    }

    fun achievementWithId(id: String): Achievement? {
        // A load happens only while the list is empty, so a resource that yields no entries is
        // re-read on every lookup.
        if (achievements.isEmpty()) {
            loadAchievements()
        }

        // The first entry with a matching image id wins; no match returns null.
        for (achievement in achievements) {
            if (achievement.imageId == id) {
                return achievement
            }
        }
        return null
    }
}
