/*
 * Shows the main-menu entries in a RecyclerView and turns each MainMenuListItems.Type into a fixed
 * title, subtitle and icon. Assigning listItems diffs the old list against the new one and
 * dispatches only the changes. A row click is mapped from its adapter position back to its Type
 * and handed to onClickListener.
 */
package com.solbetix.main_menu.feature.menu.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.menu.MainMenuListItems
import com.solbetix.utils.DataClassDiffUtils

class MenuListAdapter : RecyclerView.Adapter<MenuListAdapter.MenuListItemViewHolder>() {


    class MenuListItemViewHolder(itemView: View, onClickListener: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed or rebound. The lambda built in onCreateViewHolder filters that value
                // out.
                onClickListener(adapterPosition)
            }
        }

        fun bind(type: MainMenuListItems.Type) {
            // Because this when is used as an expression, it must cover every Type, so a new Type
            // will not compile until it gets a branch here.
            val setup = when (type) {
                MainMenuListItems.Type.TestSession -> {
                    UiSetup(
                        "Test Session",
                        "Simulate a real world exam",
                        R.drawable.ic_test_session
                    )
                }

                MainMenuListItems.Type.Practice -> {
                    UiSetup(
                        "Practice",
                        "Answer and get feedback",
                        R.drawable.ic_practice
                    )
                }

                MainMenuListItems.Type.Flashcards -> {
                    UiSetup(
                        "Flashcards",
                        "Effective way to memorise information",
                        R.drawable.ic_flash_cards
                    )
                }

                MainMenuListItems.Type.Glossary -> {
                    UiSetup(
                        "Glossary",
                        "Lookup domain terms",
                        R.drawable.ic_glossary
                    )
                }

                MainMenuListItems.Type.BonusAndFeedback -> {
                    UiSetup(
                        "Bonus & Feedback",
                        "Unlock more...",
                        R.drawable.ic_bonus_feedback
                    )
                }
            }

            itemView.findViewById<ImageView>(R.id.iconImageView).setImageResource(setup.idIcon)
            itemView.findViewById<TextView>(R.id.titleTextView).text = setup.title
            itemView.findViewById<TextView>(R.id.subtitleTextView).text = setup.subtitle
        }

        data class UiSetup(
            val title: String,
            val subtitle: String,
            val idIcon: Int
        )
    }

    var listItems: List<MainMenuListItems.Type> = listOf()
        set(value) {
            // field still holds the old list at this point, so the diff compares old against new.
            // The diff is computed on the calling thread.
            val diffCallback = DataClassDiffUtils(field, value)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The new list must be stored before dispatching, because the notify calls that follow
            // can trigger getItemCount and onBindViewHolder, and both read listItems.
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * The default is a no-op, so clicks made before a listener is assigned are dropped.
     */
    var onClickListener: (MainMenuListItems.Type) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuListItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_main_menu_item, parent, false)

        // The lambda reads listItems at click time, so after the list is replaced a click maps to
        // whatever item is now at that position.
        return MenuListItemViewHolder(view) {
            // Ignore clicks on positions outside the current list
            if (it > -1 && it < listItems.size) {
                onClickListener(listItems[it])
            }
        }
    }

    override fun onBindViewHolder(holder: MenuListItemViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun getItemCount() = listItems.size
}
