/*
 * Shortcut returning the Context of a ViewHolder's itemView.
 */
package com.solbetix.ui_components.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getContext(): Context = itemView.context
