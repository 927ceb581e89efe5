/*
 * Binds a region's localized message of the day and its banner list into one list row, hiding each
 * part when its data is missing or empty. The create factory inflates the row at full width. The
 * constructor attaches the banner view to the given lifecycle owner before any bind call.
 */
package com.alvanex.app.restaurant.home.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.RestaurantBannerBinding
import com.alvanex.base.model.RegionModel
import com.alvanex.base.model.localize

class RestaurantBannerHolder(
    private val binding: RestaurantBannerBinding,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, lifecycleOwner: LifecycleOwner): RestaurantBannerHolder {
            val binding =
                RestaurantBannerBinding.inflate(LayoutInflater.from(parent.context))
            // The binding is inflated without a parent, so the row's layout params are set here to
            // fill the list width and wrap its height.
            binding.root.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            return RestaurantBannerHolder(binding, lifecycleOwner)
        }
    }

    init {
        binding.bannerRestaurant.addBannerLifecycleObserver(lifecycleOwner)
    }

    fun bindBanner(region: RegionModel?) {
        // A null region, a null motd or empty localized text each hide the title.
        if (region?.motd?.localize().isNullOrEmpty().not()) {
            binding.tvMotdTitle.text = region?.motd?.localize()
            binding.tvMotdTitle.isVisible = true
        } else {
            binding.tvMotdTitle.isVisible = false
        }
        // The banner and both dividers are shown or hidden together, and a null region takes the
        // hiding branch.
        if (region?.banners.isNullOrEmpty().not()) {
            binding.bannerRestaurant.isVisible = true
            binding.tvBannerDivider.isVisible = true
            binding.tvMotdDivider.isVisible = true
            // Each bind builds a new adapter from the current banner list.
            binding.bannerRestaurant.setAdapter(RestaurantBannerAdapter(region?.banners ?: emptyList()))
        } else {
            binding.bannerRestaurant.isVisible = false
            binding.tvBannerDivider.isVisible = false
            binding.tvMotdDivider.isVisible = false
        }
    }
}
