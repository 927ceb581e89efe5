/*
 * Runs the driver rating screen for one order passed in the intent. The rider picks like or
 * dislike, which sets the star value and inflates a matching set of four reason labels, and may
 * change the tip in steps of 50 when the order allows it. Submitting sends the stars, reasons and
 * tip through DriverRatingUseCase. If the response carries a recharge order, the payment page
 * opens. Its outcome then arrives either through onActivityResult or through the registered
 * payment broadcast receiver. Both paths end in an alert that hands the order and its list
 * position back through backResultEvent.
 */
package com.alvanex.app.features.driver

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityDriverRatingBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.payment.data.PaymentHandleMode
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.model.Order
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.pattern.payment.PaymentRefer
import com.alvanex.base.BaseActivity
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriverRatingActivity : BaseActivity() {

    private lateinit var binding: ActivityDriverRatingBinding

    /**
     * Non-null asserted from the "rating_order" extra in onCreate, so the screen crashes at start
     * if the extra is missing.
     */
    private lateinit var order: Order

    /**
     * Response of ratingDriver, kept so the success path after payment in onActivityResult can use
     * it again.
     */
    private var respOrder: Order? = null

    /**
     * Stays 0 until like or dislike is tapped, then becomes 5 or 1.
     */
    var stars = 0

    /**
     * Echoed back to the caller unchanged; -1 when the caller sent no position.
     */
    private var position = -1

    /**
     * Starts at the order's current tip and is moved by the plus and minus buttons.
     */
    var feeTip = 0

    /**
     * Holds chosen reasons by their label text, so the same text can't be added twice.
     */
    var ratingSelectedItems: MutableList<String> = mutableListOf()

    @Inject
    lateinit var useCase: DriverRatingUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        order = intent.getParcelableExtra<Order>("rating_order")!!
        position = intent.getIntExtra("rating_order_position", -1)

        // A missing fee or tip starts the counter at 0.
        feeTip = order?.fees?.tip?.amount ?: 0

        binding = ActivityDriverRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(R.string.rate_driver)

        val orderTime = useCase.mapOrderCreatedAt(order)
        val restaurant = order?.restaurant?.name?.localize() ?: ""
        binding.tvRateDriverTitle.text =
            ResourcesUtil.getString(R.string.driver_rating_title, "$orderTime $restaurant")

        setupListener()

        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        val filter = IntentFilter()
        filter.addAction("driver_rating_payment")
        registerReceiver(mPaymentReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(mPaymentReceiver)
    }

    private fun setupListener() {
        binding.btnRateLike.clickWithTrigger {
            changeSelected(true)
        }
        binding.btnRateDislike.clickWithTrigger {
            changeSelected(false)
        }

        binding.btnRateSubmit.clickWithTrigger {
            submitRating()
        }

        setupDeliveryTipListener()
    }

    private fun setupDeliveryTipListener() {
        binding.btMinus.setOnClickListener {
            // Clamps at zero instead of going negative: 120 becomes 70, but 30 becomes 0.
            if (feeTip < 50) {
                feeTip = 0
            } else {
                feeTip -= 50
            }
            binding.tvTipValue.text = useCase.mapFeeTipPrice(feeTip, order?.restaurant)
        }

        binding.btPlus.setOnClickListener {
            // No upper bound is applied here.
            feeTip += 50
            binding.tvTipValue.text = useCase.mapFeeTipPrice(feeTip, order?.restaurant)
        }
    }

    /**
     * Kept so a second submit cancels the request still in flight before starting a new one.
     */
    private var launchJob: Job? = null
    private fun submitRating() {
        launchJob?.cancel()

        Loading.showLoading(this)
        launchJob = lifecycleScope.launch {
            try {
                // The tip is sent only when the order allows changing it; otherwise null is passed
                // and feeTip is ignored.
                val tip = if (order?.allowChangeTip == true) {
                    feeTip
                } else {
                    null
                }
                // If the response is null, neither branch below runs, and only the loading
                // indicator is hidden.
                respOrder = useCase.ratingDriver(order.id, stars, ratingSelectedItems, tip)

                // a recharge order means the tip change still has to be paid
                if (respOrder != null && respOrder?.rechargeOrder?.id == null) {
                    withContext(Dispatchers.Main) {
                        showRatingSuccess(respOrder)
                    }
                } else if (respOrder?.rechargeOrder?.id != null) {
                    // The payment result comes back through onActivityResult or mPaymentReceiver,
                    // which both read saved state rather than this coroutine.
                    FeaturePageRouter.navigatePayment(
                        this@DriverRatingActivity, ShowPaymentCase.all, PaymentHandleMode.autoPayment, respOrder
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation from a resubmit or from the lifecycle ends the
                // coroutine without showing an error alert.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                val error = e.parseByBuzNetwork()
                DialogFacade.showAlert(this@DriverRatingActivity, error.message.orEmpty())
            } finally {
                // Runs on success, error and cancellation alike, so the loading indicator never
                // stays up.
                Loading.hideLoading()
            }
        }
    }

    private fun changeSelected(isLike: Boolean) {
        binding.btnRateLike.isSelected = isLike
        binding.btnRateDislike.isSelected = !isLike

        stars = if (isLike) 5 else 1

        // Reasons from the other layout are dropped so they can't be sent with the new choice.
        ratingSelectedItems.clear()
        binding.llRateContainer.removeAllViews()

        if (isLike) {
            binding.llRateContainer.addView(
                layoutInflater.inflate(
                    com.alvanex.app.R.layout.layout_rating_like,
                    null,
                    false
                )
            )
        } else {
            binding.llRateContainer.addView(
                layoutInflater.inflate(
                    com.alvanex.app.R.layout.layout_rating_dislike,
                    null,
                    false
                )
            )
        }
        // The list is empty at this point, so this hides every check mark on the freshly inflated
        // layout.
        showSelectedStatus(binding.llRateContainer)
        // Listeners must be bound again because the previous label views were just removed.
        setSelectedListener(binding.llRateContainer)

        // Called on every like or dislike toggle, so it also resets any tip edits back to the
        // order's current tip.
        showDeliveryTipStatus()

        binding.btnRateSubmit.visibility = View.VISIBLE
    }

    private fun setSelectedListener(container: LinearLayout) {
        // Both rating layouts are looked up with the same four ids, so this works for either one.
        val tv1 = container.findViewById<TextView>(R.id.tv_rating_one)
        val tv2 = container.findViewById<TextView>(R.id.tv_rating_two)
        val tv3 = container.findViewById<TextView>(R.id.tv_rating_three)
        val tv4 = container.findViewById<TextView>(R.id.tv_rating_four)

        tv1.clickWithTrigger {
            // Each label toggles its own text in the reason list, and the text is also the value
            // sent to the server.
            changeSelectedItems(tv1.text?.toString(), container)
        }

        tv2.clickWithTrigger {
            changeSelectedItems(tv2.text?.toString(), container)
        }

        tv3.clickWithTrigger {
            changeSelectedItems(tv3.text?.toString(), container)
        }

        tv4.clickWithTrigger {
            changeSelectedItems(tv4.text?.toString(), container)
        }
    }

    private fun changeSelectedItems(content: String?, container: LinearLayout) {
        if (content != null) {
            // A second tap on the same label removes it, so each label works as an on/off toggle.
            if (ratingSelectedItems.contains(content)) {
                ratingSelectedItems.remove(content)
            } else {
                ratingSelectedItems.add(content)
            }
            showSelectedStatus(container)
        }
    }

    private fun showSelectedStatus(container: LinearLayout) {
        val tv1 = container.findViewById<TextView>(R.id.tv_rating_one)
        val tv2 = container.findViewById<TextView>(R.id.tv_rating_two)
        val tv3 = container.findViewById<TextView>(R.id.tv_rating_three)
        val tv4 = container.findViewById<TextView>(R.id.tv_rating_four)

        val iv1 = container.findViewById<ImageView>(R.id.iv_rating_one)
        val iv2 = container.findViewById<ImageView>(R.id.iv_rating_two)
        val iv3 = container.findViewById<ImageView>(R.id.iv_rating_three)
        val iv4 = container.findViewById<ImageView>(R.id.iv_rating_four)

        // All marks are hidden first so that a reason just removed loses its check mark, then only
        // matching ones are shown.
        iv1.visibility = View.GONE
        iv2.visibility = View.GONE
        iv3.visibility = View.GONE
        iv4.visibility = View.GONE

        ratingSelectedItems?.let {
            it.forEach {
                if (it == tv1.text) {
                    iv1.visibility = View.VISIBLE
                }
                if (it == tv2.text) {
                    iv2.visibility = View.VISIBLE
                }
                if (it == tv3.text) {
                    iv3.visibility = View.VISIBLE
                }
                if (it == tv4.text) {
                    iv4.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showDeliveryTipStatus() {
        // When tips can't be changed, the tip section stays in its layout default state and feeTip
        // keeps its value from onCreate.
        if (order?.allowChangeTip != true) {
            return
        }

        binding.llRateTip.visibility = View.VISIBLE
        // Both the current value text and the editable counter start from the order's existing
        // tip, or 0 if it has none.
        val value = order.fees?.tip?.amount ?: 0
        binding.tvTipCurrentValue.text = "${ResourcesUtil.getString(R.string.driver_rating_tip_current)} ${
            useCase.mapFeeTipPrice(value, order?.restaurant)
        }"

        feeTip = value
        binding.tvTipValue.text = useCase.mapFeeTipPrice(feeTip, order?.restaurant)
    }

    private fun backRefreshEvent() {
        // Writes the position and order back into this activity's own intent before passing it to
        // backResultEvent.
        intent.putExtra("rating_order_position", position)
        if (order != null) {
            intent.putExtra("rating_order", order as Parcelable)
        }
        backResultEvent(intent)
    }

    fun showRatingSuccess(order: Order?) {
        DialogFacade.showAlert(
            this,
            R.string.thank_rating
        ) {
            backRefreshEvent()
        }
    }

    private fun showPaymentCancel() {
        DialogFacade.showAlert(
            this,
            R.string.driver_rating_incomplete
        ) {
            backRefreshEvent()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the payment request code leads to success. A cancel from any request shows the
        // incomplete-rating alert.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FeaturePageConst.REQUEST_CODE_PAYMENT -> {
                    val ownMethod = data?.getParcelableExtra<PaymentOwnMethod>(
                        "payment_new_card"
                    )
                    showRatingSuccess(respOrder)
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            showPaymentCancel()
        }
    }

    /**
     * intercept wechat-payment callback event
     */
    private val mPaymentReceiver = PaymentRefer.onPaymentWechatResult(
        completed = {
            showRatingSuccess(order)
        },
        failed = {
            showPaymentCancel()
        }
    )
}
