/*
 * Backs the horizontal dish carousel. Each entry of the fixed dishes list maps to a view type, the
 * type chooses which holder to build, and binding passes the entry along with its position and the
 * list size.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantDishItemBinding
import com.alvanex.base.adapter.EmptyViewHolder

class RestaurantDishAdapter constructor(
    private val dishes: List<RestaurantDishUiModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall back to EmptyViewHolder, which onBindViewHolder leaves unbound.
        return when (viewType) {
            R.layout.restaurant_dish_item -> {
                val binding = RestaurantDishItemBinding.inflate(LayoutInflater.from(parent.context))
                RestaurantDishViewHolder(binding)
            }
            else -> EmptyViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dishes[position]
        when (holder) {
            is RestaurantDishViewHolder -> {
                holder.bind(item, position, itemCount)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when over the sealed type is exhaustive, so each current entry maps to the dish
        // layout.
        return when (dishes[position]) {
            is RestaurantDishUiModel.DishItem -> R.layout.restaurant_dish_item
        }
    }

    override fun getItemCount(): Int {
        return dishes.size
    }
}
