/*
 * Describes one exam domain and finds the content chapters that belong to it by name.
 */
package com.example.dashboard.domain

import com.solbetix.content.domain.Chapter

class Domain(
    var id: Int = -1,
    var name: String = "",
    var averageWight: Int = 0,
    var associatedNames: MutableList<String> = mutableListOf()
) {

    /**
     * A chapter matches on its own name or any associated name, using exact case-sensitive
     * comparison; results keep the order of allChapters.
     */
    fun findRelatedChapters(allChapters: List<Chapter>): List<Chapter> {
        val out = mutableListOf<Chapter>()
        for (item in allChapters) {
            if (name == item.name || associatedNames.contains(item.name))
                out.add(item)
        }
        return out
    }

}
