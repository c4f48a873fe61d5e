/*
 * Binds a list of exam-name items to checkbox rows and reports the full selection after each tap.
 * The list holds the same objects the view marked, so a tap toggles the model item in place. The
 * adapter then recomputes the selected ids and passes them to onSelectedIdsChanged.
 */
package com.solbetix.ui_components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.ui_components.domain.TestSessionExamName

class StartSessionExamNamesAdapter(
    private val examNames: List<TestSessionExamName>
) : RecyclerView.Adapter<StartSessionExamNamesViewHolder>() {

    /**
     * Does nothing until the owning view replaces it.
     */
    var onSelectedIdsChanged: (List<Int>) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartSessionExamNamesViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_exam_start_selection, parent, false)
        return StartSessionExamNamesViewHolder(view) { position ->
            // NO_POSITION while the list is being replaced: the row is gone, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) return@StartSessionExamNamesViewHolder
            examNames[position].toggle()
            // Rebuilt from the whole list, so ids follow list order, not tap order: tapping ids 5
            // then 3 reports [3, 5].
            val ids = examNames.filter { it.isSelected }.map { it.id }
            onSelectedIdsChanged(ids)

        }
    }

    override fun onBindViewHolder(holder: StartSessionExamNamesViewHolder, position: Int) {
        holder.show(examNames[position])
    }

    override fun getItemCount(): Int {
        return examNames.size
    }
}
