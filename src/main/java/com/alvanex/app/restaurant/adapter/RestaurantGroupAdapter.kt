/*
 * Feeds a paged list of RestaurantUiModel items into a RecyclerView, where each model subtype
 * picks a layout resource id that serves as its view type. That id picks the holder to create, and
 * binding casts the item back to the subtype that produced the id. The constructor callbacks reach
 * only the group and vertical holders. Every lucky-combine holder shares one MutableLiveData. When
 * that LiveData emits, the adapter writes name and cards back into the paged item at the position
 * stored on the model, and that position is set during bind.
 */
package com.alvanex.app.restaurant.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.holder.RestaurantCuisineHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantDishHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantHorizontalHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantLuckyCombineHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantLuckyHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantPlanHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantRecommendHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantVerticalHolder
import com.alvanex.app.restaurant.adapter.holder.RestaurantVerticalMoreHolder
import com.alvanex.app.restaurant.home.adapter.holder.RestaurantBannerHolder
import com.alvanex.app.restaurant.home.adapter.holder.RestaurantGroupHolder
import com.alvanex.app.restaurant.submore.adapter.holder.RestaurantCuisineTagHolder
import com.alvanex.base.adapter.EmptyViewHolder
import com.alvanex.base.model.RestaurantGroup

/**
 * isRestaurantHome goes only to vertical holders, groupJump only to group holders and itemClick
 * only to vertical holders. The defaults do nothing, so callers can leave out whichever rows they
 * do not show.
 */
class RestaurantGroupAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val isRestaurantHome: Boolean = false,
    private val groupJump: (List<RestaurantGroup>, Int) -> Unit = { _, _ -> },
    private val itemClick: (RestaurantUiModel) -> Unit = {},
) : PagingDataAdapter<RestaurantUiModel, RecyclerView.ViewHolder>(RESTAURANT_UIMODEL) {

    // One instance is handed to every lucky-combine holder, so an emission from any of them
    // reaches the observer registered in observeLuckyData.
    private var liveLuckyData = MutableLiveData<RestaurantUiModel.RestaurantLuckyCombine>()

    companion object {
        // Decides which rows survive a new PagingData submission, and which are rebound or
        // recreated.
        private val RESTAURANT_UIMODEL = object : DiffUtil.ItemCallback<RestaurantUiModel>() {
            override fun areItemsTheSame(
                oldItem: RestaurantUiModel,
                newItem: RestaurantUiModel,
            ): Boolean =
                if (oldItem is RestaurantUiModel.RestaurantBanner && newItem is RestaurantUiModel.RestaurantBanner) {
                    // Two banners count as one item when their region ids match, so a banner with
                    // the same region keeps its row and areContentsTheSame decides whether it is
                    // rebound.
                    oldItem.region.id == newItem.region.id
                } else if (oldItem is RestaurantUiModel.RestaurantVertical && newItem is RestaurantUiModel.RestaurantVertical) {
                    oldItem.restaurant.id == newItem.restaurant.id
                } else if (oldItem is RestaurantUiModel.RestaurantCategory && newItem is RestaurantUiModel.RestaurantCategory) {
                    // Categories never match, so each submission treats every category row as
                    // removed and inserted again instead of updating it in place.
                    false
                } else {
                    // Other subtypes, and pairs of different subtypes, fall back to equals, so for
                    // these identity and content use the same test.
                    oldItem == newItem
                }

            override fun areContentsTheSame(
                oldItem: RestaurantUiModel,
                newItem: RestaurantUiModel,
            ): Boolean {
                // Equality decides rebinding; it only runs for pairs that areItemsTheSame
                // accepted.
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: RestaurantUiModel,
                newItem: RestaurantUiModel,
            ): Any? {
                // The base implementation returns null, so a changed item gets a full rebind with
                // no partial payload.
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    // getItem can throw for a position outside the loaded snapshot. Here that becomes null, and
    // the callers below treat null as no item.
    fun getItemModel(position: Int) = try {
        getItem(position)
    } catch (e: Exception) {
        null
    }

    override fun getItemViewType(position: Int): Int {
        // A stale position past the end maps to 0, the same type as an unknown model, so it gets
        // an EmptyViewHolder.
        if (position >= itemCount) return 0
        val itemModel = getItemModel(position)
        // Layout ids are unique resources, so they double as view types with no separate constant
        // table. A null item falls to else and yields 0.
        return when (itemModel) {
            is RestaurantUiModel.RestaurantVertical -> R.layout.restaurant_item_vertical
            is RestaurantUiModel.RestaurantCategory -> R.layout.restaurant_item_group
            is RestaurantUiModel.RestaurantBanner -> R.layout.restaurant_item_banner
            is RestaurantUiModel.RestaurantHorizontal -> R.layout.restaurant_item_horizontal
            is RestaurantUiModel.RestaurantPlan -> R.layout.restaurant_item_plan
            is RestaurantUiModel.RestaurantCuisine -> R.layout.restaurant_item_cuisine
            is RestaurantUiModel.RestaurantRecommend -> R.layout.restaurant_item_recommend
            is RestaurantUiModel.RestaurantCuisineTag -> R.layout.restaurant_cuisine_tag
            is RestaurantUiModel.RestaurantVerticalMore -> R.layout.restaurant_vertical_more
            is RestaurantUiModel.RestaurantLucky -> R.layout.restaurant_item_lucky
            is RestaurantUiModel.RestaurantDish -> R.layout.restaurant_item_dish
            is RestaurantUiModel.RestaurantLuckyCombine -> R.layout.restaurant_item_lucky_combine
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        // Each case must match a layout id returned by getItemViewType; any id not listed here
        // gets an EmptyViewHolder that binding ignores.
        R.layout.restaurant_cuisine_tag -> RestaurantCuisineTagHolder.create(parent)
        R.layout.restaurant_item_banner -> RestaurantBannerHolder.create(
            parent,
            lifecycleOwner
        )
        R.layout.restaurant_vertical_more -> RestaurantVerticalMoreHolder.create(parent)
        R.layout.restaurant_item_cuisine -> RestaurantCuisineHolder.create(parent)
        R.layout.restaurant_item_dish -> RestaurantDishHolder.create(parent)
        // groupJump is passed to the holder, so the holder decides when it is called with its
        // group list and index.
        R.layout.restaurant_item_group -> RestaurantGroupHolder.create(parent, groupJump)
        R.layout.restaurant_item_horizontal -> RestaurantHorizontalHolder.create(parent)
        R.layout.restaurant_item_lucky -> RestaurantLuckyHolder.create(parent)
        R.layout.restaurant_item_lucky_combine -> {
            // The write-back observer is registered before the holder receives the shared
            // LiveData. It is bound to lifecycleOwner, so LiveData removes it when that owner is
            // destroyed.
            observeLuckyData()
            RestaurantLuckyCombineHolder.create(parent, liveLuckyData, lifecycleOwner)
        }
        R.layout.restaurant_item_plan -> RestaurantPlanHolder.create(parent)
        R.layout.restaurant_item_recommend -> RestaurantRecommendHolder.create(parent)
        R.layout.restaurant_item_vertical -> RestaurantVerticalHolder.create(parent, itemClick)
        else -> EmptyViewHolder.create(parent)
    }

    // The holder's class picks the cast. This matches the item only because the holder was created
    // from that item's view type. EmptyViewHolder has no branch and is left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemModel = getItemModel(position)
        when (holder) {
            is RestaurantVerticalHolder -> holder.bind(
                itemModel as RestaurantUiModel.RestaurantVertical,
                isRestaurantHome
            )
            is RestaurantBannerHolder -> holder.bindBanner((itemModel as RestaurantUiModel.RestaurantBanner).region)
            is RestaurantGroupHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantCategory)
            is RestaurantCuisineHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantCuisine)
            is RestaurantRecommendHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantRecommend)
            is RestaurantPlanHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantPlan)
            is RestaurantHorizontalHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantHorizontal)
            is RestaurantCuisineTagHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantCuisineTag)
            is RestaurantVerticalMoreHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantVerticalMore)
            is RestaurantLuckyHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantLucky)
            is RestaurantDishHolder -> holder.bind(itemModel as RestaurantUiModel.RestaurantDish)
            is RestaurantLuckyCombineHolder -> {
                val model = itemModel as RestaurantUiModel.RestaurantLuckyCombine
                // Storing the adapter position on the model lets a later emission be mapped back
                // to this slot. For example, a combine bound at position 5 carries 5, and the
                // observer reads item 5 to update it.
                model.position = position
                holder.bind(model)
            }
        }
    }

    // copies name and cards of a changed lucky combine back into the item at its position
    private fun observeLuckyData() {
        liveLuckyData.observe(lifecycleOwner, object : Observer<RestaurantUiModel.RestaurantLuckyCombine> {
            override fun onChanged(model: RestaurantUiModel.RestaurantLuckyCombine?) {
                model?.let {
                    // A model that was never bound has no position and is skipped.
                    model.position?.let { position ->
                        getItemModel(position)?.let {
                            // If the list has changed since bind, the slot may now hold another
                            // subtype or nothing, and then nothing is written. The fields change
                            // in place with no notify call, so the row shows the new values only
                            // when it is bound again.
                            if (it is RestaurantUiModel.RestaurantLuckyCombine) {
                                it.name = model.name
                                it.cards = model.cards
                            }
                        }
                    }
                }
            }
        })
    }
}
