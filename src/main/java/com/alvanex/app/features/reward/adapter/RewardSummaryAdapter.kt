/*
 * Shows a fixed list of reward summaries, one row each. The list is a constructor value with no
 * setter, so new data needs a new adapter.
 */
package com.alvanex.app.features.reward.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.RewardSummaryItemBinding
import com.alvanex.app.model.RewardSummaryModel
import com.alvanex.base.model.localize

/**
 * One row per restaurant the customer holds coins at: the restaurant's name and its balance.
 */
class RewardSummaryAdapter(private val list: List<RewardSummaryModel>) :
    RecyclerView.Adapter<RewardSummaryAdapter.RewardSummaryHolder>() {

    class RewardSummaryHolder(val binding: RewardSummaryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RewardSummaryHolder(
        RewardSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: RewardSummaryHolder, position: Int) {
        val reward = list[position]
        /**
         * A missing restaurant or name shows as an empty name.
         */
        holder.binding.tvRestaurantName.text = reward.restaurant?.name?.localize() ?: ""
        /**
         * A null balance shows as 0.
         */
        holder.binding.tvPoint.text = (reward.balance ?: 0).toString()
    }

    override fun getItemCount() = list.size
}
