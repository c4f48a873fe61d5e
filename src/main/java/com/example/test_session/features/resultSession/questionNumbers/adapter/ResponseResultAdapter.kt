/*
 * Binds question items to grid cells and moves the selection between them by flipping isSelected
 * on the shared item objects. It reports the tapped question's id and answer ids through
 * onResponseSelected.
 */
package com.example.test_session.features.resultSession.questionNumbers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.test_session.R

class ResponseResultAdapter(private val responseList: List<QuestionListItem>) :
    RecyclerView.Adapter<ResponseResultViewHolder>() {
    /**
     * Does nothing until the fragment assigns it.
     */
    var onResponseSelected: (Int, List<Int>) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseResultViewHolder {
        return ResponseResultViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_question_number,
                parent,
                false
            ),
            ::onQuestionSelected
        )
    }

    override fun onBindViewHolder(holder: ResponseResultViewHolder, position: Int) {
        holder.show(responseList[position])
    }

    override fun getItemCount(): Int {
        return responseList.size
    }

    /**
     * Example: with index 2 selected, tapping index 5 clears 2, sets 5, fires the callback, then
     * rebinds rows 2 and 5. Tapping the already selected row clears it, sets it again and notifies
     * that row twice.
     */
    private fun onQuestionSelected(questionNumber: Int) {
        // Only one item is selected at a time: clear the previous one first
        val previous = responseList.indexOfFirst { it.isSelected }
        if (previous > -1) {
            responseList[previous].isSelected = false
        }

        val question = responseList[questionNumber]
        question.isSelected = true
        onResponseSelected(question.questionId, question.selectedAnswerIds)
        if (previous > -1) {
            notifyItemChanged(previous)
        }

        notifyItemChanged(questionNumber)
    }
}
