/*
 * Renders one recommended food, showing its name, restaurant name, price and dish image with an
 * optional plate background. bind stores the Food in the tags of the root and the dish image. The
 * listeners set once in init read those tags, so a click works only after bind has run. A long
 * press on the dish opens MenuNormalPreviewActivity with shared-element transitions. A tap on the
 * dish or the row opens the restaurant's menu through FeaturePageRouter.
 */
package com.alvanex.app.features.recommend.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.databinding.RecommendItemFoodBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.preview.MenuNormalPreviewActivity
import com.alvanex.app.features.recommend.RecommendUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Food
import com.alvanex.base.model.FoodImage
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.base.model.mapper.BaseMapper

class RecommendFoodHolder(private val binding: RecommendItemFoodBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RecommendFoodHolder {
            // The binding is inflated without a parent, so the root gets no RecyclerView layout
            // params. They are set by hand to full width and wrap-content height.
            val binding = RecommendItemFoodBinding.inflate(LayoutInflater.from(parent.context))
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            binding.root.layoutParams = layoutParams
            return RecommendFoodHolder(binding)
        }
    }

    private val baseMapper = BaseMapper()

    init {
        // Reads the Food that bind stored in the tag. Reports the long click as consumed only
        // when the preview opens.
        binding.ivRecommendDish.setOnLongClickListener { v ->
            val food = v.tag as Food
            transitionToNormal(v.context, food, null)
            food.image?.url != null && v.context is Activity
        }
        // Both the image and the row navigate. Each reads the Food from its own tag, which bind
        // sets on both views.
        binding.ivRecommendDish.clickWithTrigger { navigateMenu(it) }
        binding.root.clickWithTrigger { navigateMenu(it) }
    }

    /**
     * The only caller passes null for restaurant, so the preview always gets a null restaurant
     * extra.
     */
    private fun transitionToNormal(context: Context, food: Food, restaurant: Restaurant?) {
        // Returns when there is no image URL, or when the context is not an Activity, which
        // makeSceneTransitionAnimation requires.
        if (food.image?.url == null || context !is Activity) return
        val intent = Intent(context, MenuNormalPreviewActivity::class.java)
        intent.putExtra("menu_preview_food", food)
        intent.putExtra("menu_preview_restaurant", restaurant)
        intent.putExtra("menu_preview_food_recommend", true)

        // 建立多個 shared element
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            context,
            // 圖片
            androidx.core.util.Pair<View, String>(binding.ivRecommendDish, "menu:image"),
            androidx.core.util.Pair<View, String>(binding.ivRecommendDishBg, "menu:background"),
        )

        // The dish and background views are shared under the names "menu:image" and
        // "menu:background". The preview activity has to use the same transition names for the
        // animation to pair them.
        ActivityCompat.startActivity(context, intent, options.toBundle())
    }

    private fun navigateMenu(v: View) {
        // Returns without navigating if the food has no restaurant or the restaurant has no id.
        // Otherwise it passes a new Restaurant built from the id alone.
        val food = v.tag as Food
        val restaurant = food.restaurant ?: return
        val menuRestaurant = restaurant.id?.let { Restaurant(it) } ?: return
        FeaturePageRouter.navigateMenu(menuRestaurant, food.name.localize())
    }

    fun bind(uiModel: RecommendUiModel.FoodItem) {
        binding.tvRecommendFood.text = uiModel.food.name.localize()
        binding.tvRecommendRestaurant.text = uiModel.food.restaurant?.name?.localize()
        binding.tvRecommendPrice.text = baseMapper.formatPrice(uiModel.food.price, "")
        // Both tags are set because each listener reads the tag of the view that was clicked.
        binding.root.tag = uiModel.food
        binding.ivRecommendDish.tag = uiModel.food

        bindImage(uiModel.food.image)
        // The divider is hidden for the item whose model position is 0, not for adapter position
        // 0.
        binding.tvRecommendDivider.visibility = if (uiModel.position == 0) View.GONE else View.VISIBLE
    }

    private fun bindImage(foodImage: FoodImage?) {
        // The dish_placeholder drawable is passed along with the URL, which may be null when there
        // is no image.
        ImageLoader.load(binding.ivRecommendDish, foodImage?.url, R.drawable.dish_placeholder)

        // 加上同心圓
        if (foodImage == null || foodImage.noPlate == true) {
            // INVISIBLE rather than GONE keeps the background's space, so rows with and without a
            // plate stay the same size.
            binding.ivRecommendDishBg.visibility = View.INVISIBLE
        } else {
            // The drawable and visibility are set again on every bind, because a recycled holder
            // may have been made invisible earlier.
            binding.ivRecommendDishBg.setImageResource(R.drawable.leaderboard_dish)
            binding.ivRecommendDishBg.visibility = View.VISIBLE
        }
    }
}
