/*
 * Exam name and id with a mutable selection flag that toggle flips.
 */
package com.solbetix.ui_components.domain

data class TestSessionExamName(
    val name: String,
    val id: Int,
    var isSelected: Boolean
) {
    fun toggle() {
        isSelected = isSelected.not()
    }

}
