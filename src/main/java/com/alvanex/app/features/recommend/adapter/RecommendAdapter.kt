/*
 * Adapts a list of RecommendUiModel items into a RecyclerView, showing title rows and food rows
 * with their own holders. Each item's view type is the layout resource of its variant;
 * onCreateViewHolder maps that id back to a holder, and onBindViewHolder casts the holder by the
 * item at the same position. The casts hold only while both methods read the same unchanged
 * dataList.
 */
package com.alvanex.app.features.recommend.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.features.recommend.RecommendUiModel
import com.alvanex.base.adapter.EmptyViewHolder

class RecommendAdapter(private val dataList: List<RecommendUiModel>, private val itemClick: (RecommendUiModel) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // A position past the list gets 0, which is not a layout resource id, so
        // onCreateViewHolder falls through to EmptyViewHolder.
        if (position >= itemCount) return 0
       // The when has no else branch, so a new RecommendUiModel variant needs its own layout here.
       return when (dataList[position]) {
            is RecommendUiModel.TitleItem -> R.layout.recommend_item_title
            is RecommendUiModel.FoodItem -> R.layout.recommend_item_food
        }
    }

    /**
     * The viewType is a layout id from getItemViewType, so each branch must match one returned
     * there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.recommend_item_title -> RecommendTitleHolder.create(parent)
            R.layout.recommend_item_food -> RecommendFoodHolder.create(parent)
            else -> EmptyViewHolder.create(parent)
        }
    }
    override fun getItemCount(): Int = dataList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = dataList[position]) {
          is RecommendUiModel.TitleItem -> (holder as RecommendTitleHolder).bind(item)
          is RecommendUiModel.FoodItem -> (holder as RecommendFoodHolder).bind(item)
        }
    }
}
