/*
 * Binds one vertical restaurant card in a RecyclerView. The public bind stores the ui model and a
 * FirebaseRestaurantEvent as tags on both the card root and the horizontal menu gallery, then the
 * private bind fills the views through a RestaurantBindMapper. The card shows either last-order
 * details or delivery, promotion, closed-state and pool info, followed by up to five matched
 * foods. Clicks on either tagged view go to navigateMenu, which reads those tags back, so bind
 * must run before a click can reach itemClick.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemVerticalBinding
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.RestaurantBindMapper
import com.alvanex.app.view.MenuNormalItemView
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.touchWithClickTrigger
import com.alvanex.base.model.LastOrder
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantPool
import com.alvanex.base.model.localize
import com.alvanex.base.tools.SimpleDateUtils
import com.alvanex.monitor.firebase.FirebaseRestaurantEvent
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.gallery.GalleryLayoutManager
import com.alvanex.style.view.CenterAlignImageSpan

class RestaurantVerticalHolder(
    private val binding: RestaurantItemVerticalBinding,
    private val itemClick: (RestaurantUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The binding is inflated without a parent, so the RecyclerView layout params, full width
         * with the dimension-based top and bottom margins, are set here by hand.
         */
        fun create(
            parent: ViewGroup,
            itemClick: (RestaurantUiModel) -> Unit
        ): RestaurantVerticalHolder {
            return RestaurantVerticalHolder(
                RestaurantItemVerticalBinding.inflate(
                    LayoutInflater.from(parent.context)
                ),
                itemClick
            ).apply {
                itemView.layoutParams =
                    RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
                        it.topMargin =
                            ResourcesUtil.getDimenPixelSize(R.dimen.restaurant_item_top_margin)
                        it.bottomMargin =
                            ResourcesUtil.getDimenPixelSize(R.dimen.restaurant_item_bottom_margin)
                    }
            }
        }
    }

    /**
     * Both listeners are set once per holder and rely on tags that bind writes later, so a click
     * before the first bind finds no RestaurantUiModel and does nothing.
     */
    init {
        binding.vRestaurantMenu.touchWithClickTrigger { v, _ -> navigateMenu(v) }
        binding.root.clickWithTrigger { v -> navigateMenu(v) }
    }

    /**
     * Acts only when the clicked view's tag is a RestaurantVertical and ignores any other tag. It
     * calls itemClick first. Then, if the restaurant has a pool, it stores
     * SimpleDateUtils.toDateDiffSeconds of the pool's expiresAt in the event's rPoolTime, and
     * finally logs r_select_restaurant with the view.
     */
    private fun navigateMenu(view: View) {
        val item = view.tag
        if (item is RestaurantUiModel.RestaurantVertical) {
            itemClick(item)
            view.getTag(R.id.tag_firebase_event)?.let { event ->
                if (event is FirebaseRestaurantEvent) {
                    if (item.restaurant.pool != null) {
                        event.rPoolTime =
                            SimpleDateUtils.toDateDiffSeconds(item.restaurant.pool?.expiresAt)
                    }
                    // bind puts this same event object on both tagged views, so the rPoolTime
                    // written here can be read through either view's tag.
                    view.setTag(R.id.tag_firebase_event, event)
                }
            }
            AnalyticsFacade.logEvent(view, "r_select_restaurant")
        }
    }

    /**
     * 绑定数据
     */
    fun bind(
        item: RestaurantUiModel.RestaurantVertical,
        isRestaurantHome: Boolean = false
    ) {
        // The same item and event are tagged on both clickable views, so navigateMenu finds them
        // whichever view was tapped.
        binding.root.tag = item
        binding.vRestaurantMenu.tag = item
        // The group type, id and index are null when item.group is null; the position always comes
        // from item.position.
        val firebaseRestaurantEvent = FirebaseRestaurantEvent(
            item.group?.type,
            item.group?.groupId,
            item.group?.index?.toLong(),
            item.position.toLong()
        )
        binding.root.setTag(R.id.tag_firebase_event, firebaseRestaurantEvent)
        binding.vRestaurantMenu.setTag(R.id.tag_firebase_event, firebaseRestaurantEvent)

        bind(item.restaurant, item.position, item.size, isRestaurantHome)
    }

    /**
     * 绑定数据
     */
    private fun bind(
        item: Restaurant,
        position: Int,
        size: Int,
        isRestaurantHome: Boolean = false
    ) {
        // The top margin is reset on every bind because a recycled holder may still carry the
        // negative margin of an earlier item. For example, position 0 with isRestaurantHome true
        // gets restaurant_item_top_margin_negative, and every other case gets the normal top
        // margin. The cast expects the RecyclerView.LayoutParams set in create.
        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        layoutParams.topMargin =
            ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_item_top_margin)
        if (position == 0 && isRestaurantHome) {
            layoutParams.topMargin =
                ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_item_top_margin_negative)
        }
        binding.root.layoutParams = layoutParams


        val mapper = RestaurantBindMapper(item, binding.root.context)

        // 绑定商家图片
        updateView(mapper.bindFoodImage(item), item)
        // 绑定商家名称
        binding.tvRestaurantName.text = mapper.bindName()

        // A last order replaces the delivery, promotion and pool info; only the closed state is
        // shown in both branches.
        if (item.lastOrder != null) {
            bindOrder(mapper, item.lastOrder)
        } else {
            // 绑定配送模式
            // 绑定优惠活动
            // 绑定营业状态
            bindRestaurantInfo(mapper, item)
        }
        // 绑定匹配内容
        bindMatchMenu(item)
    }

    private fun bindOrder(bindMapper: RestaurantBindMapper, lastOrder: LastOrder?) {
        if (lastOrder != null) {
            // Views that belong to the other branch are hidden here because the holder may earlier
            // have been bound to a restaurant without a last order.
            binding.rtvPool.visibility = GONE
            binding.tvRestaurantVipPromotion.visibility = GONE
            binding.tvRestaurantInfo.text = lastOrder.items?.localize()
            binding.tvRestaurantInfo.visibility = VISIBLE
            val drawable =
                ResourcesUtil.getDrawable(R.drawable.ic_clock, binding.root.context)
            drawable.setBounds(
                0,
                0,
                DisplayUtil.dp2PxOffset(12f),
                DisplayUtil.dp2PxOffset(12f)
            )
            val imageSpan = CenterAlignImageSpan(drawable)
            // The span over index 0 to 1 turns the first of the two leading spaces into the 12dp
            // clock icon, and the second space separates it from the order time. When time is null
            // the text is only the icon, and the view is hidden.
            val mBuilder = SpannableStringBuilder("  ")
            mBuilder.append(lastOrder.time?.localize() ?: "")
            mBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvRestaurantPromotion.visibility = if (lastOrder.time != null) {
                VISIBLE
            } else GONE
            binding.tvRestaurantPromotion.text = mBuilder

            // 绑定营业状态
            val isClose = bindMapper.bindClosed()
            // The first value of the pair from bindClosed is the closed text; a null value hides
            // the label.
            binding.tvRestaurantClosed.visibility = if (isClose.first != null) VISIBLE else GONE
            binding.tvRestaurantClosed.text = isClose.first
        }
    }

    private fun bindRestaurantInfo(bindMapper: RestaurantBindMapper, item: Restaurant) {
        // 绑定配送模式
        val info = bindMapper.bindInfo()
        // The info line is hidden only on an empty string, while the two promotion lines below are
        // hidden on null or empty.
        binding.tvRestaurantInfo.text = info.first
        binding.tvRestaurantInfo.visibility =
            if (info.first.isNotEmpty()) VISIBLE else GONE

        // 绑定优惠活动
        val vip = bindMapper.bindVipPromotion()
        val promotion = bindMapper.bindPromotion()
        binding.tvRestaurantVipPromotion.visibility = if (!vip.isNullOrEmpty()) VISIBLE else GONE
        binding.tvRestaurantPromotion.visibility =
            if (!promotion.isNullOrEmpty()) VISIBLE else GONE

        binding.tvRestaurantVipPromotion.text = vip
        binding.tvRestaurantPromotion.text = promotion

        // 绑定营业状态
        val isClose = bindMapper.bindClosed()
        binding.tvRestaurantClosed.visibility = if (isClose.first != null) VISIBLE else GONE
        binding.tvRestaurantClosed.text = isClose.first

        // 绑定商家Pool
        binding.rtvPool.visibility = GONE
        if (item.pool != null) {
            bindPool(item.pool)
        }
    }

    private fun bindPool(pool: RestaurantPool?) {
        if (pool != null) {
            binding.rtvPool.visibility = VISIBLE
            binding.rtvPool.setMessage(pool.message?.localize())
            binding.rtvPool.setExpireAt(pool.expiresAt)
        }
    }

    private fun bindMatchMenu(item: Restaurant) {
        // At most five matched foods are shown. The container is cleared first so views from an
        // earlier bind are not kept, and a null match leaves it empty.
        val food = item.match?.food?.take(5)
        binding.llRestaurantMatchFood.removeAllViews()
        if (food != null) {
            for (f in food) {
                val menuView = MenuNormalItemView(binding.root.context)
                menuView.initiate(f, item)
                binding.llRestaurantMatchFood.addView(menuView)
            }
        }
    }

    /**
     * Each bind builds a new RestaurantMenuAdapter and GalleryLayoutManager for the horizontal
     * menu gallery. The adapter is filled with the image strings from bindFoodImage and the
     * restaurant, and RestaurantMenuTransformer is applied to the gallery's items.
     */
    private fun updateView(data: List<String>, item: Restaurant) {
        val adapter = RestaurantMenuAdapter()
        adapter.initData(data, item)
        val layoutManager = GalleryLayoutManager(RecyclerView.HORIZONTAL)
        layoutManager.attach(binding.vRestaurantMenu, 1000000)
        layoutManager.setItemTransformer(RestaurantMenuTransformer())
        binding.vRestaurantMenu.adapter = adapter
    }
}
