/*
 * Binds one bundle restaurant row in a RecyclerView and toggles its selection in a map shared with
 * whoever created the holder. bind stores the item as the tag of the root and the menu gallery,
 * and fills in the name, info, promotions, closed state, matched food and image gallery. A tap on
 * either view reads that tag back in selectItem, which adds or removes the restaurant id in
 * bundleSelected, swaps the tick drawable and passes the item, carrying the updated id list, to
 * itemClick. Deselecting first loads the host restaurant's cart on the IO dispatcher. If that cart
 * has entries for this bundle restaurant, the user must confirm before they are deleted and the
 * menu is refreshed.
 */
package com.alvanex.app.features.menu.bundle

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.util.ArrayMap
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.databinding.RestaurantItemBundleBinding
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.RestaurantBindMapper
import com.alvanex.app.restaurant.adapter.holder.RestaurantMenuAdapter
import com.alvanex.app.restaurant.adapter.holder.RestaurantMenuTransformer
import com.alvanex.app.view.MenuNormalItemView
import com.alvanex.base.extension.touchWithClickTrigger
import com.alvanex.base.model.Restaurant
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.gallery.GalleryLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestaurantBundleHolder(
    private val binding: RestaurantItemBundleBinding,
    private val bundleSelected: ArrayMap<String, Boolean>,
    val lifecycleOwner: LifecycleOwner,
    private val itemClick: (RestaurantUiModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // a tap on the menu gallery selects the bundle like a tap on the item
        binding.rvRestaurantMenu.touchWithClickTrigger { view, _ ->
            selectItem(view)
        }
        binding.root.setOnClickListener { selectItem(it) }
    }

    private fun selectItem(view: View) {
        // Taps before bind has set the tag, or on a row with no restaurant id, are ignored.
        val bundle = (view.tag as? RestaurantUiModel.RestaurantBundle) ?: return
        val restaurantId = bundle.restaurant.id ?: return
        // bindRestaurantInfo dims closed rows to alpha 0.2. Such a row can be deselected but never
        // newly selected.
        if (binding.root.alpha != 1f && !bundleSelected.containsKey(restaurantId)) {
            // 未開放且未選中
            return
        }
        if (bundleSelected.containsKey(restaurantId)) {
            // 读取是否有相关购物车
            lifecycleOwner.lifecycle.coroutineScope.launch {
                // The cart is read off the main thread. The rest of the coroutine, including the
                // view updates below, runs back on the lifecycle scope.
                val restaurantCart = withContext(Dispatchers.IO) {
                    RestaurantCartCache.getRestaurantCartSuspend(bundle.hostRestaurant)
                }
                // Counts the cart entries that belong to this bundle restaurant. A missing cart or
                // list counts as 0, so removal skips the prompt.
                val matchCount =
                    restaurantCart?.cartList?.filter { it.bundleRestId == restaurantId }?.size ?: 0
                if (matchCount > 0) {
                    // When the view's context is a ContextThemeWrapper, its base context is passed
                    // to the dialog instead.
                    DialogFacade.showPrompt(
                        (view.context as? ContextThemeWrapper)?.baseContext ?: view.context,
                        ResourcesUtil.getString(R.string.bundle_remove_alert),
                    ) {
                        // Only confirming the prompt deselects. If it is dismissed, the row stays
                        // selected and the cart is unchanged.
                        lifecycleOwner.lifecycle.coroutineScope.launch {
                            withContext(Dispatchers.IO) {
                                // Deletion finishes on IO before the tick and menu update, so
                                // refreshMenu sees the cart without these entries.
                                RestaurantCartCache.deleteCartsWithRestaurantId(
                                    bundle.hostRestaurant,
                                    bundle.restaurant
                                )
                            }
                            bindCheckNormal()
                            // 刷新菜单
                            bundle.refreshMenu()
                            removeBundle(bundle, restaurantId)
                        }
                    }
                } else {
                    // No cart entries depend on this bundle, so it is deselected immediately.
                    bindCheckNormal()
                    removeBundle(bundle, restaurantId)
                }
            }
        } else {
            bindCheckSelected()
            addBundle(bundle, restaurantId)
        }
    }

    private fun addBundle(item: RestaurantUiModel.RestaurantBundle, restaurantId: String) {
        bundleSelected[restaurantId] = true
        // bundles receives every currently selected id, not just this one. For example, with a and
        // b selected, adding c gives a list of a, b and c.
        item.bundles = bundleSelected.keys.distinct().toList()
        itemClick.invoke(item)
    }

    /**
     * Public, but it only updates the shared map and notifies itemClick. Callers must update the
     * tick themselves, as selectItem does with bindCheckNormal.
     */
    fun removeBundle(item: RestaurantUiModel.RestaurantBundle, restaurantId: String) {
        bundleSelected.remove(restaurantId)
        item.bundles = bundleSelected.keys.distinct().toList()
        itemClick.invoke(item)
    }

    /**
     * Restores the tick from the shared map on every bind, so a recycled holder does not keep the
     * previous row's selected look.
     */
    private fun bindCheck(restaurant: Restaurant) {
        if (bundleSelected.containsKey(restaurant.id)) {
            bindCheckSelected()
        } else {
            bindCheckNormal()
        }
    }

    fun bindCheckNormal() {
        binding.ivBundleTick.setImageResource(R.drawable.ic_bundle_plus)
        binding.roundBundleTick.setChecked(true)
        binding.roundBundleTick.setBackgroundColor(Color.TRANSPARENT)
        binding.roundBundleTickPlaceholder.setVisibility(VISIBLE)
    }

    private fun bindCheckSelected() {
        binding.ivBundleTick.setImageResource(R.drawable.ic_bundle_tick)
        binding.roundBundleTick.setClipBackground(true)
        binding.roundBundleTick.setChecked(false)
        binding.roundBundleTick.setBackgroundColor(ResourcesUtil.getColor(R.color.primary_satisfied_button_fill))
        binding.roundBundleTickPlaceholder.setVisibility(INVISIBLE)
    }

    fun bind(item: RestaurantUiModel.RestaurantBundle) {
        // Both views get the tag because either one can start selectItem.
        binding.root.tag = item
        binding.rvRestaurantMenu.tag = item
        bindCheck(item.restaurant)
        bind(item.restaurant)
    }

    /**
     * Also sets the root alpha that selectItem checks before allowing a new selection.
     */
    private fun bind(item: Restaurant) {
        val restaurantBindMapper = RestaurantBindMapper(item)
        updateView(
            foodImages = restaurantBindMapper.bindFoodImage(item),
            restaurant = item,
        )
        binding.tvRestaurantName.text = restaurantBindMapper.bindName()
        bindRestaurantInfo(item, restaurantBindMapper)
        bindMatchMenu(item)
    }

    private fun bindRestaurantInfo(
        item: Restaurant,
        restaurantBindMapper: RestaurantBindMapper,
    ) {
        val info = restaurantBindMapper.bindInfo()
        binding.tvRestaurantInfo.text = info.first
        // Empty info text hides the view rather than leaving a blank line.
        binding.tvRestaurantInfo.visibility = if (info.first.isNotEmpty()) VISIBLE else GONE
        val vipPromotion = restaurantBindMapper.bindVipPromotion()
        val promotion = restaurantBindMapper.bindPromotion()
        binding.tvRestaurantVipPromotion.isVisible =
            !vipPromotion.isNullOrEmpty()
        binding.tvRestaurantPromotion.isVisible =
            !promotion.isNullOrEmpty()
        binding.tvRestaurantVipPromotion.text = vipPromotion
        binding.tvRestaurantPromotion.text = promotion
        // 无休息信息时，按 hourlyClosed 显示今日休息
        val closed = restaurantBindMapper.bindClosed()
        // A closing message from the mapper takes priority. Only when it is null does hourlyClosed
        // decide whether the generic closed-today text shows.
        binding.tvRestaurantClosed.isVisible = closed.first != null
        binding.tvRestaurantClosed.text = closed.first
        if (closed.first == null) {
            binding.tvRestaurantClosed.visibility =
                if (item.hourlyClosed == true) VISIBLE else GONE
            binding.tvRestaurantClosed.text = ResourcesUtil.getString(R.string.closed_today)
        }
        // The row is dimmed when either closed condition holds. For example, a null message with
        // hourlyClosed true still gives 0.2.
        binding.root.alpha = if (closed.first != null || item.hourlyClosed == true) {
            0.2f
        } else {
            1f
        }
    }

    private fun bindMatchMenu(
        item: Restaurant
    ) {
        // The divider and the food views are reset first so a recycled view does not keep the
        // previous restaurant's.
        binding.tvRestaurantInfoDivider.visibility = View.INVISIBLE
        binding.llRestaurantMatchFood.removeAllViews()
        item.bundleItems?.let { bundleItems ->
            val matchList = bundleItems.take(5)
            binding.tvRestaurantInfoDivider.visibility =
                if (matchList.isNotEmpty()) VISIBLE else View.INVISIBLE
            matchList.forEach { matchItem ->
                val matchItemView = MenuNormalItemView(binding.root.context).apply {
                    // Each matched item gets a newly built view, so the cost of binding grows with
                    // the item count, up to five.
                    initiate(matchItem, item)
                }
                binding.llRestaurantMatchFood.addView(matchItemView)
            }
        }
    }

    private fun updateView(
        foodImages: List<String>,
        restaurant: Restaurant,
    ) {
        // A new adapter and layout manager are created on every bind, replacing whatever the
        // gallery had from the previous item.
        val menuItem = RestaurantMenuAdapter().apply {
            initData(foodImages, restaurant)
        }
        binding.rvRestaurantMenu.adapter = menuItem
        GalleryLayoutManager(0).apply {
            attach(binding.rvRestaurantMenu, 1000000)
            setItemTransformer(RestaurantMenuTransformer())
        }
    }

    companion object {
        /**
         * The binding is inflated without a parent, so the root has no layout params yet. It is
         * given RecyclerView params here, full width with wrap-content height, with top and bottom
         * margins from dimension resources.
         */
        fun create(
            parent: ViewGroup,
            cacheSelected: ArrayMap<String, Boolean>,
            lifecycleOwner: LifecycleOwner,
            itemClick: (RestaurantUiModel) -> Unit,
        ): RestaurantBundleHolder {
            val binding: RestaurantItemBundleBinding =
                RestaurantItemBundleBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            binding.root.layoutParams = RecyclerView.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                topMargin =
                    ResourcesUtil.getDimenPixelSize(R.dimen.restaurant_item_top_margin)
                bottomMargin =
                    ResourcesUtil.getDimenPixelSize(R.dimen.restaurant_item_bottom_margin)
            }
            return RestaurantBundleHolder(
                binding,
                cacheSelected,
                lifecycleOwner,
                itemClick
            )
        }
    }
}
