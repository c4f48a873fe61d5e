/*
 * Each row of question content pairs its row kind with untyped data.
 */
package com.example.content_utils.questionContentView

class QuestionListItem(
  val type : Type,
  var data: Any
  ) {
  enum class Type {
    Explanation,
    Text,
    CodeWrap,
    CodeNonWrap,
    SingleAnswer,
    MultiAnswer
  }
}
