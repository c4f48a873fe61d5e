package com.example.content_utils.questionContentView

/**
 * Taps on an answer row, by adapter position.
 */
interface AnswerListItemEvents {
    fun onItemSelected(adapterPosition: Int)
    fun onItemUnselected(adapterPosition: Int)
}
