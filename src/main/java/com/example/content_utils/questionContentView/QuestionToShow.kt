/*
 * Input for showQuestion: the question, its preselected answers, the slide-in direction, and
 * whether to show the explanation instead.
 */
package com.example.content_utils.questionContentView

import com.solbetix.content.domain.Question

data class QuestionToShow (
  val question: Question,
  val selectedAnswersIds : List<Int>,
  val direction: QuestionContentView.AppearanceTextDirection,
  val shouldShowExplanation : Boolean
)
