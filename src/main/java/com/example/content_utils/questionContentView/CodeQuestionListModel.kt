/*
 * Holds a question's code and its output; empty output counts as none.
 */
package com.example.content_utils.questionContentView

class CodeQuestionListModel(val code: String, val output: String) {
    val hasOutput: Boolean
        get() = output.isNotEmpty()
}
