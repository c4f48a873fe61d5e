/*
 * Lets a host push a question or its explanation into the view, read the chosen answer IDs, and
 * receive selection and wrong-answer events.
 */
package com.example.content_utils.questionContentView

import com.solbetix.sessions_storage.domain.SessionQuestion

interface QuestionContentViewContract {
   var eventsListener: Events?
   val selectedAnswerIds: List<Int>
   var isExplanationTextVisible : Boolean

   fun showQuestion(questionToShow : QuestionToShow)
   fun showExplanation(question : SessionQuestion)

   interface Events {
      fun onSelectedAnswer(selectedIds : List<Int>)
      fun onUserAnsweredWrong()
   }
}
