/*
 * Shows a list of CouponUiModel rows as coupon cards, label rows and a login prompt, using each
 * layout resource id as the view type. getItemViewType picks the layout, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder hands the row to whichever holder type it gets. Coupon
 * cards read the cached cart's restaurant on the IO dispatcher to format the amount, then write
 * the price on the main thread. The addCoupon and itemSelected callbacks come in through the
 * constructor and are handed to the holders.
 */
package com.alvanex.app.features.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.databinding.CommonItemLoginBinding
import com.alvanex.app.databinding.CouponItemLabelBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.model.Coupon
import com.alvanex.base.adapter.EmptyViewHolder
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class CouponAdapter(private val coupons: List<CouponUiModel>,
                    private val restaurant: Restaurant?,
                    private val addCoupon: () -> Unit, private val itemSelected: (Coupon) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Layout ids double as view types; any other subtype maps to 0, which reaches the else branch
     * of onCreateViewHolder and gets an EmptyViewHolder.
     */
    override fun getItemViewType(position: Int) = when (coupons[position]) {
        is CouponUiModel.CouponItem -> R.layout.coupon_item
        is CouponUiModel.EmptyItem, is CouponUiModel.AddItem -> R.layout.coupon_item_label
        is CouponUiModel.LoginItem -> R.layout.common_item_login
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.coupon_item ->
            CouponViewHolder(view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.coupon_item, parent, false),
                    restaurant = restaurant,
                    itemSelected = itemSelected)
        // Empty and add rows share one layout, and LabelViewHolder tells them apart at bind time.
        R.layout.coupon_item_label -> {
            // Inflated without a parent, so the XML root layout params are not applied; full width
            // and wrapped height are set here instead.
            LabelViewHolder(CouponItemLabelBinding.inflate(LayoutInflater.from(parent.context)).also {
                it.root.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            })
        }
        R.layout.common_item_login -> {
            LoginViewHolder(CommonItemLoginBinding.inflate(LayoutInflater.from(parent.context)).also {
                it.root.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            })
        }
        else -> EmptyViewHolder.create(parent)
    }

    override fun getItemCount() = coupons.size

    /**
     * The checks are independent, so a holder matching none of them, such as EmptyViewHolder, is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = coupons[position]
        if (holder is CouponViewHolder) {
            holder.bind(couponUiModel = item)
        }
        if (holder is LabelViewHolder) {
            holder.bind(couponUiModel = item, addCoupon = addCoupon)
        }
        if (holder is LoginViewHolder) {
            holder.bind(coupon = item)
        }
    }

    class LoginViewHolder(val binding: CommonItemLoginBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(coupon: CouponUiModel) {
            (coupon as? CouponUiModel.LoginItem)?.also {
                binding.apply {
                    btnLogin.clickWithTrigger {
                        FeaturePageRouter.navigateLogin(it.context)
                    }
                }
            }
        }
    }

    class LabelViewHolder(val binding: CouponItemLabelBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only an AddItem row gets a click that runs addCoupon; an EmptyItem row just shows its
         * label.
         */
        fun bind(couponUiModel: CouponUiModel, addCoupon: () -> Unit) {
            (couponUiModel as? CouponUiModel.AddItem)?.also {
                binding.apply {
                    tvItemLabel.text = it.label
                    binding.root.clickWithTrigger { addCoupon() }
                }
            }
            (couponUiModel as? CouponUiModel.EmptyItem)?.also {
                binding.apply {
                    tvItemLabel.text = it.label
                }
            }
        }
    }

    class CouponViewHolder(internal val view: View, internal val restaurant: Restaurant?,
                           private val itemSelected: (Coupon) -> Unit) : RecyclerView.ViewHolder(view) {

        internal val mapper = CouponMapper()

        /**
         * Holds the price load for the current bind so that rebinding a recycled holder can cancel
         * the earlier load before it writes a stale price.
         */
        private var priceJob: Job? = null

        fun bind(couponUiModel: CouponUiModel) {
            // The cast holds because only CouponItem rows get the coupon_item view type, which is
            // the only type that creates this holder.
            val item = (couponUiModel as CouponUiModel.CouponItem).data
            // 优惠券标题
            view.findViewById<TextView>(R.id.tv_coupon_code).text = item.code
            // 优惠券截止日期
            view.findViewById<TextView>(R.id.tv_coupon_detail).text = mapper.mapDetailExpires(coupon = item)
            // 优惠券优惠提要
            val premium = item.detail?.localize()
            view.findViewById<TextView>(R.id.tv_coupon_condition).also {
                it.text = premium
                it.visibility = if (premium.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // 优化券价格
            priceJob?.cancel()
            // The cart lookup runs off the main thread; when no cart is cached, cart is null and
            // the price is formatted with a null restaurant.
            priceJob = GlobalScope.launch(Dispatchers.IO) {
                val cart = withContext(Dispatchers.IO) {
                    // 获取当前购物车信息
                    RestaurantCartCache.getRestaurantCart(restaurant = restaurant)?.restaurant
                }
                withContext(Dispatchers.Main) {
                    val price = "- ${mapper.formatPriceByRestaurant(amount = item.amount ?: 0, restaurant = cart)}"
                    val ratio = item.percentage ?: 0.0
                    // 显示优惠券打折
                    view.findViewById<TextView>(R.id.tv_coupon_price).also {
                        // A positive percentage wins over the amount: a ratio of 0.15 moves two
                        // places to 15 and shows "-15%"; with no or zero ratio the formatted
                        // amount is shown, with a missing amount counted as 0.
                        it.text = if (ratio > 0) "-${BigDecimal.valueOf(ratio).movePointRight(2).toInt()}%" else price
                    }
                }
            }
            // 是否有效的优惠卷
            if (item.invalid == true) {
                view.alpha = 0.2f
                view.setOnClickListener(null)
            } else {
                view.alpha = 1f
                view.clickWithTrigger { itemSelected(item) }
            }
        }
    }
}
