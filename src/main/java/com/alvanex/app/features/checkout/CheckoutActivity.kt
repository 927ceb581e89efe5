/*
 * Drives the checkout screen by turning lifecycle, focus, address and order events into subjects
 * that CheckoutViewModel.transform consumes, then rendering its outputs through the consumers and
 * the internal set*View helpers. Each quote render rebuilds the delivery or pickup card, time
 * windows, express-delivery slider, fee gap, subscription card, payment row and place-order button
 * from a QuoteResponse, where QuoteResponseData fills views and QuoteResponseError mostly shows an
 * error text. Results from other screens come back through onActivityResult and are passed on to
 * the view model, most often ending in reloadQuote. Every payment path (PaymentUseCase, Google
 * Pay, card, UnionPay) ends in paymentCompleted or paymentFailed.
 */
package com.alvanex.app.features.checkout

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.addListener
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.logEvent
import com.alvanex.app.R
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.databinding.ActivityCheckoutBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.checkout.data.CheckoutSectionItem
import com.alvanex.app.features.checkout.data.CommentsSectionItem
import com.alvanex.app.features.checkout.data.ExtraFeesSectionItem
import com.alvanex.app.features.checkout.data.FeesSectionItem
import com.alvanex.app.features.checkout.data.NormalSectionItem
import com.alvanex.app.features.menu.MenuGroupViewModel
import com.alvanex.app.features.menu.base.MenuBaseActivity
import com.alvanex.app.features.payment.PaymentUseCase
import com.alvanex.app.model.Coupon
import com.alvanex.app.model.DeliveryEstimate
import com.alvanex.app.model.ErrorData
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.model.Quote
import com.alvanex.app.model.QuoteResponse
import com.alvanex.app.model.QuoteResponseData
import com.alvanex.app.model.QuoteResponseError
import com.alvanex.app.model.QuoteWindows
import com.alvanex.app.pattern.payment.PaymentGoogle
import com.alvanex.app.pattern.payment.PaymentRefer
import com.alvanex.app.view.MenuNormalItemView
import com.alvanex.app.view.OrderItemView
import com.alvanex.base.analytics.ScrollDepthFacade
import com.alvanex.base.animation.CheckoutLoading
import com.alvanex.base.consts.DeliveryMode
import com.alvanex.base.extension.applyStyle
import com.alvanex.base.extension.clickAllWithTrigger
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.touchWithTrigger
import com.alvanex.base.extension.underline
import com.alvanex.base.extension.uiSubscribe
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.Discount
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantPool
import com.alvanex.base.model.localize
import com.alvanex.base.tools.IntentUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.map.MapFacade
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.network.EnvNetwork
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.ThemeUtil
import com.alvanex.style.round.RoundImageView
import com.alvanex.style.round.RoundLayout
import com.alvanex.style.sheet.BaseBottomSheetFragment
import com.alvanex.style.view.CenterAlignImageSpan
import com.alvanex.tripartite.unionpay.UnionPayClient
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 下单页面
 */
class CheckoutActivity : MenuBaseActivity() {

    companion object {
        /**
         * The fully qualified class name as a plain string, for places that name this screen by
         * string instead of by class reference.
         */
        const val ACTIVITY_NAME = "com.alvanex.app.features.checkout.CheckoutActivity"
    }

    /**
     * Inflated in onCreate before anything else. Every view access goes through it, so no method
     * here may run before onCreate.
     */
    lateinit var binding: ActivityCheckoutBinding

    /**
     * Must be injected before onCreate, which writes deliveryMode, restaurant and entrance on it
     * before transform reads them.
     */
    @Inject
    lateinit var checkoutViewModel: CheckoutViewModel

    /**
     * The named qualifier picks out one particular MenuGroupViewModel binding. Here it is used
     * only by initMenuStatus.
     */
    @Inject
    @Named("CheckoutGroupViewModel")
    lateinit var menuGroupViewModel: MenuGroupViewModel

    /**
     * Turns amounts into price text for a given restaurant and maps a payment method to its icon
     * and title.
     */
    @Inject
    lateinit var checkoutMapper: CheckoutMapper

    /**
     * Runs the payment step for a created order. Its callback reports an error code, where null or
     * empty is treated as success.
     */
    @Inject
    lateinit var paymentUseCase: PaymentUseCase

    /*输入事件*/
    /**
     * Starts with false, the not-yet-shown value the view model's first quote waits for; focus
     * gains emit true.
     */
    val didAppear = BehaviorSubject.createDefault(false)
    /**
     * Starts as true and gets true again on every onResume, so the view model sees each return to
     * this screen.
     */
    val willAppear = BehaviorSubject.createDefault(true)
    /**
     * Emits true only when the address screen returns RESULT_OK.
     */
    val changeAddress = PublishSubject.create<Boolean>()
    /**
     * Carries the CheckoutOption read from the order button's tag when a tap passes the guards in
     * setPlaceOrderButton.
     */
    val placeOrder = PublishSubject.create<CheckoutViewModel.CheckoutOption>()

    /*输出监听*/
    lateinit var viewModelOutput: CheckoutViewModel.Output

    /*返回事件标记*/
    internal var isAlreadyBackEvent = false

    /**
     * Only the observeTableUpdated subscription is added to this container.
     */
    internal var compositeDisposable = CompositeDisposable()

    /**
     * The order of steps matters. The view model fields are set before bindInputViewModel so that
     * transform sees them, and bindOutputViewModel runs after it because it reads the lateinit
     * viewModelOutput.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 用户选择外带选项
        val setMode = intent.getStringExtra("app_menu_ship_mode")
        // Only the pickup mode string changes the view model. A missing extra or any other value
        // leaves its default deliveryMode.
        if (setMode == DeliveryMode.MODE_PICKUP) {
            checkoutViewModel.deliveryMode = CheckoutViewModel.DeliveryMethod.pickup
        }

        // 只读餐厅
        checkoutViewModel.restaurant = intent.getParcelableExtra("app_menu_restaurant")
        // The same entrance value is used later by onBackPressed and by the subscription
        // navigation.
        checkoutViewModel.entrance = entrance
        // Has to run before bindOutputViewModel, otherwise viewModelOutput is still uninitialized.
        bindInputViewModel()

        bindOutputViewModel()

        // Launches a coroutine and returns at once, so group status is checked while the first
        // quote may already be loading.
        initMenuStatus()
        // Attaches scroll-depth measuring to the main scroll container of the checkout content.
        ScrollDepthFacade.computeScrollDepth(binding.nslCheckoutContent)
    }

    /**
     * Runs again after every return from the address, payment, coupon or other screens.
     */
    override fun onResume() {
        super.onResume()
        willAppear.onNext(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the destroy event on to the pool view, which bindPool may have given an expiry
        // time.
        binding.rtvPool.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window focus comes back after dialogs, sheets and returning activities, so true can be
        // emitted many times. Focus loss emits nothing.
        if (hasFocus) {
            didAppear.onNext(true)
        }
    }

    private fun bindInputViewModel() {
        // Packs the activity and the four event subjects in the order the Input constructor
        // expects them.
        val input = CheckoutViewModel.Input(
            this,
            willAppear,
            didAppear,
            changeAddress,
            placeOrder
        )
        viewModelOutput = checkoutViewModel.transform(input)
    }

    private fun bindOutputViewModel() {

        // Table errors go to the alert consumer. Table updates below go to the render consumer,
        // which calls back into the internal helpers of this activity.
        viewModelOutput.observeTableError.uiSubscribe().subscribe(CheckoutOptionAlertConsumer(this))

        // Each updated CheckoutOption is rendered by CheckoutOptionRenderConsumer.
        viewModelOutput.observeTableUpdated.uiSubscribe().subscribe(CheckoutOptionRenderConsumer(this)).addTo(compositeDisposable)

        // When ordering is not allowed, the order group is dimmed to 0.2 alpha. The click handler
        // in setPlaceOrderButton ignores taps while btnCheckoutOrder.alpha is not 1f, so this
        // alpha also works as the enabled flag.
        viewModelOutput.buttonEnabled.uiSubscribe()
            .subscribe { enable ->
                // 不可下单变灰
                val alpha = if (enable) 1f else 0.2f
                binding.groupCheckoutOrder?.applyStyle { it.alpha = alpha }
            }

        // Each created order payment, whether success or failure, goes to handlePayment.
        viewModelOutput.orderPaymentCreated.uiSubscribe().subscribe { result ->
            handlePayment(result)
        }

        // 更新购物车状态
        viewModelOutput.qtyUpdated.uiSubscribe().subscribe { placeOrRefreshOrder(false) }
    }

    /**
     * 网络异常时的页面
     */
    internal fun showErrorNetworkView(text: String?, errorData: ErrorData?) {
        // Shows the full-page error overlay, and the retry action depends on the error code.
        binding.flCheckoutPage.visibility = View.VISIBLE
        // The code "address-undeliverable" turns the button into a change-address action. Any
        // other code, or a null errorData, gives a plain retry.
        val retry = if (errorData?.code == "address-undeliverable") {
            R.string.support_change_address_title
        } else R.string.retry
        this.showErrorView(
            binding.flCheckoutPage, R.drawable.ic_error_no_network, R.string.error_title_load_failed,
            text, retry, false
        ) {
            // For an undeliverable address it opens address selection and leaves the overlay up.
            // onActivityResult hides the overlay once an address comes back with RESULT_OK.
            if (errorData?.code == "address-undeliverable") {
                FeaturePageRouter.navigateAddress(this)
            } else {
                // Retry hides the overlay before reloading, so a new error can show it again.
                binding.flCheckoutPage.visibility = View.GONE
                checkoutViewModel.reloadQuote()
            }
        }
    }

    /**
     * 订购对象
     */
    internal fun bindPool(pool: RestaurantPool?) {
        // A null pool leaves the view as it was, so a pool shown by an earlier call stays visible.
        if (pool == null) return

        binding.rtvPool.visibility = View.VISIBLE
        binding.rtvPool.setMessage(pool.message?.localize())
        binding.rtvPool.setExpireAt(pool.expiresAt)
        // Hides the countdown view once its expiry time has passed.
        binding.rtvPool.onExpiredFinish = {
            binding.rtvPool.visibility = View.GONE
        }
    }

    /**
     * 支付处理
     */
    internal fun handlePayment(result: Result<Pair<PaymentOwnMethod?, PaymentObj>?>) {
        // On success, a null pair does nothing, so there is no payment and no analytics event. On
        // failure, the exception message goes to paymentFailed, and a null message becomes the
        // generic failure text there.
        result.fold(
            onSuccess = {
                it?.let {
                    val (payment, orderPayment) = it
                    // The callback decides the outcome. A null or empty code means success, and
                    // any other code is shown as the failure message.
                    paymentUseCase.handlePayment(this, payment, orderPayment) { errorCode ->
                        if (errorCode.isNullOrEmpty()) {
                            paymentCompleted()
                        } else {
                            // 显示错误状态
                            paymentFailed(errorCode)
                        }
                    }

                    // 埋点：支付完成状态
                    firebaseAnalytics.logEvent("purchase") {
                        // The purchase event is logged right after the hand-off to paymentUseCase,
                        // without waiting for its callback. Missing method, order id or restaurant
                        // id are logged as empty strings.
                        param("payment_type", payment?.method ?: "")
                        param("value", orderPayment.order?.id ?: "")
                        param("item_name", orderPayment.order?.restaurant?.id ?: "")
                    }
                }
            },
            onFailure = { paymentFailed(it.message) }
        )
    }

    /**
     * Alvanex 订阅
     */
    internal fun setSubscriptionView(quote: QuoteResponse?) {
        // Only a successful quote touches the membership card. An error response leaves it exactly
        // as the last successful one set it.
        if (quote is QuoteResponseData) {
            val plan = quote.v1.plan
            if (plan != null) {
                binding.inCheckoutMembership.tvMembershipTitle.text = plan.title.localize()
                binding.inCheckoutMembership.tvMembershipSubtitle.text = plan.subtitle.localize()
                binding.inCheckoutMembership.tvMembershipApply.text = plan.button.localize()
                binding.inCheckoutMembership.clMembership.visibility = View.VISIBLE
                // The click listener is set again on every render, so it always uses the latest
                // plan. onActivityResult reloads the quote for REQUEST_CODE_SUBSCRIPTION results.
                binding.inCheckoutMembership.clMembership.clickWithTrigger {
                    FeaturePageRouter.navigateSubscription(this, plan, false, entrance = entrance, restaurant = checkoutViewModel.restaurant)
                }
            } else {
                binding.inCheckoutMembership.clMembership.visibility = View.GONE
            }
        }
    }

    /**
     * 支付成功
     */
    internal fun paymentCompleted() {
        // Reports success to the view model and hides the loading overlay. Dismissing the failure
        // alert in paymentFailed also ends here.
        checkoutViewModel.placeOrderSuccess()
        CheckoutLoading.hideLoading()
    }

    /**
     * 支付失败
     */
    internal fun paymentFailed(msg: String?) {
        // An error code of "1" goes to placeOrderSuccess and returns early, so no alert is built
        // for it.
        if (msg == "1") {
            checkoutViewModel.placeOrderSuccess()
            return
        }
        /*错误信息根据语言切换*/
        val message = when {
            // A null, empty or "11" message is replaced by the localized generic failure text. Any
            // other string, such as a server message, is shown as it is.
            msg.isNullOrEmpty() || msg == "11" -> {
                ResourcesUtil.getString(R.string.payment_failed)
            }
            else -> msg
        }
        // Dismissing the alert calls paymentCompleted.
        DialogFacade.showAlert(this, message, null, false) { paymentCompleted() }
        CheckoutLoading.hideLoading()
    }

    /**
     * 支付方式选择处理
     */
    internal fun setPaymentView(payment: PaymentOwnMethod?) {
        // A valid method shows its icon and title and the place-order label. Otherwise the button
        // text and the row both ask the user to choose a payment, and the placeholder icon is
        // shown.
        if (checkoutViewModel.isValidPaymentMethod(payment)) {
            binding.tvCheckoutOrderPlace?.text = ResourcesUtil.getString(R.string.place_order)
            binding.inCheckoutPayment.ivPaymentIcon?.setImageDrawable(checkoutMapper.mapPaymentIcon(payment))
            binding.inCheckoutPayment.tvPaymentTitle?.text = checkoutMapper.mapPaymentTitle(payment)
        } else {
            binding.tvCheckoutOrderPlace?.text = ResourcesUtil.getString(R.string.choose_payment)
            binding.inCheckoutPayment.ivPaymentIcon?.setImageResource(R.drawable.ic_payment_none)
            binding.inCheckoutPayment.tvPaymentTitle?.text = ResourcesUtil.getString(R.string.choose_payment)
        }
        // Clears the temporary payment before opening the payment screen. A card picked there
        // comes back through REQUEST_CODE_PAYMENT into updateTempPayment.
        binding.inCheckoutPayment.clPaymentSelect?.clickWithTrigger {
            checkoutViewModel.cleanTempPayment()
            FeaturePageRouter.navigatePayment(this)
        }
    }

    /**
     * Quote计算Fees差异
     */
    internal fun setFeesDiffView(quoteResp: QuoteResponse?, restaurant: Restaurant?) {
        // Only successful quotes change this view. A positive expenses delta is shown as the
        // amount still missing; for example, a delta of 250 is formatted with the restaurant's
        // price format and put into the note. Zero, a negative value or a missing delta hides the
        // note.
        if (quoteResp is QuoteResponseData) {
            val quote = quoteResp.v1
            val diff = quote?.expenses?.delta ?: 0
            if (diff > 0) {
                val min = checkoutMapper.formatPriceByRestaurant(diff, restaurant)
                binding.tvFeesDiff?.visibility = View.VISIBLE

                //如果有最小订单文案 使用云端文案
                val notReach = quote?.notes?.reachMinimum?.localize() ?: ResourcesUtil.getString(R.string.not_reach_min, min)
                binding.tvFeesDiff?.text = notReach
            } else {
                binding.tvFeesDiff?.visibility = View.GONE
            }
        }
    }


    /**
     * 恢复最初始的配送时间轴
     */
    internal fun resetLastExpressDeliver() {
        // Puts back the estimate, the main slider progress and the live position captured at the
        // start of the last setExpressDelivery call. The two shadow bars are not reset here.
        checkoutViewModel.deliveryEstimate = mDeliverOriginalEstimate
        binding.inCheckoutFastDelivery.isbFastDelivery.setProgress(mDeliveryOriginalProgress)
        mDeliveryPosition = mDeliveryOriginalPosition
    }

    /**
     * 快速配送处理
     */
    private var mDeliveryPosition = 0//快速配送time点进度
    /**
     * The tick index that the last render put the thumb on. On release it is compared with
     * mDeliveryPosition to decide whether the quote must be reloaded.
     */
    private var mDeliveryOriginalPosition = 0//快速配送Move原始time点进度
    /**
     * The tick count used by the last render. If it changes, the thumb is repositioned even when
     * the index is the same.
     */
    private var mDeliveryOriginalCount = 0//快速Tick点个数
    /**
     * A copy of mDeliverProgress taken when a render starts, which resetLastExpressDeliver puts
     * back.
     */
    private var mDeliveryOriginalProgress = 0f //快速配送原始滑动进度值
    /**
     * Updated on every onSeeking call, and read only by the next render's snapshot.
     */
    private var mDeliverProgress = 0f //Move实时滑动进度
    /**
     * The view model's estimate as it was before this render cleared it, kept for
     * resetLastExpressDeliver.
     */
    private var mDeliverOriginalEstimate: DeliveryEstimate? = null//快速配送原始DeliveryEstimate

    /**
     * Runs once per rendered quote. It takes a snapshot of the slider state, clears the chosen
     * estimate and hides the panel. The slider is shown, ticked and wired again only when the
     * quote has express-delivery options and no time window is selected.
     */
    internal fun setExpressDelivery(checkoutOption: CheckoutViewModel.CheckoutOption) {
        val quote = checkoutOption.quote
        if (quote is QuoteResponseData) {
            // The snapshot has to come before the clear below, or resetLastExpressDeliver would
            // restore null.
            mDeliveryOriginalProgress = mDeliverProgress

            // 记录最开始的配送
            mDeliverOriginalEstimate = checkoutViewModel.deliveryEstimate

            // 记录最开始的位置index
            mDeliveryOriginalPosition = mDeliveryPosition

            // 清空已选的快速配送
            checkoutViewModel.deliveryEstimate = null

            // 快速配送默认隐藏，云端下发配送选项后展示
            binding.inCheckoutFastDelivery.clFastDelivery.visibility = View.GONE

            val delivery = quote.v1.expenses?.expressDelivery
            // With no options the method returns with the panel hidden and the view model's
            // estimate left at null.
            val options = delivery?.options ?: return

            // 云端下发了时间窗口跳过配送选项
            if (checkoutViewModel.quoteTimeWindow != null) return

            // 云端下发了配送选项
            var tickCount = options.size
            // An empty list keeps the panel hidden, but the method goes on with a tick count of 0.
            // The check above returns while quoteTimeWindow is set, and setDeliveryTimeView sets
            // that field whenever the quote has windows.
            binding.inCheckoutFastDelivery.clFastDelivery.visibility = if (options.size > 0) View.VISIBLE else View.GONE
            // More than 50 options are capped at 50 ticks. Exactly 2 options get 3 ticks, at 0, 50
            // and 100, and the release handler snaps them to the two ends.
            if (tickCount > 50) {// Tick点过大处理
                tickCount = 50
            } else if (tickCount == 2) {
                tickCount = 3
            }
            binding.inCheckoutFastDelivery.isbFastDelivery.setTickCount(tickCount)

            // 选中的配送点
            val position = checkoutViewModel.setDeliveryTickIndex(delivery)
            // The thumb is moved only when the chosen index or the tick count differs from the
            // last render, so a re-render with the same selection leaves the bar where it is.
            if (position != mDeliveryOriginalPosition || mDeliveryOriginalCount != tickCount) {
                // Progress is index / (ticks - 1) * 100. For example, 4 options with index 2 give
                // 2 / 3 * 100 ≈ 66.7. Two options with index 1 run with 3 ticks, so they give 1 /
                // 2 * 100 = 50.
                val lastProgress = if (tickCount == 2) {
                    if (position == 0) 0f else 100f
                } else {
                    position.toFloat() / (tickCount - 1) * 100
                }
                // The main bar and both shadow bars are given the same value, so they stay in
                // line.
                binding.inCheckoutFastDelivery.isbFastDelivery.setProgress(lastProgress)
                binding.inCheckoutFastDelivery.isbFastDeliveryBackgroundShadow.setProgress(lastProgress)
                binding.inCheckoutFastDelivery.isbFastDeliveryShadow.setProgress(lastProgress)
                mDeliveryOriginalPosition = position
            }
            // Saved after the comparison above, so the next render compares against this render's
            // count.
            mDeliveryOriginalCount = tickCount

            // 设置相关文字
            setFastDeliveryView(checkoutViewModel.deliveryEstimate, checkoutOption.restaurant)

            // 最低和最高配送费
            binding.inCheckoutFastDelivery.tvFastDeliveryStart.text =
                checkoutMapper.formatPriceByRestaurant(options.firstOrNull()?.amount ?: 0, checkoutOption.restaurant)
            // Labels show the first and last option amounts, which are formatted as 0 when
            // missing.
            binding.inCheckoutFastDelivery.tvFastDeliveryEnd.text =
                checkoutMapper.formatPriceByRestaurant(options.lastOrNull()?.amount ?: 0, checkoutOption.restaurant)
            // A new listener is set on each render and captures this render's options list, so a
            // release indexes into the latest options.
            binding.inCheckoutFastDelivery.isbFastDelivery.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    // The shadows follow the thumb while it is dragged. With 2 options, a progress
                    // above 49 counts as index 1 and anything else as index 0, because the bar has
                    // 3 ticks. Otherwise the thumb's own tick position is used.
                    val progress = seekParams?.progressFloat ?: 0f
                    binding.inCheckoutFastDelivery.isbFastDeliveryBackgroundShadow.setProgress(progress)
                    binding.inCheckoutFastDelivery.isbFastDeliveryShadow.setProgress(progress)
                    mDeliveryPosition = when {
                        options.size == 2 -> if (progress > 49) 1 else 0
                        seekParams != null -> seekParams.thumbPosition
                        else -> 0
                    }

                    // 记录实时滑动进度位置
                    mDeliverProgress = progress
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}

                // The quote is reloaded only when the released index differs from the one
                // confirmed by the last render. The estimate becomes options[index], or null if
                // the index is out of range, and the next render then takes a new snapshot.
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    val progress = seekBar?.progress ?: 0

                    // 只有两个点时吸附到两端
                    if (options.size == 2) {
                        // With 2 options the thumb snaps to 100 for progress above 49, for example
                        // 60 goes to 100 and 30 goes to 0. This happens before the index
                        // comparison, which already used the same threshold in onSeeking.
                        if (progress > 49)
                            binding.inCheckoutFastDelivery.isbFastDelivery.setProgress(100f)
                        else binding.inCheckoutFastDelivery.isbFastDelivery.setProgress(0f)
                    }

                    // 有改变滑动配送位置，更新引导配送
                    if (mDeliveryOriginalPosition != mDeliveryPosition) {

                        // 更换返回Expenses，重新Quote计算配送费
                        checkoutViewModel.deliveryEstimate = options.getOrNull(mDeliveryPosition)

                        // 用户手动变更Est，重新计算Quote
                        checkoutViewModel.reloadQuote()
                    }

                }
            })
        }
    }

    /**
     * 设置快速配送选项
     */
    private fun setFastDeliveryView(estimate: DeliveryEstimate?, restaurant: Restaurant?) {
        // A null estimate gives the time text for null and a fee of "+" plus the formatted 0.
        binding.inCheckoutFastDelivery.tvFastDeliveryTime.text = checkoutViewModel.getDeliveryTime(estimate?.estimate)
        binding.inCheckoutFastDelivery.tvFastDeliveryFee.text = "+" + checkoutMapper.formatPriceByRestaurant(estimate?.amount ?: 0, restaurant)
    }

    /**
     * 用户收货地址及时间切换处理
     */
    internal fun setDeliveryView(
        address: FormatUserAddress?,
        quoteRes: QuoteResponse,
        restaurant: Restaurant?,
        quoteWindowTime: QuoteWindows?
    ) {
        // Shows the delivery card and hides the pickup card. The time view and click listeners are
        // set before the null-address return, so they are in place even when no address is chosen.
        binding.inCheckoutPickup.clPickupAddress.visibility = View.GONE
        binding.inCheckoutDelivery.clDeliveryAddress.visibility = View.VISIBLE

        // 设置quote时间信息
        setDeliveryTimeView(address, quoteRes, restaurant, quoteWindowTime)

        // Both address click areas open address selection. onActivityResult handles
        // REQUEST_CODE_ADDRESS by emitting changeAddress.
        binding.inCheckoutDelivery.tvDeliveryAddressLeftClick.clickWithTrigger {
            FeaturePageRouter.navigateAddress(this)
        }
        binding.inCheckoutDelivery.tvDeliveryAddressRightClick.clickWithTrigger {
            FeaturePageRouter.navigateAddress(this)
        }

        // 地址错误重试
        binding.inCheckoutDelivery.tvDeliveryAddressErrorClick.clickWithTrigger {
            // Retries the quote from the inline address error shown by setDeliveryTimeView.
            checkoutViewModel.reloadQuote()
        }

        // 配送方式
        binding.inCheckoutDelivery.groupDeliveryType?.clickAllWithTrigger {
            // The mode is switched before reloading, so the next quote is requested for pickup.
            checkoutViewModel.deliveryMode = CheckoutViewModel.DeliveryMethod.pickup
            checkoutViewModel.reloadQuote()
        }

        // Without an address the name, city and map image keep whatever they showed before.
        if (address == null) return

        // 地址信息
        binding.inCheckoutDelivery.tvDeliveryAddress?.text = address.name
        binding.inCheckoutDelivery.tvDeliveryCity?.apply {
            // Unit and city are joined with a space and trimmed. For example, unit "5B" with no
            // city gives "5B", and both missing gives an empty string, which hides the line.
            text = "${address.unit ?: ""} ${address.city ?: ""}".trim()
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }

        // 设置地址渐变Url地图
        alphaAddressView(binding.inCheckoutDelivery.clDeliveryAddress)
        // The map image URL is built from the address and follows the dark-mode setting.
        ImageLoader.load(binding.inCheckoutDelivery.ivDeliveryAddress, MapFacade.generateMapUrl(address, ThemeUtil.isDarkMode()))
    }

    /**
     * 地址动画切换
     */
    private fun alphaAddressView(view: View) {
        // Fades in only while the image is not fully opaque. The end listener sets its alpha to 1,
        // so later renders skip the animation. The image and the round container fade from 0 to 1
        // over 2000 ms at the same time, and the placeholder is hidden when the image animation
        // ends.
        val imageView: RoundImageView? = view.findViewById(R.id.iv_delivery_address)
        imageView?.apply image@{
            if (this.alpha == 1f) return

            val holderView = view.findViewById<RoundLayout>(R.id.round_delivery_address_placeholder)
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                duration = 2000
                addListener(onEnd = {
                    this@image.alpha = 1f
                    holderView?.visibility = View.GONE
                })
                start()
            }
            ObjectAnimator.ofFloat(view.findViewById<RoundLayout>(R.id.round_delivery_address), "alpha", 0f, 1f).apply {
                duration = 2000
                start()
            }
        }
    }

    /**
     * 配送时间设置
     */
    private fun setDeliveryTimeView(
        address: FormatUserAddress?,
        quoteRes: QuoteResponse,
        restaurant: Restaurant?,
        quoteWindowTime: QuoteWindows?
    ) {
        // The arrow is hidden by default. Only the two window branches below show it again.
        binding.inCheckoutDelivery.ivDeliveryTimeArrow?.visibility = View.GONE

        // 未选择地址，相关操作不可点击
        if (address == null) {
            // Without an address the error row is shown with empty text and an active retry area,
            // and the time and guarantee are hidden.
            binding.inCheckoutDelivery.tvDeliveryAddressError?.text = ""
            binding.inCheckoutDelivery.tvDeliveryAddressError?.visibility = View.VISIBLE
            binding.inCheckoutDelivery.tvDeliveryAddressErrorClick?.visibility = View.VISIBLE
            binding.inCheckoutDelivery.tvDeliveryTime?.visibility = View.GONE
            binding.inCheckoutDelivery.groupDeliveryGuarantee.visibility = View.GONE
            return
        }

        // Quote成功，设置配送时间
        if (quoteRes is QuoteResponseData) {
            val quote = quoteRes.v1

            // 云端下发了时间窗口
            val windows = quote?.windows
            // When the quote has windows, the window passed in is kept, or else the first one is
            // used. It is stored in the view model, and while it is set, setExpressDelivery
            // returns before showing the slider.
            if (windows != null && windows.isNotEmpty()) {
                val timeWindow = quoteWindowTime ?: windows.first()
                checkoutViewModel.quoteTimeWindow = timeWindow
                binding.inCheckoutDelivery.tvDeliveryTime?.text = timeWindow.formattedTime
                binding.inCheckoutDelivery.ivDeliveryTimeArrow?.visibility = View.VISIBLE
                binding.inCheckoutDelivery.tvDeliveryTime?.clickWithTrigger {
                    showTimeWindowSheet(windows)
                }
                binding.inCheckoutDelivery.ivDeliveryTimeArrow?.clickWithTrigger {
                    showTimeWindowSheet(windows)
                }
            } else {
                // Without quote windows, a window chosen earlier keeps its text. Otherwise the
                // estimate text is shown with the delivery icon from getNormalDeliveryLabel.
                if (checkoutViewModel.quoteTimeWindow != null) {
                    // 使用已选的时间窗口
                    binding.inCheckoutDelivery.tvDeliveryTime?.text = checkoutViewModel.quoteTimeWindow?.formattedTime ?: ""
                } else {
                    // 默认使用Est
                    val time = checkoutViewModel.getDeliveryTime(quote?.estimate)
                    binding.inCheckoutDelivery.tvDeliveryTime?.text = getNormalDeliveryLabel(time, restaurant)
                }

                // 云端下发配送时间窗口，普通订单也支持选择窗口
                quote?.availableWindows?.let { timeWindows ->
                    if (timeWindows.isNotEmpty()) {
                        // A non-empty availableWindows lets normal orders open the sheet, with an
                        // extra instant row. An empty or missing list clears the stored window
                        // after the label above has already been chosen.
                        binding.inCheckoutDelivery.ivDeliveryTimeArrow?.visibility = View.VISIBLE
                        binding.inCheckoutDelivery.tvDeliveryTime?.clickWithTrigger {
                            showTimeWindowSheet(timeWindows, true, quote, restaurant)
                        }
                        binding.inCheckoutDelivery.ivDeliveryTimeArrow?.clickWithTrigger {
                            showTimeWindowSheet(timeWindows, true, quote, restaurant)
                        }
                    } else {
                        checkoutViewModel.quoteTimeWindow = null
                    }
                } ?: kotlin.run { checkoutViewModel.quoteTimeWindow = null }
            }
            // On success the error row is hidden and the time row is shown again.
            binding.inCheckoutDelivery.tvDeliveryAddressError?.visibility = View.GONE
            binding.inCheckoutDelivery.tvDeliveryAddressErrorClick?.visibility = View.GONE
            binding.inCheckoutDelivery.tvDeliveryTime?.visibility = View.VISIBLE

            // 配送【警告】文字
            binding.inCheckoutDelivery.tvQuoteNote.apply {
                // The warning row is visible only when the quote has a warning note.
                visibility = if (quote?.notes?.warning != null) View.VISIBLE else View.GONE
                text = quote?.notes?.warning?.localize()
            }

            // 配送【担保】文字
            binding.inCheckoutDelivery.groupDeliveryGuarantee.apply {
                // The guarantee group is visible when a guarantee note exists, and a tap shows
                // that note in an alert.
                visibility = if (quote?.notes?.guarantee != null) View.VISIBLE else View.GONE
                clickAllWithTrigger {
                    quote?.notes?.guarantee?.localize()?.let {
                        DialogFacade.showAlert(this@CheckoutActivity, it)
                    }
                }
            }

        } else if (quoteRes is QuoteResponseError) {

            // 渲染文案错误，配送不可点击
            val error = quoteRes.v1
            // Errors with no message, or with code "init", leave the delivery views as they were.
            // Otherwise the message is shown and the code is stored as the error view's tag.
            if (error.message() != null && error.code != "init") {
                val errorString = error.message()
                binding.inCheckoutDelivery.tvDeliveryAddressError?.tag = error.code
                binding.inCheckoutDelivery.tvDeliveryAddressError?.text = errorString
                binding.inCheckoutDelivery.tvDeliveryAddressError?.visibility = View.VISIBLE
                binding.inCheckoutDelivery.tvDeliveryAddressErrorClick?.visibility = View.VISIBLE
                binding.inCheckoutDelivery.tvDeliveryTime?.visibility = View.GONE

                // 配送【担保】文字
                binding.inCheckoutDelivery.groupDeliveryGuarantee.visibility = View.GONE
            }
        }
    }

    /**
     * 显示配送时间窗口
     */
    private fun showTimeWindowSheet(
        timeWindows: List<QuoteWindows>,
        isAvailableWindow: Boolean = false,
        quote: Quote? = null,
        restaurant: Restaurant? = null,
        isPickupWindow: Boolean = false
    ) {
        // The label list and the data list must stay the same length, because the sheet pairs them
        // by position. In instant mode, both get a new row at index 0 (the instant label and an
        // empty QuoteWindows), so 3 windows become 4 rows.
        val displayStrings = timeWindows.map { it.formattedTime ?: "" }.toMutableList()
        val timeWindowsData: List<QuoteWindows> = if (isAvailableWindow) {
            displayStrings.add(0, ResourcesUtil.getString(R.string.delivery_instant))
            timeWindows.toMutableList<QuoteWindows>()
                .apply { add(0, QuoteWindows()) }
                .toList()
        } else {
            timeWindows
        }
        val bottomSheetFragment = BaseBottomSheetFragment(displayStrings, timeWindowsData)
        bottomSheetFragment.setOnItemClickListener(object : BaseBottomSheetFragment.OnItemClickListener<QuoteWindows> {
            // Pickup selections just store the window and set the pickup time. The instant row is
            // matched by its label text and clears the window. It shows "min - max min" from the
            // quote estimate, where toInt truncates: 20.7 and 35.2 give "20 - 35 min".
            override fun onItemClick(text: String, data: QuoteWindows?) {
                if (isPickupWindow) {
                    checkoutViewModel.quoteTimeWindow = data
                    binding.inCheckoutPickup.tvPickupTime?.text = data?.formattedTime ?: ""
                } else if (text == ResourcesUtil.getString(R.string.delivery_instant)) {
                    checkoutViewModel.quoteTimeWindow = null
                    val time =
                        "${quote?.estimate?.min?.toInt() ?: 0} - ${quote?.estimate?.max?.toInt() ?: 0} min"
                    binding.inCheckoutDelivery.tvDeliveryTime.text = getNormalDeliveryLabel(time, restaurant)
                } else {
                    checkoutViewModel.quoteTimeWindow = data
                    binding.inCheckoutDelivery.tvDeliveryTime.text = data?.formattedTime ?: ""
                }
                // 时间窗口变化，滑动配送时间重置为null
                checkoutViewModel.deliveryEstimate = null
                // Every selection clears the chosen express estimate and then reloads the quote,
                // so the slider is rebuilt for the new window.
                checkoutViewModel.reloadQuote()
            }
        })
        // The tag names the sheet inside the fragment manager.
        bottomSheetFragment.show(supportFragmentManager, "time_windows_sheet")
    }

    /**
     * 获取普通配送文字
     */
    private fun getNormalDeliveryLabel(text: String, restaurant: Restaurant?): SpannableStringBuilder {
        // When the restaurant has a delivery provider, a space is appended and the last character
        // is covered with the delivery icon span. The drawable bounds run from (0, -6) to (80,
        // 30), which is 80 by 36 pixels. Without a provider the text is returned unchanged.
        val spannableStringBuilder = SpannableStringBuilder(text)
        restaurant?.delivery?.provider?.let {
            spannableStringBuilder.append(" ")
            val drawable = ResourcesUtil.getDrawable(R.drawable.ic_delivery)
            drawable.setBounds(0, -6, 80, 30)
            val imageSpan = CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
            spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length - 1, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder

    }

    /**
     * 地址取餐处理
     */
    internal fun setPickupView(restaurant: Restaurant?, quoteResp: QuoteResponse) {
        // Hides the delivery card and shows the pickup card, which is the mirror of
        // setDeliveryView.
        binding.inCheckoutDelivery.clDeliveryAddress.visibility = View.GONE
        binding.inCheckoutPickup.clPickupAddress.visibility = View.VISIBLE

        // 回显示地址
        val address = restaurant?.address
        // Only an AddressObj is shown. A null or empty formatted address hides the line, and other
        // address types leave it unchanged.
        if (address is AddressObj) {
            if (address.formatted.isNullOrEmpty().not()) {
                binding.inCheckoutPickup.tvPickupAddress.text = address.formatted
                binding.inCheckoutPickup.tvPickupAddress.visibility = View.VISIBLE
            } else {
                binding.inCheckoutPickup.tvPickupAddress.visibility = View.GONE
            }
        }

        // 地址错误重试
        binding.inCheckoutPickup.clPickupAddress.clickWithTrigger {
            // A tap on the pickup card reloads the quote only while the pickup error is visible.
            val pickupErrorUi = binding.inCheckoutPickup.tvPickupError
            if (pickupErrorUi.visibility == View.VISIBLE) {
                checkoutViewModel.reloadQuote()
            }
        }

        // 服务器下发了配送方式
        if (quoteResp is QuoteResponseData) {
            val quote = quoteResp.v1

            // 配送状态信息设置
            binding.inCheckoutPickup.tvQuoteNote.apply {
                visibility = if (quote.notes?.warning != null) View.VISIBLE else View.GONE
                text = quote.notes?.warning?.localize()
            }

            // 未失败，清空err信息
            binding.inCheckoutPickup.tvPickupError.text = null
            binding.inCheckoutPickup.tvPickupError.visibility = View.GONE

            // 时间窗口
            binding.inCheckoutPickup.tvPickupTime.visibility = View.GONE
            // A window chosen earlier is kept if its formattedTime matches one in the new list.
            // Otherwise the first window is used; for example, a chosen "12:00" that is missing
            // from the new list falls back to the first entry. An empty or missing list clears the
            // stored window.
            quote.pickupWindows?.let { timeWindows ->
                if (timeWindows.isNotEmpty()) {
                    val check = (checkoutViewModel.quoteTimeWindow ?: timeWindows.firstOrNull()) ?: return@let
                    val mCheckTimeWindow = if (timeWindows.any { it.formattedTime == check.formattedTime }) check else timeWindows.firstOrNull()
                    checkoutViewModel.quoteTimeWindow = mCheckTimeWindow

                    // 时间选择
                    binding.inCheckoutPickup.tvPickupTime.text = mCheckTimeWindow?.formattedTime ?: ""
                    binding.inCheckoutPickup.tvPickupTime.visibility = View.VISIBLE

                    // 选择窗口
                    binding.inCheckoutPickup.ivPickupTimeArrow.visibility = View.VISIBLE
                    binding.inCheckoutPickup.tvPickupTime.clickWithTrigger {
                        showTimeWindowSheet(timeWindows, false, quote, restaurant, true)
                    }
                    binding.inCheckoutPickup.ivPickupTimeArrow.clickWithTrigger {
                        showTimeWindowSheet(timeWindows, false, quote, restaurant, true)
                    }

                } else {
                    checkoutViewModel.quoteTimeWindow = null
                }
            } ?: kotlin.run { checkoutViewModel.quoteTimeWindow = null }

        } else if (quoteResp is QuoteResponseError) {
            val error = quoteResp.v1

            // 渲染文案错误，配送不可点击
            if (error.message() != null && error.code != "init") {
                // Pickup errors are shown only when there is a message and the code is not "init",
                // the same rule the delivery card uses.
                binding.inCheckoutPickup.tvPickupError.text = error.message()
                binding.inCheckoutPickup.tvPickupError.visibility = View.VISIBLE
            }
        }

        // 配送方式
        binding.inCheckoutPickup.groupPickupType?.clickAllWithTrigger {
            // The mode is switched to delivery before reloading, so the next quote is requested
            // for delivery.
            checkoutViewModel.deliveryMode = CheckoutViewModel.DeliveryMethod.delivery
            checkoutViewModel.reloadQuote()
        }
    }

    internal fun setPlaceOrderButton(option: CheckoutViewModel.CheckoutOption, restaurant: Restaurant?) {
        // The option is stored as the tag on every render, including error quotes, and the click
        // handler reads it at tap time. Successful quotes also show the group and the final total,
        // or 0 when there is none.
        binding.groupCheckoutOrder.tag = option
        val quote = option.quote
        if (quote is QuoteResponseData) {
            val info = quote.v1
            binding.groupCheckoutOrder.visibility = View.VISIBLE

            // 默认付款为0.00
            binding.tvCheckoutOrderPrice?.text = checkoutMapper.formatPriceByRestaurant(info.summary?.finalTotal
                ?: 0, restaurant)
            // The tap is ignored while an order is being placed or while the button is dimmed by
            // buttonEnabled.
            binding.groupCheckoutOrder.clickAllWithTrigger(800) {
                if (checkoutViewModel.isOrdering) return@clickAllWithTrigger
                if (binding.btnCheckoutOrder.alpha != 1f) return@clickAllWithTrigger
                // A tag that is missing or of another type is ignored, so no order is placed and
                // no event is logged.
                val checkoutPay = it.tag as? CheckoutViewModel.CheckoutOption
                if (checkoutPay != null) {
                    placeOrRefreshOrder(true, checkoutPay)

                    /*订单提交事件*/
                    firebaseAnalytics.logEvent("begin_checkout") {
                        // Missing payment method or restaurant name are logged as empty strings.
                        param("payment_type", checkoutPay.paymentOwnMethod?.method ?: "")
                        param("item_name", checkoutPay.restaurant?.name?.localize() ?: "")
                    }
                }
            }
        }
    }

    /**
     * 订单列表添加处理
     */
    internal fun addSectionItemView(itemIndex: Int, item: CheckoutSectionItem) {
        // The item's subtype chooses both the row view and the container. Normal and extra-fee
        // rows go to the normal list, comments go to the comments list, and fees go to the fees
        // list and also reveal the divider. Other subtypes are ignored. Views are only appended
        // here.
        if (item is NormalSectionItem) {
            val cartItem = MenuNormalItemView(this)
            val cart = item.cart
            // Cart rows receive their index and the view model, while extra-fee rows receive only
            // the fee.
            cartItem.initiate(cart, itemIndex, checkoutViewModel)
            binding.llCheckoutNormal.addView(cartItem)
        } else if (item is ExtraFeesSectionItem) {
            val cartItem = MenuNormalItemView(this)
            cartItem.initiate(item.extraFee)
            binding.llCheckoutNormal.addView(cartItem)
        } else if (item is CommentsSectionItem) {
            val comment = OrderItemView(this)
            comment.initiate(item.info)
            comment.rightIconAlign()
            binding.llCheckoutComments.addView(comment)
        } else if (item is FeesSectionItem) {
            binding.tvDividerFees?.visibility = View.VISIBLE
            val fee = OrderItemView(this)
            fee.setMarginEnd(ResourcesUtil.getDimenPixelSize(R.dimen.checkout_fees_margin_end))
            fee.initiate(item.info)
            binding.llCheckoutFees.addView(fee)
        }
    }

    /**
     * 设置政策
     */
    internal fun setPolicyView(restaurant: Restaurant?) {
        // Shows the policy block and underlines its three links. Each link acts only on ACTION_UP,
        // so a press followed by a cancel does nothing.
        binding.inCheckoutPolicy.clPolicy.visibility = View.VISIBLE

        // 下划线显示
        binding.inCheckoutPolicy.tvPolicyCallSupport?.underline()
        binding.inCheckoutPolicy.tvPolicyTerms?.underline()
        binding.inCheckoutPolicy.tvPolicyInfo?.underline()

        // 事件点击底色处理
        binding.inCheckoutPolicy.tvPolicyCallSupport?.touchWithTrigger { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The support link builds a new CheckoutPolicyTouchListener for the restaurant on
                // each release and calls it with the view and the event.
                CheckoutPolicyTouchListener(this, restaurant)(view, event)
            }
        }
        binding.inCheckoutPolicy.tvPolicyTerms?.touchWithTrigger { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Terms and privacy open in the browser at the URLs from EnvNetwork.
                IntentUtils.intentBrowser(this, EnvNetwork.ALVANEX_URL_TERMS)
            }
        }
        binding.inCheckoutPolicy.tvPolicyInfo?.touchWithTrigger { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                IntentUtils.intentBrowser(this, EnvNetwork.ALVANEX_URL_PRIVACY)
            }
        }
    }

    /**
     * 页面返回结果处理
     */
    @Suppress("CyclomaticComplexMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The RESULT_OK branches each pass one returned value to the view model. The Google Pay,
        // card and UnionPay handlers sit outside that check because they must also see cancelled
        // or failed results.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            // 更新订单备注
            if (requestCode == FeaturePageConst.REQUEST_CODE_CHECKOUT_COMMENT) {
                // A missing extra becomes an empty string and is passed on as the new comments.
                val comments = data?.getStringExtra("checkout_comments") ?: ""
                checkoutViewModel.updateComments(comments)
            }

            // 更新地址
            if (requestCode == FeaturePageConst.REQUEST_CODE_ADDRESS) {
                // A new address also hides the error overlay, which may have been showing the
                // undeliverable-address prompt.
                changeAddress.onNext(true)
                binding.flCheckoutPage.visibility = View.GONE
            }

            // 更新小费
            if (requestCode == FeaturePageConst.REQUEST_CODE_CHECKOUT_TIPS) {
                val tip = data?.getParcelableExtra<Discount>("checkout_tips")
                // A missing tip extra passes null to updateTips.
                checkoutViewModel.updateTips(tip)
            }

            // 更新优惠券
            if (requestCode == FeaturePageConst.REQUEST_CODE_COUPON) {
                @Suppress("DEPRECATION")
                val coupon = data?.getParcelableExtra<Coupon>("coupon_selected")
                // A missing coupon extra passes null to updateCoupon.
                checkoutViewModel.updateCoupon(coupon)
            }

            // 更新临时支付方式
            if (requestCode == FeaturePageConst.REQUEST_CODE_PAYMENT) {
                val payment = data?.getParcelableExtra<PaymentOwnMethod>("payment_new_card")
                // Stores the card picked on the payment screen as the temporary payment.
                checkoutViewModel.updateTempPayment(payment)
            }

            // 从登录返回, 需要刷新下单页内容
            if (requestCode == FeaturePageConst.REQUEST_CODE_LOGIN) {
                // Tells the view model that login succeeded so it can refresh the checkout.
                checkoutViewModel.observeLoginSuccess(true)
            }

            // 重新获取quote
            if (requestCode == FeaturePageConst.REQUEST_CODE_SUBSCRIPTION) {
                // The subscription screen may have changed the plan, so the quote is requested
                // again.
                checkoutViewModel.reloadQuote()
            }

            // 更新购物车状态
            if (requestCode == FeaturePageConst.REQUEST_CODE_MENU_OPTIONS) {
                val oldFood = data?.getParcelableExtra<Food>("menu_options_food_original")
                val newFood = data?.getParcelableExtra<Food>("menu_options_food")
                // updateItemCart suspends, so it runs in lifecycleScope and is cancelled together
                // with the activity.
                lifecycleScope.launch { checkoutViewModel.updateItemCart(oldFood, newFood) }
            }
        }

        // GooglePay支付
        if (requestCode == PaymentGoogle.LOAD_PAYMENT_DATA_REQUEST_CODE) {
            // Google Pay success completes the payment. Any other result shows the generic failure
            // text.
            PaymentRefer.onPaymentGoogleResult(resultCode, data, { paymentCompleted() }) {
                paymentFailed(ResourcesUtil.getString(R.string.payment_failed))
            }
        }

        // 信用卡支付
        PaymentRefer.onPaymentCardResult(this, requestCode, data,
            { checkoutViewModel.reloadQuote() },
            { paymentCompleted() },
            { paymentFailed(ResourcesUtil.getString(R.string.payment_failed)) })

        // 银联支付, ActivityResult反馈
        if (requestCode == UnionPayClient.REQUEST_CODE_UNION_PAY) {
            // the result is UnionPay's pay state ("success", "cancel", "fail"), as PaymentActivity reads it
            PaymentRefer.handleUnionPayResult(requestCode, resultCode, data) { payState: String? ->
                if (payState == UnionPayClient.PAY_SUCCESS) {
                    // Only the success state completes the payment. Every other state shows the
                    // generic failure text.
                    paymentCompleted()
                } else {
                    paymentFailed(ResourcesUtil.getString(R.string.payment_failed))
                }
            }
        }
    }

    /**
     * 群组订单状态初始化
     */
    private fun initMenuStatus() {
        // The group id is set before checkGroupStatus runs. The empty collectLatest keeps the
        // status flow active until lifecycleScope is cancelled.
        lifecycleScope.launch {
            // 是否是群组下单
            val groupId = GroupOrderCache.getGroupId()
            menuGroupViewModel.initGroupId(groupId)

            // 获取当前购物车餐厅
            val checkRestaurant = RestaurantCartCache.getRestaurantSuspend(checkoutViewModel.restaurant)
            // The cart restaurant is looked up from the one this screen was opened with.
            menuGroupViewModel.checkGroupStatus(checkRestaurant).collectLatest { }
        }
    }

    /**
     * 重新计算下单或者刷新订单
     */
    private fun placeOrRefreshOrder(isPlace: Boolean, checkoutPay: CheckoutViewModel.CheckoutOption? = null) {
        // With isPlace true and a non-null option, the option is emitted on placeOrder, and a null
        // option does nothing. With isPlace false, the quote is reloaded.
        lifecycleScope.launch {
            if (isPlace) {
                checkoutPay?.let { placeOrder.onNext(it) }
            } else {
                checkoutViewModel.reloadQuote()
            }
        }
    }

    /**
     * 初始化群组刷新购物车
     */
    override fun refreshGroupOrderCart() {
        super.refreshGroupOrderCart()
        // After the base class refreshes the group cart, the quote is reloaded so totals follow
        // the cart.
        placeOrRefreshOrder(false)
    }

    /**
     * 返回按钮处理
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // While an order is being placed, the back key is consumed for both down and up events, so
        // onBackPressed is never reached.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {

            /*正在提交订单时无法退出*/
            if (checkoutViewModel.isOrdering) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 从订阅页或更多餐厅页进入时返回菜单页
     */
    override fun onBackPressed() {
        // Coming from the subscription or more-restaurants entrance with a known restaurant opens
        // its menu before leaving. Any other case leaves through backResultEvent with the original
        // intent.
        val restaurant = checkoutViewModel.restaurant
        if ((entrance == "/app/subscription" || entrance == "/app/restaurant/submore") && restaurant != null) {
            FeaturePageRouter.navigateMenuByEntrance(this, restaurant, entrance = entrance)
            backEvent()
        } else {
            backResultEvent(intent)
        }
    }
}
