/*
 * A single order row built from an inflated layout: an optional left icon, left text, an optional
 * detail line, right text and a right icon. initiate binds an OrderCellInfo step by step. It sets
 * texts, then optional large styling, icons, a colour override, a click handler, a tips or coupon
 * drawable on the left text, expiry styling and alpha. Later steps override earlier ones, so
 * expiry colours win over both large and color. cellData is kept so the expiry path can rebuild
 * the left text: initExpireAt, then setExpireAt(String), then setExpireAt(Long), then
 * changeExpired.
 */
package com.alvanex.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import com.alvanex.app.R
import com.alvanex.app.features.checkout.data.OrderCellInfo
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.onRightDrawableListener
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.base.tools.SimpleDateUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import kotlin.math.ceil

class OrderItemView : ConstraintLayout {

    private var leftIconView: ImageView? = null
    private var leftTextView: TextView? = null
    private var leftInfoView: TextView? = null
    private var rightTextView: TextView? = null
    private var rightIconView: ImageView? = null
    /**
     * inflate with a non-null root attaches the layout to this view and returns the root, so mView
     * is this OrderItemView itself.
     */
    private lateinit var mView: View
    private var mapper: BaseMapper? = null
    /**
     * Read by changeExpired to prefix the expiry label with the original left text.
     */
    private var cellData: OrderCellInfo? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Every constructor calls this, so the child views exist before initiate. A missing id leaves
     * a field null, and the ?. calls on it do nothing.
     */
    private fun init(attrs: AttributeSet?) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_order_info, this)
        leftIconView = mView.findViewById(R.id.iv_left_icon)
        leftTextView = mView.findViewById(R.id.tv_left_text)
        leftInfoView = mView.findViewById(R.id.tv_left_info)
        rightTextView = mView.findViewById(R.id.tv_right_text)
        rightIconView = mView.findViewById(R.id.iv_right_icon)
        mapper = BaseMapper()
    }

    /**
     * setGuidelineEnd takes pixels measured from the parent's end edge.
     */
    fun setMarginEnd(marginEnd: Int) {
        val guideLine = mView.findViewById<Guideline>(R.id.guideline_item_bottom)
        guideLine?.setGuidelineEnd(marginEnd)
    }

    /**
     * Constrains the right icon's right edge to the left of btn_item_option. Assigning
     * layoutParams back triggers a new layout so the change takes effect.
     */
    fun rightIconAlign() {
        val layoutParams = rightIconView?.layoutParams
        if (layoutParams != null) {
            rightIconView?.let {
                (layoutParams as ConstraintLayout.LayoutParams).rightToLeft = R.id.btn_item_option
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * A null input keeps the current content. Properties are applied only when present, so on
     * reuse, text size, colours and the right icon from an earlier call stay unless overwritten.
     */
    fun initiate(with: OrderCellInfo?) {
        if (with == null) return
        cellData = with
        leftTextView?.text = with.leftText
        rightTextView?.text = with.rightText
        if (with.large == true) {
            leftTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            leftTextView?.setTextColor(
                ResourcesUtil.getColor(
                    R.color.mainText,
                    this.rootView.context
                )
            )
            rightTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            rightTextView?.setTextColor(
                ResourcesUtil.getColor(
                    R.color.mainText,
                    this.rootView.context
                )
            )
        }
        if (with.leftIcon != null) {
            leftIconView?.visibility = View.VISIBLE
            leftIconView?.setImageDrawable(with.leftIcon)
        } else {
            leftIconView?.visibility = View.GONE
        }
        if (with.rightIcon != null) {
            rightIconView?.setImageDrawable(with.rightIcon)
        }
        // A colour of 0 counts as "no override". Otherwise it replaces the mainText colour set
        // just above.
        with.color?.let { if (it != 0) {
            leftTextView?.setTextColor(it)
            rightTextView?.setTextColor(it)
        }}
        with.click?.let {
            mView.clickWithTrigger { with.click?.invoke() }
        }
        // Tips take priority over coupon. The icon is drawn at the end of the left text, and
        // tapping it shows the tips alert or, for a coupon, calls rightIconClick.
        if (with.leftTips?.isNotEmpty() == true) {
            showLeftTextIcon(R.drawable.ic_remind)

            leftTextView?.onRightDrawableListener {
                DialogFacade.showAlert(mView.context, with.leftTips ?: "")
            }
        } else if (with.coupon != null) {
            showLeftTextIcon(R.drawable.ic_cross)
            leftTextView?.onRightDrawableListener {
                with.rightIconClick?.let { it1 -> it1.invoke() }
            }
        } else {
            hideLeftTextIcon()
        }
        // Expiry forces the left icon visible with a timer image, even when leftIcon was null.
        with.expiredAt?.let { initExpireAt(it) }
        leftInfoView?.isVisible = with.leftDetail != null
        with.leftDetail?.let { leftInfoView?.text = it }
        mView.alpha = with.alpha
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they must be set first: here a
     * square of dip_16 pixels.
     */
    private fun showLeftTextIcon(resId: Int) {
        val drawable = ResourcesUtil.getDrawable(resId, rootView.context)
        val size = ResourcesUtil.getDimenPixelSize(R.dimen.dip_16)
        drawable.setBounds(0, 0, size, size)
        leftTextView?.setCompoundDrawables(null, null, drawable, null)
    }

    private fun hideLeftTextIcon() {
        leftTextView?.setCompoundDrawables(null, null, null, null)
    }

    private fun initExpireAt(expiredAt: String?) {
        setExpireAt(expiredAt)
    }

    /**
     * A non-positive difference from toDateDiff counts as expired; for example, 0 marks the row
     * expired.
     */
    private fun setExpireAt(date: String?) {
        date?.let { setExpireAt(SimpleDateUtils.toDateDiff(it)) }
    }

    private fun setExpireAt(distance: Long) {
        changeExpired(distance <= 0)
    }

    /**
     * Rounds up to whole seconds, then takes whole minutes, zero-padded to two digits. Example:
     * 125000 ms gives 125 s, so "02".
     */
    private fun getMinute(mss: Long): String {
        val minute = (ceil(mss / 1000F).toInt()) / 60
        return if (minute < 10) "0$minute" else "$minute"
    }

    /**
     * Takes the seconds after the whole minutes, using the same rounding. Example: 125000 ms gives
     * 125 s, and 125 % 60 = 5, so "05"; 1500 ms rounds up to "02".
     */
    private fun getSeconds(mss: Long): String {
        val second = (ceil(mss / 1000F).toInt()) % 60
        return if (second < 10) "0$second" else "$second"
    }

    @SuppressLint("StringFormatMatches")
    private fun changeExpired(isExpired: Boolean) {
        leftIconView?.isVisible = true
        if (isExpired) {
            leftIconView?.setImageResource(R.drawable.ic_timer_expired)
            leftTextView?.text =
                cellData?.leftText + " : " + ResourcesUtil.getString(R.string.restaurant_pool_expired)
            leftTextView?.setTextColor(
                ResourcesUtil.getColor(
                    R.color.gray7,
                    this.rootView.context
                )
            )
            rightTextView?.setTextColor(
                ResourcesUtil.getColor(
                    R.color.gray7,
                    this.rootView.context
                )
            )
        } else {
            leftIconView?.setImageResource(R.drawable.ic_timer)
            leftTextView?.setTextColor(
                ResourcesUtil.getColor(
                    R.color.ricePoolText,
                    this.rootView.context
                )
            )
            rightTextView?.setTextColor(
                ResourcesUtil.getColor(
                    R.color.ricePoolText,
                    this.rootView.context
                )
            )
        }
    }
}
