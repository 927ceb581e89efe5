/*
 * Feeds Banner items to a carousel adapter. onCreateHolder inflates one item layout stretched to
 * fill the page, and onBindView hands each banner to that holder. The holder fills the title,
 * subtitle, button text and image from the banner's localized fields. A click reads the banner
 * back from the root view's tag and routes by BannerType to sharing, login, a subscription, a
 * recommend list or a web page.
 */
package com.alvanex.app.restaurant.home.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.RestaurantItemBannerBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.model.localize
import com.alvanex.app.view.ShareAlvanexUtil
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Banner
import com.alvanex.base.model.BannerType
import com.alvanex.base.model.localize
import com.alvanex.network.EnvNetwork
import com.youth.banner.adapter.BannerAdapter

/**
 * Binds region banners into the carousel; each page is a full-size item.
 */
class RestaurantBannerAdapter(
    private val banners: List<Banner> = emptyList()
) : BannerAdapter<Banner, RestaurantBannerAdapter.ViewHolder>(banners) {
    /**
     * position and size are ignored; the banner alone decides what the page shows.
     */
    override fun onBindView(holder: ViewHolder, data: Banner, position: Int, size: Int) {
        holder.bind(data)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so the layout's own root params are lost; they are replaced
        // just below.
        val binding =
            RestaurantItemBannerBinding.inflate(LayoutInflater.from(parent.context))
        // MATCH_PARENT in both directions makes each item fill the whole carousel page.
        binding.root.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        return ViewHolder(binding)
    }

    class ViewHolder(
        private val binding: RestaurantItemBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(banner: Banner) {
            binding.root.tag = banner
            // Set on bind: the carousel's adapter gives each new item view its own click listener
            // after onCreateHolder, which would replace one set when the holder is created. The
            // banner comes from the tag, so recycled holders act on the banner now shown.
            binding.root.clickWithTrigger {
                handleBannerNavigate(it, it.tag as Banner)
            }

            // The title goes through getTitle; e.g. a localized "Save ￥5\n" is shown as "Save ¥5".
            binding.tvBannerTitle.text = getTitle(banner.title?.localize())
            binding.tvBannerButton.text = banner.button?.localize()
            binding.tvBannerSubtitle.text = banner.subtitle?.localize()
            // A null button text leaves the TextView empty, so the button group shows only when a
            // localized button label exists.
            binding.groupBannerButton.visibility =
                if (binding.tvBannerButton.text.isNotEmpty()) View.VISIBLE else View.GONE

            ImageLoader.load(binding.ivBannerIcon, banner.image?.localize())
        }

        // Normalizes the yen sign and drops a trailing line break
        private fun getTitle(title: String?): String? {
            if (title == null) return null

            var titleResult = title.replace("￥", "¥")
            // Only one trailing newline is removed: "A\n\n" becomes "A\n".
            if (titleResult.endsWith('\n')) {
                titleResult = titleResult.substring(0, titleResult.length - 1)
            }
            return titleResult
        }

        private fun handleBannerNavigate(view: View, banner: Banner) {
            // Any type not listed falls to the empty else branch, so the click does nothing.
            when (banner.type) {
                BannerType.refer -> {
                    // The empty callback means nothing happens when the share sheet closes;
                    // ShareCardView, by contrast, tracks that close.
                    ShareAlvanexUtil.checkAndShowActionSheet(view.context) {}
                }
                BannerType.plan -> {
                    // Plan and recommendation banners need a signed-in customer; a null or empty
                    // customer id goes to login instead.
                    CustomerCache.liveCustomer { customer ->
                        if (customer?.id.isNullOrEmpty()) {
                            FeaturePageRouter.navigateLogin()
                        } else {
                            // A plan banner without plan data does nothing for a signed-in
                            // customer.
                            val plan = banner.data?.plan ?: return@liveCustomer
                            FeaturePageRouter.navigateSubscription(
                                view.context,
                                plan,
                                true
                            )
                        }
                    }
                }
                BannerType.recommendation -> {
                    // This is the same sign-in check as for plan banners, but no banner data is
                    // needed; a signed-in customer opens the list with the key "recommend".
                    CustomerCache.liveCustomer {
                        if (it?.id.isNullOrEmpty()) {
                            FeaturePageRouter.navigateLogin()
                        } else {
                            FeaturePageRouter.navigateRecommend("recommend")
                        }
                    }
                }
                BannerType.rank -> {
                    // Rank banners open the same recommend route with the key "rank" and need no
                    // sign-in.
                    FeaturePageRouter.navigateRecommend("rank")
                }
                BannerType.web -> {
                    // A web banner with no url opens the default site.
                    FeaturePageRouter.navigateBannerWeb(
                        banner.url ?: EnvNetwork.ALVANEX_WEBSITE,
                        banner
                    )
                }
                else -> {
                }
            }
        }
    }
}
