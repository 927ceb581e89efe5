/*
 * Shows one restaurant header row in the cart list: create inflates the item and sizes it to wrap
 * its width and fill its height, and bind only copies the styled restaurant name into its text
 * view.
 */
package com.alvanex.app.features.menu.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.CartRestaurantItemBinding
import com.alvanex.app.features.menu.cart.CartUiModel.CartRestaurantUiModel

class CartRestaurantHolder(private val binding: CartRestaurantItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): CartRestaurantHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated without a parent, so the size is set by hand below.
            val binding = CartRestaurantItemBinding.inflate(inflater)
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            return CartRestaurantHolder(binding)
        }
    }

    fun bind(uiModel: CartRestaurantUiModel) {
        binding.tvMenuCartRestaurantName.text = uiModel.restaurantName
    }
}
