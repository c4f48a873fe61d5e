/*
 * Provides a DiffUtil callback that compares two lists by position, using equals for both the
 * identity check and the content check.
 */
package com.solbetix.utils

import androidx.recyclerview.widget.DiffUtil

class DataClassDiffUtils<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>
) : DiffUtil.Callback() {

    /**
     * Because identity is full equality, an item whose data changed counts as a different item, so
     * DiffUtil reports a removal and an insertion rather than a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * DiffUtil calls this only after areItemsTheSame returned true, so the same comparison here
     * always returns true.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

}
