/*
 * Base RecyclerView holder for lucky-recommendation cards. It fills food images, plate backgrounds
 * and dish names from a LuckRecommendBean, and picks a description text from the restaurant bind
 * mapper. It also wires an add-to-cart button that reads the bean from the clicked view's tag. On
 * click, it maps the bean's items to carts and merges them with the cached cart, or asks before
 * clearing a cart that holds another restaurant's items. It then saves the cart on the IO
 * dispatcher and opens the menu page. Cart work runs in the view tree's lifecycle scope, so
 * nothing happens when the view has no lifecycle owner.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.restaurant.adapter.RestaurantBindMapper
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Cart
import com.alvanex.base.model.FoodImage
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.firebase.FirebaseLuckCombineEvent
import com.alvanex.monitor.firebase.FirebaseMonitor
import com.alvanex.style.ResourcesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RestaurantLuckyBaseHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun mapper(restaurant: Restaurant) =
        RestaurantBindMapper(restaurant, view.context)

    fun setFoodImage(
        luckData: LuckRecommendBean,
        views: List<ImageView>,
        bgViews: List<ImageView>,
        tvViews: List<TextView>,
    ) {
        val foodImages: List<FoodImage?>? = luckData.items?.map { it.image }
        val foodNames: List<String?>? = luckData.items?.map { it.name?.localize() }
        // Slots are matched by index, and each list is read with getOrNull, so the lists may
        // differ in length; with three image views and two items, the third view gets the
        // placeholder and a null name.
        views.forEachIndexed { index, imageView ->
            val foodImage = foodImages?.getOrNull(index)
            val url = foodImage?.url
            if (url.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.ic_food_placeholder)
            } else {
                ImageLoader.load(imageView, foodImage?.url)
            }
            // isInvisible hides the plate but keeps its layout space, so slots stay aligned when a
            // dish has noPlate set to true.
            bgViews.getOrNull(index)?.isInvisible = foodImage?.noPlate == true
            setMenuBackground(bgViews.getOrNull(index), luckData.restaurant)
            tvViews.getOrNull(index)?.text = foodNames?.getOrNull(index)
        }

    }

    private fun setMenuBackground(view: ImageView?, item: Restaurant) {
        val resId = if (item.vip == true) {
            R.drawable.bg_plate_membership
        } else {
            R.drawable.bg_plate
        }
        view?.setImageResource(resId)
    }

    /**
     * Closed-state text wins whenever its first element is non-null; otherwise the regular info
     * pair is returned.
     */
    open fun getDesc(restaurant: Restaurant): Pair<SpannableStringBuilder?, Int> {
        val bindHelper = mapper(restaurant)
        val bindClosed = bindHelper.bindClosed()
        val bindInfo = bindHelper.bindInfo()
        return if (bindClosed.first == null) {
            bindInfo
        } else {
            bindClosed
        }
    }

    private fun addShoppingCart(bean: LuckRecommendBean?) {
        val restaurant = bean?.restaurant ?: return
        val menuMapper = MenuMapper()
        // Items that have options are first converted by mapOptionsLucky; if the bean has no
        // items, cartList stays null.
        val cartList: MutableList<Cart>? = bean.items?.map {
            if (it.options.isNullOrEmpty()) {
                menuMapper.mapCart(it, restaurant.name)
            } else {
                menuMapper.mapCart(menuMapper.mapOptionsLucky(it), restaurant.name)
            }
        }?.toMutableList()
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // A missing cache becomes an empty cart with no restaurant, so it always takes the
            // merge branch below, as does any cached cart with zero items.
            val cacheCart = RestaurantCartCache.getRestaurantCartSuspend(restaurant, true)
                ?: RestaurantCart(emptyList(), null)
            // the cached cart belongs to another restaurant: ask before clearing it
            if (cacheCart.restaurant?.id != restaurant.id && (cacheCart.cartList?.size ?: 0) > 0) {
                val name = cacheCart.restaurant?.name?.localize() ?: ""
                val message =
                    ResourcesUtil.getString(R.string.hint_cart_will_be_cleared, name)
                DialogFacade.showPrompt(view.context, message) {
                    view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        // Clearing runs on IO and finishes before the save, so the new items are
                        // not mixed with the old restaurant's cart.
                        withContext(Dispatchers.IO) {
                            GroupOrderCache.deleteOrder()
                            RestaurantCartCache.deleteRestaurantCart(restaurant)
                        }
                        addCardAndNav(cacheCart, cartList, restaurant)
                    }
                }
            } else {
                // Cached items are appended after the new ones; when cartList is null nothing is
                // merged and the saved list is null.
                cacheCart.cartList?.toMutableList()?.let { cartList?.addAll(it) }
                addCardAndNav(cacheCart, cartList, restaurant)
            }
        }
    }

    /**
     * Mutates the given cart in place, replacing its list and restaurant, so the cached items the
     * caller passes in are overwritten by cartList.
     */
    private suspend fun addCardAndNav(
        restaurantCart: RestaurantCart?,
        cartList: MutableList<Cart>?,
        restaurant: Restaurant
    ) {
        withContext(Dispatchers.IO) {
            restaurantCart?.cartList = cartList
            restaurantCart?.restaurant = restaurant
            restaurantCart?.let { RestaurantCartCache.saveRestaurantCart(it) }
        }
        // Navigation waits until the save has returned, so the menu page reads the updated cart.
        FeaturePageRouter.navigateMenu(restaurant)
    }

    /**
     * The click does nothing unless a binding step has set the view's tag to a LuckRecommendBean.
     * Logging runs right after the cart coroutine is launched, and any logging exception is caught
     * so it cannot break the cart flow.
     */
    init {
        view.findViewById<TextView?>(R.id.tv_add_cart)?.clickWithTrigger {
            (it.tag as? LuckRecommendBean)?.let {
                addShoppingCart(it)
                try {
                    FirebaseMonitor.logEvent(
                        "r_restaurant_lucky_submit",
                        FirebaseLuckCombineEvent(rRestaurantLuckyIndex = it.index)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
