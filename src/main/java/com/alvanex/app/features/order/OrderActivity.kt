/*
 * Shows one order's status screen. The screen covers the status text, delivery notice, map, items,
 * fees, payment method and action buttons, and it is kept current from OrderViewModel streams.
 * onCreate reads the intent extras, hooks the error and pending-warning streams, and seeds the
 * view model with the parceled order or its id. Each onStart subscribes to order updates and
 * starts the periodic update task, and onStop clears both timers. Every update re-renders the
 * whole page through setOrderView and its helpers, so those helpers must tolerate being called
 * many times with fresh Order snapshots.
 */
package com.alvanex.app.features.order

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.review.ReviewManagerFactory
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityOrderBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.checkout.data.OrderCellInfo
import com.alvanex.app.features.menu.MenuGroupUseCase
import com.alvanex.app.features.payment.data.PaymentHandleMode
import com.alvanex.app.model.Order
import com.alvanex.app.view.MenuNormalItemView
import com.alvanex.app.view.OrderItemView
import com.alvanex.base.BaseActivity
import com.alvanex.base.BaseApplication
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.consts.DeliveryMode
import com.alvanex.base.data.pref.CommonPref
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.uiSubscribe
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.DriverPoint
import com.alvanex.base.model.localize
import com.alvanex.base.tools.IntentUtils
import com.alvanex.base.tools.StringUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.firebase.FirebaseBaseEvent
import com.alvanex.monitor.time.TimeMonitorManager
import com.alvanex.network.EnvNetwork
import com.alvanex.style.ResourcesUtil
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class OrderActivity : BaseActivity() {

    /**
     * Inflated in onCreate before any other member touches the views, so every later method relies
     * on onCreate having run.
     */
    private lateinit var binding: ActivityOrderBinding

    @Inject
    lateinit var menuGroupUseCase: MenuGroupUseCase

    @Inject
    lateinit var orderViewModel: OrderViewModel

    @Inject
    lateinit var orderMapper: OrderMapper

    /**
     * Passed to startOrderUpdateTask on each onStart and then cleared, so only the first start
     * after creation sees true. The pay button sets it back to true before leaving for payment, so
     * the next start after returning also sees true.
     */
    private var isFirst: Boolean = true
    /**
     * List position handed in by the caller and returned unchanged in onBackPressed together with
     * the latest order.
     */
    private var position = 0
    /**
     * Makes the automatic jump to driver rating happen at most once per activity instance. It is
     * cleared only when the jump actually happens.
     */
    private var isFirstShowRating: Boolean = true

    /**
     * The three tags on the same time monitor bracket the steps of creation. Reading onStart's end
     * call shows the measurement closes there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TimeMonitorManager.getInstance().getTimeMonitor(1).recordingTimeTag("Order-onCreate")
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reads the extras in this order: rating position, parceled order, page entrance (stored
        // in entrance for onBackPressed), payment error and order id. Both order and orderId may
        // be null and are passed straight to initBaseOrder.
        position = intent.getIntExtra("rating_order_position", 0)
        val order: Order? = intent.getParcelableExtra("order")
        entrance = intent.getStringExtra("page_entrance")
        val errorMessage = intent.getStringExtra("order_payment_error")
        val orderId = intent.getStringExtra("order_id")
        // A payment error from the previous screen is shown as an alert before the order loads.
        if (!errorMessage.isNullOrEmpty()) {
            DialogFacade.showAlert(this@OrderActivity, errorMessage)
        }
        setupListener()
        initViewModel()
        TimeMonitorManager.getInstance().getTimeMonitor(1)
            .recordingTimeTag("Order-onCreate-noInitOrder")
        orderViewModel.initBaseOrder(order, orderId)
        TimeMonitorManager.getInstance().getTimeMonitor(1).recordingTimeTag("Order-onCreate-Over")
    }

    /**
     * Runs on every return to the foreground. bindViewModel subscribes again each time, and the
     * update task is restarted with the current isFirst.
     */
    override fun onStart() {
        super.onStart()
        bindViewModel()
        orderViewModel.startOrderUpdateTask(isFirst)
        isFirst = false
        TimeMonitorManager.getInstance().getTimeMonitor(1).end("Order-onStart", false)
    }

    /**
     * Only the refresh and pending-warning timers are cleared here. The subscriptions made in
     * onStart are not disposed by this method.
     */
    override fun onStop() {
        super.onStop()
        stopOrderTask()
    }

    private fun stopOrderTask() {
        orderViewModel.clearOrderRefreshTimer()
        orderViewModel.clearPendingWarningTimer()
    }

    private fun setupListener() {
        // A pull-to-refresh pushes false into onRefreshLoading. The spinner is stopped by
        // finishRefresh when the next order update arrives.
        binding.srlOrderContent?.setOnRefreshListener {
            orderViewModel.onRefreshLoading.onNext(false)
        }
        // autoSplitText needs the view's measured width, so it runs after layout. The listener
        // stays attached until a non-empty result is produced. Removing it then stops each text
        // change, which triggers another layout, from re-running the split.
        binding.inOrderStatus.tvOrderDelivery.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val text = binding.inOrderStatus.tvOrderDelivery.autoSplitText()
                if (!TextUtils.isEmpty(text)) {
                    binding.inOrderStatus.tvOrderDelivery.text = text
                    binding.inOrderStatus.tvOrderDelivery.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        })
    }

    private fun initViewModel() {
        // Error routing works in order of priority. An errorInput replaces the page with an error
        // view. The message "data_empty" closes the screen. Any other non-empty message is shown
        // as an alert. A null or empty message with no errorInput does nothing.
        orderViewModel.observerOrderError.uiSubscribe().subscribe {
            if (it.errorInput != null) {
                showErrorView(binding.flOrderPage, it.errorInput)
            } else if (!it.message.isNullOrEmpty()) {
                if (it.message == "data_empty") {
                    backEvent()
                } else {
                    DialogFacade.showAlert(this@OrderActivity, it.message ?: "")
                }
            }
        }
        // Any String emission shows that text as the pending warning. Any other value hides it.
        orderViewModel.observePendingWarningTimer().uiSubscribe().subscribe {
            if (it is String) {
                binding.inOrderStatus.tvOrderPendingWarning.isVisible = true
                binding.inOrderStatus.tvOrderPendingWarning.text = it
            } else {
                binding.inOrderStatus.tvOrderPendingWarning.isVisible = false
            }
        }
    }

    /**
     * Each update first stops the refresh spinner and clears a previous error view, then redraws
     * every section. A null order makes setOrderView and setOrderMapView return early, while the
     * items and fees lists are still emptied.
     */
    private fun bindViewModel() {
        orderViewModel.observeOrderUpdate(this@OrderActivity).uiSubscribe().subscribe {
            binding.srlOrderContent?.finishRefresh()
            clearErrorView(binding.flOrderPage)
            setOrderView(it.order, it.orderBrand, it.orderLast4)
            setOrderMapView(it.order, it.driverLocation, it.driverPolyline)
            setOrderItemsView(it.order)
            setOrderFeesView(it.cellInfos)
        }
    }

    private fun navigateDriverRating(order: Order) {
        FeaturePageRouter.navigateDriverRating(
            this@OrderActivity, order, 0
        )
    }

    /**
     * Builds the status resource key from obtainState with hyphens turned into underscores, for
     * example "a-b" becomes "status_a_b".
     */
    private fun setOrderView(order: Order?, brand: String?, last4: String?) {
        if (order == null) return
        binding.inOrderStatus.tvOrderStatus.text =
            ResourcesUtil.getString("status_${order.obtainState().replace("-", "_")}")
        if (order.message == null) {
            binding.inOrderStatus.tvOrderMessage.isVisible = false
        } else {
            binding.inOrderStatus.tvOrderMessage.isVisible = true
            binding.inOrderStatus.tvOrderMessage.text = order.message
        }
        // Rating runs before the rest of the page, so the automatic rating screen can open during
        // the first render.
        showRatingButton(order = order)
        // pickup address for orders without delivery
        if (order.delivery == null) {
            binding.inCheckoutPickup.clPickupAddress.isVisible = true
            val address = order.restaurant?.address?.innerItemValue?.formatted
            binding.inCheckoutPickup.tvPickupAddress.text = address
            binding.inCheckoutPickup.groupPickupType.isVisible = false
            binding.tvDividerPickup.isVisible = true
            binding.inCheckoutPickup.clPickupAddress?.setOnClickListener {
                // The coordinates list is read with index 1 as latitude and index 0 as longitude.
                // A missing list or index falls back to 0, and the map intent still fires.
                val coordinate = order.restaurant?.address?.innerItemValue?.location?.coordinates
                val lat = coordinate?.getOrNull(1) ?: 0
                val lng = coordinate?.getOrNull(0) ?: 0
                IntentUtils.intentGoogleMap(
                    this@OrderActivity,
                    lat.toString(),
                    lng.toString(),
                    address
                )
            }
        } else {
            binding.inCheckoutPickup.clPickupAddress.isVisible = false
            binding.tvDividerPickup.isVisible = false
            // The delivery notice only appears for confirmed orders whose original is null. A null
            // provider means the restaurant delivers, and any provider shows the fixed
            // delivered-by string instead.
            if (order.status == "confirmed" && order.original == null) {
                when (order.delivery.provider) {
                    null -> {
                        showDeliveryByRestaurant(order)
                    }
                    else -> {
                        binding.inOrderStatus.tvOrderDelivery.isVisible = false
                        binding.inOrderStatus.tvOrderDeliveryAlvanex.isVisible = true
                        binding.inOrderStatus.tvOrderDeliveryAlvanex.text =
                            ResourcesUtil.getString(R.string.delivered_by_alvanex)
                    }

                }
            } else {
                binding.inOrderStatus.tvOrderDeliveryAlvanex.isVisible = false
                binding.inOrderStatus.tvOrderDelivery.isVisible = false
            }
        }
        binding.scShare?.isVisible = true
        binding.inOrderRestaurant.tvOrderRestaurantName.text = order.restaurant?.name?.localize()
        binding.inOrderRestaurant.tvOrderRestaurnatDivider.isVisible = true
        binding.inOrderRestaurant.tvOrderGroupOrder.isVisible = order.group != null
        order.createdAt?.let {
            val createdAt = orderMapper.formatTime(it, "hh:mm a")
            binding.inOrderRestaurant.tvOrderCreatedAt.text = createdAt
        }

        // isPay is true only for confirmed or created orders that are either not part of a group,
        // or whose group deviceId matches this device. It gates the reward line below.
        val isPay = if (order.status == "confirmed" || order.status == "created") {
            order.group?.deviceId == null || BaseApplication.getDeviceId() == order.group?.deviceId
        } else {
            false
        }

        // The reward line needs both a positive amount and isPay. A missing reward counts as 0 and
        // hides the line.
        val rewardAmount = order.reward?.amount ?: 0
        if (rewardAmount > 0 && isPay) {
            val reward = ResourcesUtil.getString(
                R.string.order_reward_amount,
                orderMapper.calcCoinCount(rewardAmount)
            )
            binding.inOrderRestaurant.tvOrderEarnPoint.text =
                StringUtils.convertCoinPlainToImage(reward)
            binding.inOrderRestaurant.tvOrderEarnPoint.isVisible = true
        } else {
            binding.inOrderRestaurant.tvOrderEarnPoint.isVisible = false
        }
        binding.inOrderFooter.tvOrderAddress.text = orderMapper.getOrderAddress(order)
        binding.inOrderFooter.tvOrderPhone.text = order.customer?.phone ?: ""
        setOrderPaymentView(order, brand, last4)
        setOrderOperatorView(order)
        showAppRating(order)
        showUpdateAddress(order)
    }

    /**
     * Returns early when the delivery text is already set, so the spans are built once even though
     * every update calls this method.
     */
    private fun showDeliveryByRestaurant(order: Order) {
        binding.inOrderStatus.tvOrderDeliveryAlvanex.isVisible = false
        binding.inOrderStatus.tvOrderDelivery.isVisible = true
        val text: String = binding.inOrderStatus.tvOrderDelivery.text.toString()
        if (text.isNotEmpty()) {
            return
        }
        val ssb = SpannableStringBuilder()
        // The restaurant name is upper-cased in the default locale. An empty name still yields the
        // delivered-by sentence with an empty argument.
        val deliveryName = order.restaurant?.name?.localize()?.uppercase(Locale.getDefault()) ?: ""
        val delivered_by = ResourcesUtil.getString(R.string.delivered_by, deliveryName)
        ssb.append(delivered_by)
        val delivered_by_phone = ResourcesUtil.getString(R.string.delivered_by_phone)
        ssb.append(delivered_by_phone)
        val phone = order.restaurant?.phone ?: ""
        // A blank phone leaves the plain two-part text with no link.
        if (phone.trim().isEmpty()) {
            binding.inOrderStatus.tvOrderDelivery.text = ssb
            return
        }
        // the phone hint is underlined, colored and clickable to call the restaurant
        val start = delivered_by.length
        val end = start + delivered_by_phone.length
        ssb.setSpan(
            UnderlineSpan(),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    IntentUtils.intentPhone(
                        this@OrderActivity,
                        lifecycleScope,
                        phone
                    )
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not forward taps to the ClickableSpan.
        binding.inOrderStatus.tvOrderDelivery.movementMethod = LinkMovementMethod.getInstance()
        ssb.setSpan(
            ForegroundColorSpan(ResourcesUtil.getColor(R.color.mainText)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.inOrderStatus.tvOrderDelivery.text = ssb
    }

    /**
     * The button's click handler is rebound on every call, so it always opens rating for the
     * latest order. The automatic navigation is skipped while the share card is showing. Because
     * the flag stays true in that case, a later update can still trigger it.
     */
    private fun showRatingButton(order: Order) {
        val allowRating: Boolean = order.allowRating ?: false
        binding.inOrderStatus.btnOrderRating.isVisible = allowRating
        if (allowRating && isFirstShowRating) {
            if (!binding.scShare.isCardShowing()) {
                isFirstShowRating = false
                navigateDriverRating(order)
            }
        }
        binding.inOrderStatus.btnOrderRating.clickWithTrigger {
            navigateDriverRating(order)
        }
    }

    /**
     * A pending order shows the pay button instead of a payment method. Any other status shows the
     * method, chosen by the sections below.
     */
    private fun setOrderPaymentView(order: Order, brand: String?, last4: String?) {
        if ("pending" == order.status) {
            binding.inOrderStatus.btnOrderPay.isVisible = true
            binding.inOrderFooter.tvOrderPaymentMethod.isVisible = false
            binding.inOrderStatus.btnOrderPay.clickWithTrigger {
                // Resetting isFirst and stopping the timers before leaving makes the next onStart
                // restart the update task as if it were the first start.
                isFirst = true
                stopOrderTask()
                FeaturePageRouter.navigatePayment(
                    this@OrderActivity,
                    paymentHandle = PaymentHandleMode.autoPayment,
                    order = order
                )
            }
        } else {
            binding.inOrderStatus.btnOrderPay.isVisible = false
            binding.inOrderFooter.tvOrderPaymentMethod.isVisible = true
            // The source token is compared in lowercase, so "unionPay" matches the token
            // "unionpay". A token that matches none of the three leaves the image view as it was.
            val cardToken = order.stripe?.source?.stringValue?.lowercase(Locale.getDefault())
            if (cardToken == "alipay".lowercase(Locale.getDefault())) {
                binding.inOrderFooter.tvOrderPaymentMethod.isVisible = false
                binding.inOrderFooter.ivOrderPaymentMethod.isVisible = true
                binding.inOrderFooter.ivOrderPaymentMethod.setImageResource(R.drawable.ic_alipay)

            } else if (cardToken == "wechat".lowercase(Locale.getDefault())) {
                binding.inOrderFooter.tvOrderPaymentMethod.isVisible = false
                binding.inOrderFooter.ivOrderPaymentMethod.isVisible = true
                binding.inOrderFooter.ivOrderPaymentMethod.setImageResource(R.drawable.ic_wechatpay)
            } else if (cardToken == "unionPay".lowercase(Locale.getDefault())) {
                binding.inOrderFooter.tvOrderPaymentMethod.isVisible = false
                binding.inOrderFooter.ivOrderPaymentMethod.isVisible = true
                binding.inOrderFooter.ivOrderPaymentMethod.setImageResource(R.drawable.ic_unionpay)
            }
            // When both brand and last4 exist, they override any wallet icon. For example, "visa"
            // and "4242" become "Visa - 4242".
            if (brand != null && last4 != null) {
                binding.inOrderFooter.tvOrderPaymentMethod.isVisible = true
                binding.inOrderFooter.ivOrderPaymentMethod.isVisible = false
                binding.inOrderFooter.tvOrderPaymentMethod.text =
                    "${brand.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }} - $last4"
            }
        }
    }

    private fun setOrderOperatorView(order: Order) {
        val orderStatus = order.status
        // Reorder is offered only when original is null, and the receipt only for confirmed
        // orders.
        binding.inOrderFooter.btnOrderReorder?.isVisible = order.original == null
        binding.inOrderFooter.btnOrderReceipt?.isVisible = "confirmed" == orderStatus
        binding.inOrderFooter.btnOrderReceipt?.clickWithTrigger {
            // A null order id appends an empty string to the receipt base URL.
            val receiptUrl = EnvNetwork.RECEIPT_URL + (order.id ?: "")
            IntentUtils.intentBrowser(this, receiptUrl)
            AnalyticsFacade.logEvent(FirebaseBaseEvent(), "r_get_receipt")
        }

        // Help is hidden for both spellings of canceled and for declined, and also for group
        // orders started on another device.
        binding.tvOrderHelp?.isVisible = !("canceled" == orderStatus
                || "cancelled" == orderStatus
                || "declined" == orderStatus) && (order.group?.deviceId == null || BaseApplication.getDeviceId() == order.group?.deviceId)
        binding.tvOrderHelp?.clickWithTrigger {
            orderViewModel.clickOrderConfigHelp(
                this
            )
        }

        // The call-driver button appears only when the courier has a non-empty phone.
        val driverPhone = order.delivery?.courier?.phone
        if (!driverPhone.isNullOrEmpty()) {
            binding.inOrderFooter.btnOrderCallDriver.isVisible = true

            binding.inOrderFooter.btnOrderCallDriver.clickWithTrigger {
                IntentUtils.intentPhone(this@OrderActivity, lifecycleScope, driverPhone)
            }
        } else {
            binding.inOrderFooter.btnOrderCallDriver.isVisible = false
        }
        binding.inOrderFooter.btnOrderReorder.clickWithTrigger {
            checkRenewOrder()
            AnalyticsFacade.logEvent(FirebaseBaseEvent(), "r_reorder")
        }
        // The chat click handler is bound only when chatting is allowed. If allowChat later
        // becomes false, the button is hidden but keeps its old handler.
        binding.inOrderFooter.btnOrderChat.isVisible = (order.allowChat == true)
        if (order.allowChat == true) {
            binding.inOrderFooter.btnOrderChat.clickWithTrigger {
                FeaturePageRouter.navigateOrderSupportChat(this@OrderActivity)
            }
        }
    }

    /**
     * The reorder flow runs in lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    private fun checkRenewOrder() {
        lifecycleScope.launch {
            renewOrderFlow(
                this@OrderActivity
            )
        }
    }

    /**
     * The map is hidden for pending, canceled, cancelled and declined states, and whenever
     * mapCoordinate gives a null latitude or longitude.
     */
    private fun setOrderMapView(order: Order?, driverLocation: DriverPoint?, driverPolyline: List<LatLng>?) {
        if (order == null) return
        val orderStatus = order.obtainState()
        val stopCheckStatus = listOf(
            "pending",
            "canceled",
            "cancelled",
            "declined"
        )
        val (lat, lng) = orderMapper.mapCoordinate(order)
        if (!stopCheckStatus.contains(orderStatus) && lat != null && lng != null) {
            binding.inOrderMap.llOrderMap.isVisible = true
            // The map fragment is found by tag. If it is missing or of another type, the container
            // is shown without re-rendering.
            val f =
                supportFragmentManager.findFragmentByTag("fragment_order_delivery_map")
            if (f is OrderMapFragment) {
                f.renderMap(order, driverLocation, driverPolyline?.toMutableList())
            }
            // The delivery-note card is shown whenever a note object exists. Its text is the
            // localized note.
            binding.inOrderMap.cardDeliveryNote.isVisible = order.delivery?.note != null
            binding.inOrderMap.tvDeliveryNote.text = order.delivery?.note?.localize()
        } else {
            binding.inOrderMap.llOrderMap.isVisible = false
        }
    }

    private fun setOrderItemsView(order: Order?) {
        // Clearing first keeps repeated updates from piling up duplicate rows. A null order or
        // item list leaves the section empty.
        binding.llOrderItems.removeAllViews()
        order?.items?.forEach {
            val menuNormalItemView = MenuNormalItemView(this@OrderActivity)
            menuNormalItemView.initiate(it, orderViewModel)
            binding.llOrderItems.addView(menuNormalItemView)
        }
    }

    private fun setOrderFeesView(cellInfos: List<OrderCellInfo>?) {
        // Fee rows are rebuilt from scratch on every update. Each row gets the same end margin.
        binding.llOrderFees.removeAllViews()
        cellInfos?.forEach {
            val orderItemView = OrderItemView(this@OrderActivity)
            orderItemView.setMarginEnd(
                ResourcesUtil.getDimenPixelSize(R.dimen.order_fees_margin_end))
            orderItemView.initiate(it)
            binding.llOrderFees.addView(orderItemView)
        }
    }

    private fun smoothScrollTop() {
        binding.nslCheckoutContent.smoothScrollTo(0, 0)
    }

    /**
     * When the screen was opened from checkout, it first routes to the profile page, passing
     * pickup mode for orders with no delivery and null otherwise. In every case it puts the latest
     * order and the original position on this activity's intent and hands that intent to
     * backResultEvent.
     */
    override fun onBackPressed() {
        if (entrance == "/app/checkout") {
            val order = orderViewModel.order
            val source = if (order?.delivery == null) DeliveryMode.MODE_PICKUP else null
            FeaturePageRouter.navigateProfileAfterCheckout(this@OrderActivity, source)
        }
        intent.putExtra("rating_order", orderViewModel.order)
        intent.putExtra("rating_order_position", position)
        backResultEvent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from driver rating or order history refresh the rating button,
        // using the order they return.
        if (resultCode == RESULT_OK && (requestCode == FeaturePageConst.REQUEST_CODE_DRIVER_RATING || requestCode == FeaturePageConst.REQUEST_CODE_HISTORY_ORDER)) {
            val order = data?.getParcelableExtra<Order?>("rating_order")
            order?.let { showRatingButton(it) }
        }
    }

    /**
     * Asks for a store review at most once. It requires no saved app-rating flag, a customer order
     * count of exactly 2 and the status "created". A null count also stops it.
     */
    private fun showAppRating(order: Order) {
        val appRating = CommonPref.getAppRating(this@OrderActivity)
        if (appRating != null) return
        val orderCount = order.customer.orderCount ?: return
        if (orderCount != 2) return
        if (order.status != "created") return

        val manager = ReviewManagerFactory.create(this)
        val requestReviewFlow = manager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // The flag is saved as soon as the review request succeeds, before the review flow
                // is launched. The prompt is therefore not requested again even if the flow shows
                // nothing.
                CommonPref.saveAppRating(this@OrderActivity)
                val reviewInfo = request.result
                val flow =
                    manager.launchReviewFlow(this@OrderActivity, reviewInfo)
                flow.addOnCompleteListener { }
            }
        }
    }

    /**
     * Runs the address-update flow only for orders marked addressUpdated whose id has no saved
     * record yet.
     */
    private fun showUpdateAddress(order: Order) {
        if (order.delivery?.addressUpdated != true) return
        val addressUpdated = CommonPref.getOrderUpdateAddress(this@OrderActivity, order.id)
        if (addressUpdated != null) return
        lifecycleScope.launch {
            updateAddressFlow(this@OrderActivity, order)
        }
    }

    /**
     * A null address is ignored. Otherwise the save runs in lifecycleScope and is cancelled if the
     * activity is destroyed.
     */
    internal fun saveUpdateAddress(remoteAddress: AddressObj?) {
        if (remoteAddress != null) {
            lifecycleScope.launch {
                saveUpdateAddressFlow(remoteAddress)
            }
        }
    }
}
