/*
 * Feeds a RecyclerView from a list of RestaurantUiModel entries of four kinds: vertical restaurant
 * rows, category groups, banners and bundles. getItemViewType maps each entry's subtype to a
 * layout resource id, and onCreateViewHolder uses that id to build the matching holder.
 * onBindViewHolder then casts the holder back by the item's subtype, so the two when blocks must
 * stay in step. Positions that are out of range or hold an unknown subtype get type 0 and an
 * EmptyViewHolder, and nothing is bound to them. setBundles fills the selected-bundle map, and
 * that one map is handed to every bundle holder when it is created.
 */
package com.alvanex.app.restaurant.adapter

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantBannerBinding
import com.alvanex.app.databinding.RestaurantItemGroupBinding
import com.alvanex.app.features.menu.bundle.RestaurantBundleHolder
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.holder.RestaurantVerticalHolder
import com.alvanex.app.restaurant.home.adapter.holder.RestaurantBannerHolder
import com.alvanex.app.restaurant.home.adapter.holder.RestaurantGroupHolder
import com.alvanex.base.adapter.EmptyViewHolder
import com.alvanex.style.ResourcesUtil

class RestaurantAdapter(
    private var dataList: List<RestaurantUiModel>?,
    private val lifecycleOwner: LifecycleOwner,
    private val itemClick: (RestaurantUiModel) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Keys are the bundle identifiers passed to setBundles, each mapped to true. Bundle holders
    // receive this same instance, so it is cleared and refilled in place rather than replaced.
    private val bundleCacheSelected = ArrayMap<String, Boolean>()

    private fun itemCount(): Int = dataList?.size ?: 0

    fun setData(data: List<RestaurantUiModel>?) {
        dataList = data
        // Refreshes the whole list with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): RestaurantUiModel? {
        return dataList?.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return itemCount()
    }

    // Layout ids double as view-type ids, which keeps the types distinct; 0 stands for anything
    // unrecognised.
    override fun getItemViewType(position: Int): Int {
        if (position >= itemCount()) {
            return 0
        }
        return when (getItem(position)) {
            is RestaurantUiModel.RestaurantVertical -> R.layout.restaurant_item_vertical_motion
            is RestaurantUiModel.RestaurantCategory -> R.layout.restaurant_item_group
            is RestaurantUiModel.RestaurantBanner -> R.layout.restaurant_item_banner
            is RestaurantUiModel.RestaurantBundle -> R.layout.restaurant_item_bundle
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.restaurant_item_banner -> {
                val binding = RestaurantBannerBinding.inflate(LayoutInflater.from(parent.context))
                // The view is inflated without a parent, so its root has no layout params; these
                // set full width and wrapped height explicitly.
                val param = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.root.layoutParams = param
                return RestaurantBannerHolder(binding, lifecycleOwner)
            }
            R.layout.restaurant_item_bundle -> {
                return RestaurantBundleHolder.create(
                    parent,
                    bundleCacheSelected,
                    lifecycleOwner,
                    itemClick
                )
            }
            R.layout.restaurant_item_group -> {
                val binding = RestaurantItemGroupBinding.inflate(LayoutInflater.from(parent.context))
                val param = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Unlike banners, group rows also get a top margin read from resources.
                param.topMargin =
                    ResourcesUtil.getDimenPixelSize(R.dimen.restaurant_group_margin)
                binding.root.layoutParams = param
                return RestaurantGroupHolder(binding)
            }
            R.layout.restaurant_item_vertical_motion -> {
                return RestaurantVerticalHolder.create(parent, itemClick)
            }
            else -> {
                return EmptyViewHolder.create(parent)
            }
        }
    }

    // This method has no notify call, so rows already on screen are not rebound by it alone.
    fun setBundles(bundles: List<String>?) {
        bundleCacheSelected.clear()
        bundles?.forEach {
            bundleCacheSelected[it] = true
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull gives null past the end of the list, and the holder is then left unbound.
        val item = getItem(position) ?: return
        // Each cast relies on getItemViewType having chosen the holder from the same subtype; a
        // mismatch would throw ClassCastException.
        when (item) {
            is RestaurantUiModel.RestaurantVertical -> {
                (holder as RestaurantVerticalHolder).bind(item, false)
            }
            is RestaurantUiModel.RestaurantBanner -> {
                (holder as RestaurantBannerHolder).bindBanner(item.region)
            }
            is RestaurantUiModel.RestaurantCategory -> {
                (holder as RestaurantGroupHolder).bind(item)
            }
            is RestaurantUiModel.RestaurantBundle -> {
                (holder as RestaurantBundleHolder).bind(item)
            }
            else -> {}
        }
    }
}
