/*
 * Binds one log entry into a row. isSuccess chooses the check-circle or the error icon, and the
 * message goes into the text view. Both views are looked up again on every bind, not kept in
 * fields.
 */
package com.solbetix.upgrade_pro.restore

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.upgrade_pro.R

class RestorePurchaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun show(entry: RestorePurchaseLogEntry) {
        val drawable = if (entry.isSuccess) R.drawable.ic_check_circle_black_24dp
        else R.drawable.ic_error_black_24dp
        itemView.findViewById<ImageView>(R.id.statusImageView).setImageResource(drawable)
        itemView.findViewById<TextView>(R.id.messageTextView).also {
            it.text = entry.message
        }
    }
}
