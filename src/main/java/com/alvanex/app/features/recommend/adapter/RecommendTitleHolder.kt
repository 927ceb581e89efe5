/*
 * Shows a recommendation section header. create inflates the title layout and sets its full-width,
 * wrap-content params, and bind copies the title and date label into the two text views.
 */
package com.alvanex.app.features.recommend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.databinding.RecommendItemTitleBinding
import com.alvanex.app.features.recommend.RecommendUiModel

class RecommendTitleHolder(private val binding: RecommendItemTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RecommendTitleHolder {
            // The binding is inflated without a parent, so the RecyclerView layout params must be
            // assigned explicitly below.
            val binding = RecommendItemTitleBinding.inflate(LayoutInflater.from(parent.context))
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            binding.root.layoutParams = layoutParams
            return RecommendTitleHolder(binding)
        }
    }

    /**
     * Writes the model's strings directly with no formatting, so dateLabel must already be display
     * text.
     */
    fun bind(uiModel: RecommendUiModel.TitleItem) {
        binding.tvRecommendTitle.text = uiModel.title
        binding.tvRecommendDate.text = uiModel.dateLabel
    }
}
