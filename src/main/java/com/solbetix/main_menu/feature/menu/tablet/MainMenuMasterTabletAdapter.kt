/*
 * Shows a fixed list of menu items in a RecyclerView, inflating a separate layout for the
 * UpgradePro type and a shared one for every other type. Each view holder gets changeSelectionItem
 * as its callback. That callback marks exactly one item selected by changing the list in place. It
 * then diffs a snapshot against the changed list to refresh only the rows that differ, and reports
 * the chosen type to selectionListener.
 */
package com.solbetix.main_menu.feature.menu.tablet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.main_menu.R
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem
import com.solbetix.utils.DataClassDiffUtils

class MainMenuMasterTabletAdapter(private val items : List<MainMenuMasterTabletItem>) : RecyclerView.Adapter<MainMenuMasterTabletViewHolder>() {

    var selectionListener: (MainMenuMasterTabletItem.Type) -> Unit = {}

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainMenuMasterTabletViewHolder {
        // viewType is the ordinal returned by getItemViewType, so indexing values() turns it back
        // into the item's Type; for example, ordinal 2 maps to the third constant.
        val typeItem = MainMenuMasterTabletItem.Type.values()[viewType]
        val res = if(typeItem == MainMenuMasterTabletItem.Type.UpgradePro) R.layout.list_item_main_menu_upgrade_pro_master_tablet
        else R.layout.list_item_main_menu_master_tablet
        val view = LayoutInflater.from(parent.context).inflate(res, parent, false)
        return MainMenuMasterTabletViewHolder(view, ::changeSelectionItem)
    }

    override fun onBindViewHolder(holder: MainMenuMasterTabletViewHolder, position: Int) {
        holder.show(items[position])
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    private fun changeSelectionItem(pos: Int) {
        // A negative position, such as RecyclerView.NO_POSITION (-1), is ignored so that
        // items[pos] cannot throw.
        if(pos<0) return
        // Copies are taken before the in-place change so DiffUtil has the old state to compare
        // with the new one.
        val oldItems = items.map { it.copy() }
        items.forEach { it.isSelected = false }

        items[pos].isSelected = true

        val diff = DiffUtil.calculateDiff(DataClassDiffUtils(oldItems, items))
        diff.dispatchUpdatesTo(this)
        selectionListener.invoke(items[pos].type)
    }

    /**
     * Positions work as stable ids here because this adapter never adds, removes or reorders
     * items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
