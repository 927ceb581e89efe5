/*
 * Feeds a paged list of six kinds of profile rows into a RecyclerView. getItemViewType maps each
 * ProfileUiModel subtype to a layout resource id. onCreateViewHolder uses that same id to pick the
 * matching holder, and onBindViewHolder casts the holder back according to the model's subtype.
 * Unknown or missing items get view type 0, which produces an EmptyViewHolder that is never bound.
 * The DiffUtil callback decides row identity for each subtype from an id plus selected fields, and
 * content equality from the models' equals.
 */
package com.alvanex.app.features.profile.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.features.profile.ProfileUiModel
import com.alvanex.base.adapter.EmptyViewHolder

class ProfileListAdapter : PagingDataAdapter<ProfileUiModel, RecyclerView.ViewHolder>(PROFILE_UIMODEL) {

    companion object {
        /**
         * Identity rules differ by subtype. A field used here that changes makes DiffUtil treat
         * the row as removed and inserted rather than changed in place.
         */
        private val PROFILE_UIMODEL = object : DiffUtil.ItemCallback<ProfileUiModel>() {
            override fun areItemsTheSame(oldItem: ProfileUiModel, newItem: ProfileUiModel): Boolean {
                if (oldItem is ProfileUiModel.CustomerHeader && newItem is ProfileUiModel.CustomerHeader) {
                    // For example, two headers for the same customer id but different
                    // subscriptions count as different items.
                    return oldItem.customer?.id == newItem.customer?.id &&
                            oldItem.customer?.subscription == newItem.customer?.subscription
                } else if (oldItem is ProfileUiModel.RecentOrders && newItem is ProfileUiModel.RecentOrders) {
                    // Recent orders match on id, state and status.
                    return oldItem.order.id == newItem.order.id &&
                            oldItem.order.state == newItem.order.state &&
                            oldItem.order.status == newItem.order.status
                } else if (oldItem is ProfileUiModel.ShareAlvanex && newItem is ProfileUiModel.ShareAlvanex) {
                    // The share row matches on customer id and referral reward.
                    return oldItem.customer?.id == newItem.customer?.id &&
                            oldItem.customer?.refer?.reward == newItem.customer?.refer?.reward
                } else if (oldItem is ProfileUiModel.HistoryTitle && newItem is ProfileUiModel.HistoryTitle) {
                    return oldItem.title == newItem.title
                } else if (oldItem is ProfileUiModel.HistoryOrders && newItem is ProfileUiModel.HistoryOrders) {
                    // History orders also compare rating, so a newly rated order is treated as a
                    // new item.
                    return oldItem.order.id == newItem.order.id &&
                            oldItem.order.state == newItem.order.state &&
                            oldItem.order.status == newItem.order.status &&
                            oldItem.order.rating == newItem.order.rating
                } else {
                    // This covers mismatched subtypes and the setting row, falling back to equals.
                    return oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: ProfileUiModel, newItem: ProfileUiModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is null when getItem throws, and then nothing is bound.
        val itemModel = getItemModel(position)
        if (itemModel != null) {
            // Each cast assumes the holder was created from the view type for this same position;
            // a mismatch throws ClassCastException.
            if (itemModel is ProfileUiModel.CustomerHeader) {
                (holder as ProfileHeaderHolder).bind(itemModel.customer)
            } else if (itemModel is ProfileUiModel.RecentOrders) {
                (holder as RecentOrderHolder).bind(itemModel.order)
            } else if (itemModel is ProfileUiModel.ShareAlvanex) {
                (holder as ShareAlvanexHolder).bind(itemModel.customer)
            } else if (itemModel is ProfileUiModel.HistoryTitle) {
                (holder as HistoryTitleHolder).bind(itemModel.title, itemModel.isEmpty)
            } else if (itemModel is ProfileUiModel.HistoryOrders) {
                (holder as HistoryOrderHolder).bind(itemModel.order, position)
            } else if (itemModel is ProfileUiModel.CustomerSetting) {
                (holder as ProfileSettingHolder).bind(itemModel.customer)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id itself; 0 or any other value falls to EmptyViewHolder.
        return when (viewType) {
            R.layout.profile_item_header -> ProfileHeaderHolder.create(parent)
            R.layout.profile_item_share_alvanex -> ShareAlvanexHolder.create(parent)
            R.layout.profile_item_recent_order -> RecentOrderHolder.create(parent)
            R.layout.profile_item_history_order -> HistoryOrderHolder.create(parent)
            R.layout.profile_item_history_title -> HistoryTitleHolder.create(parent)
            R.layout.profile_item_setting -> ProfileSettingHolder.create(parent)
            else -> EmptyViewHolder.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position at or past itemCount returns 0 without calling getItem.
        if (position >= itemCount) return 0
        // A null item, such as a paging placeholder, matches no branch and yields 0.
        return when (getItem(position)) {
            is ProfileUiModel.CustomerHeader -> R.layout.profile_item_header
            is ProfileUiModel.RecentOrders -> R.layout.profile_item_recent_order
            is ProfileUiModel.ShareAlvanex -> R.layout.profile_item_share_alvanex
            is ProfileUiModel.HistoryTitle -> R.layout.profile_item_history_title
            is ProfileUiModel.HistoryOrders -> R.layout.profile_item_history_order
            is ProfileUiModel.CustomerSetting -> R.layout.profile_item_setting
            else -> 0
        }
    }

    /**
     * Any exception from getItem is swallowed and null is returned, so callers must handle null.
     */
    fun getItemModel(position: Int): ProfileUiModel? {
        var item: ProfileUiModel? = null
        try {
            item = getItem(position)
        } catch (e: Exception) {
        }
        return item
    }
}
