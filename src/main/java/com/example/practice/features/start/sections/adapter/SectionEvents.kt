/*
 * Click callback for a section row, reported by adapter position.
 */
package com.example.practice.features.start.sections.adapter

interface SectionEvents {
    fun onItemClicked(adapterPosition: Int)
}
