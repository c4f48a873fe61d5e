/*
 * Shows a question as a RecyclerView list of typed items: explanations, text, wrapped or unwrapped
 * code, and single or multi choice answers. Each item's Type ordinal serves as the view type, and
 * onCreateViewHolder maps it back to pick a layout and view holder. Answer holders share one
 * selection listener. That listener changes isSelected on the AnswerQuestionListModel objects in
 * questionItems, and after each change it reports the selected answer ids through
 * answerIdsSelectionListener. Selection state lives in those models, so updateContent brings in
 * whatever state the new models carry.
 */
package com.example.content_utils.questionContentView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.content_utils.R
import com.example.content_utils.questionContentView.viewHolders.QuestionCodeViewHolder
import com.example.content_utils.questionContentView.viewHolders.QuestionExplanationViewHolder
import com.example.content_utils.questionContentView.viewHolders.QuestionMultiAnswerViewHolder
import com.example.content_utils.questionContentView.viewHolders.QuestionSingleAnswerViewHolder
import com.example.content_utils.questionContentView.viewHolders.QuestionTextViewHolder

class QuestionAdapter(
    private var questionItems: List<QuestionListItem>,
    private var isSingleChoice: Boolean = false,
    private val eventsListener: Events
) : RecyclerView.Adapter<ListItemQuestionBaseViewHolder>() {

    // Keeps the answer models' selection state in sync and, in single choice mode,
    // clears every other selected answer.
    private val selectionAnswerListener = object : AnswerListItemEvents {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored. The item at any other
        // position must hold an AnswerQuestionListModel, or the cast throws.
        override fun onItemSelected(adapterPosition: Int) {
            if (adapterPosition < 0) return

            val model = questionItems[adapterPosition].data as AnswerQuestionListModel
            val wasSelected = model.isSelected
            model.isSelected = true

            if (isSingleChoice) {
                // In single choice mode the clicked row is rebound only when its state actually
                // changed. Multi choice mode requests no rebind here.
                if (!wasSelected) notifyItemChanged(adapterPosition)

                // Example: answers with ids 1, 2 and 3, where 2 is selected. Tapping 3 marks 3,
                // rebinds its row, clears 2 and rebinds that row, then reports [3].
                unSelectOtherResponses(model.answerId)
            }

            notifyNewSelectedIds()
        }

        override fun onItemUnselected(adapterPosition: Int) {
            // In single choice mode unselect events are dropped, so the chosen answer can only be
            // replaced by selecting another one.
            if (isSingleChoice || adapterPosition < 0) return

            (questionItems[adapterPosition].data as AnswerQuestionListModel).isSelected = false
            notifyNewSelectedIds()
        }
    }
    /**
     * Read only in onCreateViewHolder, so a change affects only holders created afterwards.
     * Existing holders keep the listener, or the null, they were given.
     */
    var isSelectionEnabled: Boolean = true
    /**
     * Called after every selection change with the full list of selected ids, not just the one
     * that changed.
     */
    var answerIdsSelectionListener: (List<Int>) -> Unit = { _ -> }

    fun getSelectedIds(): List<Int> {
        // The ids come out in list order, not in the order they were clicked.
        return questionItems.asSequence()
            .map { it.data }
            .filterIsInstance<AnswerQuestionListModel>()
            .filter { it.isSelected }
            .map { it.answerId }
            .toList()
    }

    /**
     * Leaving out isSingleChoice resets the mode to multi choice. The full refresh rebinds every
     * row.
     */
    fun updateContent(newContent: List<QuestionListItem>, isSingleChoice: Boolean = false) {
        this.questionItems = newContent
        this.isSingleChoice = isSingleChoice
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListItemQuestionBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The inverse of getItemViewType, which returns the enum ordinal.
        val itemType = QuestionListItem.Type.values()[viewType]
        return when (itemType) {
            QuestionListItem.Type.Explanation -> QuestionExplanationViewHolder(
                inflater.inflate(
                    R.layout.list_item_question_explanation,
                    parent,
                    false
                )
            )
            QuestionListItem.Type.Text -> QuestionTextViewHolder(
                inflater.inflate(
                    R.layout.list_item_question_text,
                    parent,
                    false
                )
            )
            // Both code types use the same holder and differ only in layout. Only code holders
            // receive eventsListener.
            QuestionListItem.Type.CodeWrap -> QuestionCodeViewHolder(
                eventsListener,
                inflater.inflate(
                    R.layout.list_item_question_code_wrap,
                    parent,
                    false
                )
            )
            QuestionListItem.Type.CodeNonWrap -> QuestionCodeViewHolder(
                eventsListener,
                inflater.inflate(
                    R.layout.list_item_question_code_not_wrap,
                    parent,
                    false
                )
            )
            QuestionListItem.Type.SingleAnswer -> QuestionSingleAnswerViewHolder(
                inflater.inflate(
                    R.layout.list_item_question_single_answer,
                    parent,
                    false
                ),
                if (isSelectionEnabled) selectionAnswerListener else null
            )
            QuestionListItem.Type.MultiAnswer -> QuestionMultiAnswerViewHolder(
                inflater.inflate(
                    R.layout.list_item_question_multi_answer,
                    parent,
                    false
                ),
                if (isSelectionEnabled) selectionAnswerListener else null
            )
        }
    }

    override fun onBindViewHolder(holder: ListItemQuestionBaseViewHolder, position: Int) {
        holder.show(questionItems[position].data)
    }

    override fun getItemCount(): Int {
        return questionItems.size
    }

    override fun getItemViewType(position: Int) = questionItems[position].type.ordinal

    // Ids are derived from the item's text; items without text get -1.
    override fun getItemId(position: Int): Long {
        // Only the text's hash is used, so items with equal text get equal ids. For example, two
        // answers both reading "true" share one id.
        return when (val data = questionItems[position].data) {
            is AnswerQuestionListModel -> data.text.hashCode().toLong()
            is String -> data.hashCode().toLong()
            else -> -1
        }
    }

    interface Events {
        fun onShowCode(codeOutput: String)
    }

    /**
     * Matches by answerId rather than position, and rebinds each row it clears so the view drops
     * its selected state.
     */
    private fun unSelectOtherResponses(clickedAnswerId: Int) {
        questionItems.forEachIndexed { index, item ->
            val model = item.data

            if (model is AnswerQuestionListModel &&
                model.answerId != clickedAnswerId && model.isSelected
            ) {
                model.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    private fun notifyNewSelectedIds() {
        answerIdsSelectionListener.invoke(getSelectedIds())
    }
}
