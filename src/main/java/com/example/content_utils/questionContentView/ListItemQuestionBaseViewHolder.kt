/*
 * Base for question list row holders, which are filled through show with untyped data.
 */
package com.example.content_utils.questionContentView

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ListItemQuestionBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun show(data: Any)
}
