/*
 * Three kinds of entry on the section-selection pages: filters, sections, practice start.
 */
package com.example.practice.features.start.sections

enum class SectionSelectionType {
    Filters,
    Sections,
    PracticeStart
}
