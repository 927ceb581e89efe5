/*
 * Binds one dish card: image, name, price formatted for its restaurant, and restaurant name. bind
 * stores the dish and a FirebaseRestaurantEvent in the root view's tags. The click listener,
 * installed once in init, reads the dish tag back, so a recycled holder acts on the dish it was
 * last bound to.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantDishItemBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantDishItem
import com.alvanex.base.model.localize
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.monitor.firebase.FirebaseRestaurantEvent
import com.alvanex.style.ResourcesUtil

class RestaurantDishViewHolder constructor(
    val binding: RestaurantDishItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val mapper = RestaurantMapper()

    init {
        // A tap on a view without a dish tag does nothing. A dish without a restaurant still logs
        // the event but does not navigate.
        binding.root.clickWithTrigger { view ->
            (view.tag as? RestaurantDishItem)?.let { item ->
                item.restaurant?.let {
                    FeaturePageRouter.navigateMenuForBusy(binding.root.context, it, item.name?.zhCN)
                }
                AnalyticsFacade.logEvent(view, "r_select_restaurant")
            }
        }
    }

    fun bind(data: RestaurantDishUiModel, position: Int, size: Int) {
        if (data is RestaurantDishUiModel.DishItem) {
            val dish = data.dish
            with(binding.root) {
                tag = dish
                // The group's type, id and index plus the card's position in the carousel identify
                // the tap in analytics.
                setTag(
                    R.id.tag_firebase_event,
                    FirebaseRestaurantEvent(data.group.type, data.group.groupId, data.groupIndex, position.toLong())
                )
            }
            // Hidden before loading so a recycled card does not keep showing the previous dish's
            // plate.
            binding.ivDishFoodBg.visibility = View.INVISIBLE
            val placeholder = ResourcesUtil.getDrawable(R.drawable.dish_placeholder, binding.root.context)
            ImageLoader.loadCallback(binding.ivDishFood, dish.image?.url, placeholder, {
                // The plate backdrop is shown only when the image URL is present and noPlate is
                // not true; the second callback hides it again.
                dish.image?.url?.takeIf { dish.image?.noPlate != true }?.let {
                    dish.restaurant?.let { restaurant -> setMenuBackground(binding.ivDishFoodBg, restaurant) }
                    binding.ivDishFoodBg.visibility = View.VISIBLE
                }
            }, {
                binding.ivDishFoodBg.visibility = View.INVISIBLE
            })
            val name = dish.name?.localize()
            binding.tvDishFoodName.text = name
            // A missing price is formatted as 0.
            binding.tvDishFoodPrice.text = (mapper as BaseMapper).formatPriceByRestaurant(dish.price ?: 0, dish.restaurant)
            binding.tvDishButton.text = dish.restaurant?.name?.localize()
        }
    }


    private fun setMenuBackground(view: ImageView, item: Restaurant) {
        // A VIP restaurant gets the membership plate. Every other restaurant, including one where
        // vip is null, gets the regular plate.
        view.setImageResource(if (item.vip == true) R.drawable.bg_plate_membership else R.drawable.bg_plate)
    }
}
