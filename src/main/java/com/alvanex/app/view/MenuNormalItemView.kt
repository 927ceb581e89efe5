/*
 * Renders one row for a menu food, a cart line, an extra fee or an order item: name, option labels
 * joined with " · ", a price or coin count, an optional struck-through original price and a
 * quantity button. Each initiate overload fills the inflated ItemMenuNormalBinding from a
 * different model. The Food overload first converts to a Cart through MenuMapper and reuses the
 * Cart path, then restyles the row. Cart rows store the button's rotation state back on Cart.tag
 * and, only when a CheckoutViewModel is given, get touch listeners that add an item from the whole
 * row and remove one from the option button. init runs from every constructor, so binding and
 * mapper exist before any initiate call.
 */
package com.alvanex.app.view

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.alvanex.app.R
import com.alvanex.app.databinding.ItemMenuNormalBinding
import com.alvanex.app.features.checkout.CheckoutViewModel
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.order.OrderViewModel
import com.alvanex.app.model.ExtraFee
import com.alvanex.app.model.OrderItem
import com.alvanex.base.BaseApplication
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.animation.AnimationUtil
import com.alvanex.style.button.HamburgerButton

class MenuNormalItemView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Inflated with this view as parent and attached, so mView is the same root that the
     * findViewById lookups search.
     */
    private lateinit var binding: ItemMenuNormalBinding
    private lateinit var mView: View
    private lateinit var mapper: MenuMapper

    @Suppress("UNUSED_PARAMETER")
    private fun init(attrs: AttributeSet?) {
        binding = ItemMenuNormalBinding.inflate(LayoutInflater.from(context), this, true)
        mView = binding.root
        mapper = MenuMapper()
    }

    /**
     * Extra-fee rows set only name and price; a null price is formatted as 0 with an empty country
     * code.
     */
    fun initiate(with: ExtraFee) {
        mView.findViewById<TextView>(R.id.tv_food_name)?.apply {
            text = with.name?.localize()
        }
        mView.findViewById<TextView>(R.id.tv_food_price)?.apply {
            text = mapper.formatPrice(with.price ?: 0, "")
        }
    }

    /**
     * Passes index -1 and no view model, so the Cart path attaches no touch listeners. The colour
     * reset below runs afterwards and so replaces the green price that the Cart path sets when
     * originalPrice is present.
     */
    fun initiate(with: Food, restaurant: Restaurant) {
        val countryCode = mapper.mapCountryCode(restaurant)
        initiate(mapper.mapCart(with, restaurant.name), -1, null, countryCode)
        binding.tvFoodName.setTextColor(
            ResourcesUtil.getColor(
                R.color.mainText,
                binding.root.context
            )
        )
        binding.tvFoodPrice.setTextColor(
            ResourcesUtil.getColor(
                R.color.mainText,
                binding.root.context
            )
        )
        ResourcesUtil.getFont(R.font.font_semibold)?.let {
            binding.tvFoodName.typeface = it
            binding.tvFoodPrice.typeface = it
        }
        (binding.tvFoodName.layoutParams as? LayoutParams)?.let {
            it.topMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.dip_10)
            binding.tvFoodName.layoutParams = it
        }
        binding.tvFoodOriginalPrice.visibility = View.GONE
        (binding.guidelineFoodBottom.layoutParams as LayoutParams).apply {
            guideEnd = 0
            binding.guidelineFoodBottom.layoutParams = this
        }
    }

    fun initiate(with: Cart, itemIndex: Int, viewModel: CheckoutViewModel?, countryCode: String = "") {
        // The group label and icon are only ever made visible here; without a nickName their
        // visibility is left as it was.
        if(!with.nickName.isNullOrEmpty()){
            binding.tvFoodGroup.text = with.nickName
            binding.ivFoodGroup.visibility = View.VISIBLE
            binding.tvFoodGroup.visibility = View.VISIBLE
        }
        binding.tvFoodName.text = with.name.localize()

        // For options "Large" and "No ice" this builds "Large · No ice"; a null opt list gives "",
        // which hides tvFoodInfo below.
        val info: CharSequence = with.opt?.let {
            buildString {
                it.forEachIndexed { index, item ->
                    if (index == 0)
                        append(item.name.localize())
                    else
                        append(" · " + item.name.localize())
                }
            }
        } ?: ""
        binding.tvFoodInfo.visibility = if (info.isNotEmpty()) View.VISIBLE else View.GONE

        // A cart line with no owner, or owned by this device, counts as the scan owner; that flag
        // decides what getModifySpan returns.
        val isScanOwner = with.ownerId == null || with.ownerId == BaseApplication.deviceId
        val spannable = mapper.getModifySpan(binding.root.context, isScanOwner)
        // With a span, the click target opens editOption for this index, and the span sits on the
        // last of two appended spaces. For info "Large" the text is "Large  ", lastIndex is 6 and
        // the span covers index 6 to 7. With empty info the text is "  " but tvFoodInfo stays
        // hidden.
        binding.tvFoodInfo.text = if (spannable != null) {
            binding.tvFoodInfoClick.clickWithTrigger {
                viewModel?.editOption(binding.root.context, with, itemIndex)
            }
            SpannableStringBuilder(info).append("  ").apply {
                setSpan(spannable, lastIndex, lastIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        else {
            info.toString()
        }

        // Reward lines show the coin count derived from point instead of a money price.
        binding.tvFoodPrice.text = if (with.reward == true)
            mapper.calcCoinCount(with.point).toString()
        else
            mapper.formatPrice(with.price, countryCode)

        if (with.reward == true)
            binding.ivRewardIcon.visibility = View.VISIBLE
        else {
            // Assigning paint.flags replaces every other paint flag with strike-through plus
            // anti-alias.
            with.originalPrice?.apply {
                binding.tvFoodOriginalPrice.paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                binding.tvFoodOriginalPrice.text = mapper.formatPrice(this, "")
                binding.tvFoodPrice.setTextColor(
                    ResourcesUtil.getColor(
                        R.color.green,
                        binding.root.context
                    )
                )
            }
        }
        setCartHb(mView, with)
        // Without a view model the row stays display-only, as in the Food overload.
        if (viewModel != null)
            setItemOptionsListener(mView, with, itemIndex, viewModel)
    }

    /**
     * Views are looked up by id on mView, so a missing id is skipped rather than failing.
     */
    fun initiate(with: OrderItem, viewModel: OrderViewModel) {
        mView.findViewById<TextView>(R.id.tv_food_name)?.apply {
            text = with.name?.localize()
        }

        // info is null when options is null; the text then becomes the string "null", but the view
        // is hidden because of the visibility check.
        val info: CharSequence? = with.options?.let {
            buildString {
                it.forEachIndexed { index, item ->
                    if (index == 0)
                        append(item.name.localize())
                    else
                        append(" · " + item.name.localize())
                }
            }
        }
        mView.findViewById<TextView>(R.id.tv_food_info)?.apply {
            visibility = if (info?.isNotEmpty() == true) View.VISIBLE else View.GONE
            text = info.toString()
        }

        mView.findViewById<TextView>(R.id.tv_food_price)?.apply {
            val price: CharSequence = if (with.reward == true)
                mapper.calcCoinCount(with.point).toString()
            else
                mapper.formatPrice(with.price ?: 0, "")

            text = price
        }
        if (with.reward == true)
            mView.findViewById<ImageView>(R.id.iv_reward_icon)?.visibility = View.VISIBLE
        else {
            with.originalPrice?.apply {
                binding.tvFoodOriginalPrice.paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                binding.tvFoodOriginalPrice.text = mapper.formatPrice(this, "")
                binding.tvFoodPrice.setTextColor(
                    ResourcesUtil.getColor(
                        R.color.green,
                        binding.root.context
                    )
                )
            }
        }
        // isEnable false disables the quantity button, so order rows only display the count.
        setOrderHb(mView, with, true, false)
    }

    /**
     * Shows the quantity on the option HamburgerButton and picks its cross or minus shape from the
     * count; the plus target next to it is shown or hidden together with it.
     */
    private fun setCartHb(itemView: View?, item: Cart, isRight: Boolean = true, isEnable: Boolean = true) {
        itemView?.findViewById<HamburgerButton>(R.id.btn_food_option)?.apply {
            val plusButton = itemView.findViewById<TextView>(R.id.btn_food_option_click)
            //if reward, set the gold background
            if (item.reward == true) {
                this.setBackground(
                    ResourcesUtil.getDrawable(
                        R.drawable.button_gold_enable,
                        this.context
                    )
                )
                this.setTextColor(
                    ResourcesUtil.getColor(
                        R.drawable.button_primary_color,
                        this.context
                    )
                )
            }

            setEnable(isEnable)
            // A null qty counts as 0, which hides both the button and the plus target and returns
            // before any rotation or text update.
            val number = item.qty ?: 0
            if (number == 0) {
                visibility = View.GONE
                plusButton?.isVisible = false
                return
            }
            if (number > 0) {
                visibility = View.VISIBLE
                plusButton?.isVisible = true
            }
            if (number == 1 && visibility != View.VISIBLE) {
                if (isRight) {
                    AnimationUtil.translateToLeftIn(itemView.findViewById(R.id.tv_food_price))
                    AnimationUtil.translateToLeftIn(this)
                }
                else {
                    AnimationUtil.fadeIn(this)
                    plusButton?.isVisible = true
                }
            }
            if (number == 0 && visibility == View.VISIBLE) {
                if (isRight) {
                    AnimationUtil.translateToRightOut(itemView.findViewById(R.id.tv_food_price))
                    AnimationUtil.translateToRightOut(this, true)
                }
                else {
                    AnimationUtil.fadeOut(this)
                    plusButton?.isVisible = false
                }
            }
            // The previous shape stored on the item lets startRotate animate from it. For example,
            // going from qty 1 to 2 calls startRotate(Minus, Cross) and then stores Minus; going
            // back to 1 calls startRotate(Cross, Minus).
            val oldState = item.tag

            if (number == 1) {
                startRotate(
                    HamburgerButton.RotateType.Cross,
                    oldState
                )
                item.tag = HamburgerButton.RotateType.Cross
            } else if (number >= 2) {
                startRotate(
                    HamburgerButton.RotateType.Minus,
                    oldState
                )
                item.tag = HamburgerButton.RotateType.Minus
            }

            // Set on every call, so the visible count always matches qty even when the shape does
            // not change.
            text = number.toString()
        }
    }

    /**
     * Same count-to-shape rule as setCartHb, but reward items use a separate button id. The old
     * state passed to startRotate is always null because OrderItem carries no tag.
     */
    private fun setOrderHb(itemView: View?, item: OrderItem, isRight: Boolean = true, isEnable: Boolean = true) {
        val button = if (item.reward == true)
            itemView?.findViewById<HamburgerButton>(R.id.btn_food_order_reward)
        else
            itemView?.findViewById<HamburgerButton>(R.id.btn_food_order)
        button?.apply {
            setEnable(isEnable)

            // A null qty hides the button and returns early, as in the cart version.
            val number = item.qty ?: 0
            if (number == 0) {
                visibility = View.GONE
                return
            }
            if (number > 0) {
                visibility = View.VISIBLE
            }
            if (number == 1 && visibility != View.VISIBLE) {
                if (isRight) {
                    AnimationUtil.translateToLeftIn(itemView?.findViewById(R.id.tv_food_price))
                    AnimationUtil.translateToLeftIn(this)
                }
                else {
                    AnimationUtil.fadeIn(this)
                }
            }
            if (number == 0 && visibility == View.VISIBLE) {
                if (isRight) {
                    AnimationUtil.translateToRightOut(itemView?.findViewById(R.id.tv_food_price))
                    AnimationUtil.translateToRightOut(this, true)
                }
                else {
                    AnimationUtil.fadeOut(this)
                }
            }
            if (number == 1) {
                startRotate(HamburgerButton.RotateType.Cross, null)
            } else if (number >= 2) {
                startRotate(HamburgerButton.RotateType.Minus, null)
            }

            text = number.toString()
        }
    }

    /**
     * item and itemIndex are captured when the row is bound, so a row whose position changes needs
     * initiate again to act on the right index.
     */
    private fun setItemOptionsListener(view: View, item: Cart, itemIndex: Int, viewModel: CheckoutViewModel) {
        // The listener returns true for every event, so the whole gesture is consumed. Each
        // release of a touch on the row adds one unit via addItemCart, and no ordinary click
        // listener on the row fires.
        view.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.addItemCart(item, itemIndex)
            }
            true
        }
        // The option button has its own listener, so a touch there removes one unit. That touch is
        // consumed before it reaches the row's add listener.
        view.findViewById<TextView>(R.id.btn_food_option_click)?.apply {
            setOnTouchListener { _, event: MotionEvent? ->
                if (event?.action == MotionEvent.ACTION_UP) {
                    viewModel.removeItemCart(item, itemIndex)
                }
                true
            }
        }
    }
}
