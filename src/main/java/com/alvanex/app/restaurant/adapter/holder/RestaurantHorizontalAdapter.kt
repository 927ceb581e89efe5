/*
 * Adapts a list of RestaurantHorizontalUiModel entries into holders for one horizontal row. Each
 * entry's layout resource id serves as its view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder agree on which holder serves which entry.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantHorizontalItemBinding
import com.alvanex.app.databinding.RestaurantHorizontalMoreBinding
import com.alvanex.base.adapter.EmptyViewHolder

class RestaurantHorizontalAdapter(
    private val restaurants: List<RestaurantHorizontalUiModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The viewType is a layout id taken from getItemViewType. Any other value falls back to an
     * EmptyViewHolder, which onBindViewHolder then leaves unbound because neither branch matches
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.restaurant_horizontal_item -> RestaurantHorizontalViewHolder(
                RestaurantHorizontalItemBinding.inflate(inflater)
            )
            R.layout.restaurant_horizontal_more -> RestaurantHorizontalMoreHolder(
                RestaurantHorizontalMoreBinding.inflate(inflater)
            )
            else -> EmptyViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        restaurants[position].let { uiModel ->
            when (holder) {
                is RestaurantHorizontalViewHolder -> {
                    // Restaurant cards also receive their position and the total count, and that
                    // count includes any trailing more entry.
                    holder.bind(uiModel, position, getItemCount())
                }
                is RestaurantHorizontalMoreHolder -> {
                    holder.bind(uiModel)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val uiModel = restaurants[position]
        // The when is exhaustive over the sealed class, so adding a subtype needs a branch here
        // and a matching layout case in onCreateViewHolder.
        return when (uiModel) {
            is RestaurantHorizontalUiModel.RestaurantItem -> R.layout.restaurant_horizontal_item
            is RestaurantHorizontalUiModel.RestaurantMore -> R.layout.restaurant_horizontal_more
        }
    }

    override fun getItemCount(): Int = restaurants.count()
}
