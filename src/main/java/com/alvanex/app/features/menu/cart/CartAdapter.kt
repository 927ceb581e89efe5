/*
 * Renders cart rows of two kinds, restaurant names and menu items, using each row's layout
 * resource id as its RecyclerView view type. getItemViewType picks the id from the model's
 * subclass, onCreateViewHolder turns it back into the matching holder, and onBindViewHolder passes
 * the model to that holder. The models list is read on every call, so after replacing it the
 * caller must notify the adapter itself.
 */
package com.alvanex.app.features.menu.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.features.menu.cart.CartUiModel.CartMenuUiModel
import com.alvanex.app.features.menu.cart.CartUiModel.CartRestaurantUiModel
import com.alvanex.base.adapter.EmptyViewHolder

class CartAdapter(
    var models: List<CartUiModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.cart_menu_item -> {
                CartMenuHolder.create(parent)
            }
            R.layout.cart_restaurant_item -> {
                CartRestaurantHolder.create(parent)
            }
            else -> {
                // Reached only when getItemViewType fell back to the super value for an
                // out-of-range position; such a holder is never bound.
                EmptyViewHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the list end is skipped instead of throwing.
        val uiModel = models.getOrNull(position) ?: return
        when(holder) {
            is CartRestaurantHolder -> holder.bind(uiModel as CartRestaurantUiModel)
            is CartMenuHolder -> holder.bind(uiModel as CartMenuUiModel, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val uiModel = models.getOrNull(position) ?: return super.getItemViewType(position)
        return when (uiModel) {
            is CartMenuUiModel -> R.layout.cart_menu_item
            is CartRestaurantUiModel -> R.layout.cart_restaurant_item
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }
}
