/*
 * Wraps the share card of the profile list in a RecyclerView holder.
 */
package com.alvanex.app.features.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.view.ShareCardView
import com.alvanex.base.model.Customer

class ShareAlvanexHolder(
    private val view: ShareCardView,
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): ShareAlvanexHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.profile_item_share_alvanex, parent, false)
            // The holder is built around the ShareCardView found by id inside the inflated layout.
            val shareCardView = itemView.findViewById<ShareCardView>(R.id.sc_share)
            return ShareAlvanexHolder(shareCardView)
        }
    }

    /**
     * Each bind, including one with a null customer, only calls initTitle on the card.
     */
    fun bind(customer: Customer?) {
        view.initTitle()
    }
}
