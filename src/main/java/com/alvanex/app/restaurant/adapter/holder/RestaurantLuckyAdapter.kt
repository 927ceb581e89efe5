/*
 * Lays out lucky recommendations, one holder type per number of dishes. getItemViewType returns a
 * layout id as the view type, and onCreateViewHolder maps those same ids back to holders, so the
 * two `when` blocks must stay in step. Before binding, each bean gets an index written onto it.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.adapter.EmptyViewHolder
import com.alvanex.base.model.LuckRecommendBean

class RestaurantLuckyAdapter(
     var datas: List<LuckRecommendBean>?,
     private val mModel: RestaurantUiModel.RestaurantLuckyCombine?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // A null list, null items, or any count outside 2 to 5 falls to the empty layout.
        return when (datas?.get(position)?.items?.size) {
            2 -> R.layout.lucky_menu_item_two
            3 -> R.layout.lucky_menu_item_three
            4 -> R.layout.lucky_menu_item_four
            5 -> R.layout.lucky_menu_item_five
            else -> R.layout.layout_empty_holder
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.lucky_menu_item_two -> RestaurantLuckyTwoHolder.create(parent)
            R.layout.lucky_menu_item_three -> RestaurantLuckyThreeHolder.create(parent)
            R.layout.lucky_menu_item_four -> RestaurantLuckyFourHolder.create(parent)
            R.layout.lucky_menu_item_five -> RestaurantLuckyFiveHolder.create(parent)
            else -> EmptyViewHolder.create(parent)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val size = mModel?.cards?.size ?: 0
        // mIndex is the same for every position. For example, 10 cards and 3 data items give 7 for
        // each item. Without mModel, the index is the item's own position.
        val mIndex = size - itemCount
        val data = datas?.getOrNull(position)?.also { it.index = if (mModel != null) mIndex else position }
        // An EmptyViewHolder matches no branch and receives no data.
        when (holder) {
            is RestaurantLuckyTwoHolder -> holder.bind(data)
            is RestaurantLuckyThreeHolder -> holder.bind(data)
            is RestaurantLuckyFourHolder -> holder.bind(data)
            is RestaurantLuckyFiveHolder -> holder.bind(data)
        }

    }

    override fun getItemCount(): Int {
        // A null list shows no items.
        return datas?.size ?:0
    }
}
