/*
 * Adapter for a horizontal strip of pickup restaurant cards, with "more" entries mixed in. The
 * layout resource id serves as the view type: `getItemViewType` maps each UI model subtype to a
 * layout, and `onCreateViewHolder` maps that id to a holder. After binding, `onBindViewHolder`
 * adjusts the card's edges, giving the first and last positions an outer margin and rounded outer
 * corners. `getItemModel` lets callers look up a model by position without risking an index error.
 */
package com.alvanex.app.restaurant.home.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantHorizontalMoreBinding
import com.alvanex.app.databinding.RestaurantPickupHorizontalItemBinding
import com.alvanex.app.restaurant.adapter.holder.RestaurantHorizontalMoreHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantHorizontalUiModel
import com.alvanex.base.adapter.EmptyViewHolder
import com.alvanex.base.model.Restaurant
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.round.RoundLayout

class RestaurantPickupHorizontalAdapter(
    val restaurants: List<RestaurantHorizontalUiModel>,
    private val clickItem: (Restaurant) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.restaurant_pickup_horizontal_item -> {
                val binding = RestaurantPickupHorizontalItemBinding
                    .inflate(LayoutInflater.from(parent.context))
                // Inflated without a parent, so the card gets explicit params: wrap-content width
                // and a fixed height taken from `dip_280`.
                binding.root.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    ResourcesUtil.getDimenPixelOffset(R.dimen.dip_280)
                )
                RestaurantPickupHorizontalViewHolder(binding, clickItem = clickItem)
            }
            R.layout.restaurant_horizontal_more -> {
                val binding = RestaurantHorizontalMoreBinding
                    .inflate(LayoutInflater.from(parent.context))
                RestaurantHorizontalMoreHolder(binding)
            }
            else -> {
                EmptyViewHolder.create(parent)
            }
        }
    }

    /**
     * Cards receive their position and the total count so they can adapt to where they sit in the
     * strip.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = restaurants[position]
        when (holder) {
            is RestaurantPickupHorizontalViewHolder -> holder.bind(
                model,
                position,
                itemCount
            )
            is RestaurantHorizontalMoreHolder -> holder.bind(model)
        }
        if (holder.itemView.layoutParams is LayoutParams) {
            val layoutParams = holder.itemView.layoutParams as LayoutParams
            // Margins are zeroed first because holders are recycled; otherwise a middle card could
            // keep the inset from an earlier first or last binding.
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0

            // first and last items get an outer inset of a fifth of the screen and rounded outer corners
            (holder.itemView as RoundLayout).run {
                val radius = ResourcesUtil.getDimenPixelOffset(R.dimen.dip_8)
                // For example, on a 1080-pixel-wide screen the inset is 216 pixels.
                val def = (DisplayUtil.screenWidth * 0.20).toInt()
                this.radius = 0
                // `when` takes the first match, so with a single item only the position-0 branch
                // runs and the card gets just the left inset and left corners.
                when (position) {
                    0 -> {
                        layoutParams.leftMargin = def
                        topLeftRadius = radius
                        bottomLeftRadius = radius
                    }
                    itemCount - 1 -> {
                        layoutParams.rightMargin = def
                        topRightRadius = radius
                        bottomRightRadius = radius
                    }
                }
            }

            // Reassigning the params makes the margin change take effect in layout.
            holder.itemView.layoutParams = layoutParams
        }
    }

    /**
     * Every model subtype has its own layout id, so the `else` branch in `onCreateViewHolder` is
     * reached only for ids not returned here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (restaurants[position]) {
            is RestaurantHorizontalUiModel.RestaurantItem -> R.layout.restaurant_pickup_horizontal_item
            is RestaurantHorizontalUiModel.RestaurantMore -> R.layout.restaurant_horizontal_more
        }
    }

    override fun getItemCount(): Int = restaurants.size

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    fun getItemModel(position: Int) = restaurants.getOrNull(position)
}
