/*
 * Prepares the data and requests behind the checkout screen. It reads the cached cart, address and
 * customer, asks the remote repository for a quote, places orders and payments, and turns either a
 * server quote or a locally computed fee breakdown into CheckoutSection lists of display cells.
 * calculate repeats the price arithmetic on the device: it starts from the subtotal, adds extra
 * fees, any minimum-order top-up, tip, tax and service, then subtracts the pool discount, member
 * discount, coupon and UnionPay promotion from the total. constructFeesSection renders that
 * CalculatedResult, while constructQuoteSection renders the server's figures. Cart edits replace
 * the RestaurantCart's list with a new one and save it to the cache asynchronously. The Observable
 * wrappers only call onNext or onError and never onComplete, so subscribers must dispose them.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.features.address.AddressDao
import com.alvanex.app.features.checkout.data.CalculatedResult
import com.alvanex.app.features.checkout.data.CheckoutSection
import com.alvanex.app.features.checkout.data.CommentsSectionItem
import com.alvanex.app.features.checkout.data.ExtraFeesSectionItem
import com.alvanex.app.features.checkout.data.FeesSectionItem
import com.alvanex.app.features.checkout.data.NormalSectionItem
import com.alvanex.app.features.checkout.data.OrderCellInfo
import com.alvanex.app.features.coupon.data.CouponValidator
import com.alvanex.app.features.menu.MenuGroupUseCase
import com.alvanex.app.features.menu.MenuUseCase
import com.alvanex.app.model.Coupon
import com.alvanex.app.model.ErrorData
import com.alvanex.app.model.Fees
import com.alvanex.app.model.FeesTip
import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderReq
import com.alvanex.app.model.OrderReqGroup
import com.alvanex.app.model.OrderReqItem
import com.alvanex.app.model.OrderReqStripe
import com.alvanex.app.model.OrderReqTip
import com.alvanex.app.model.OrderResponse
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.model.Quote
import com.alvanex.app.model.QuoteRequest
import com.alvanex.app.model.QuoteResponse
import com.alvanex.app.model.QuoteResponseData
import com.alvanex.app.model.QuoteResponseError
import com.alvanex.app.model.ValidateCouponReq
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseApplication
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.deepCopy
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Customer
import com.alvanex.base.model.Discount
import com.alvanex.base.model.DiscountCondition
import com.alvanex.base.model.LatLon
import com.alvanex.base.model.RequireTip
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.RestaurantPool
import com.alvanex.base.model.localize
import com.alvanex.base.tools.SimpleDateUtils
import com.alvanex.base.tools.tilde.removeElementsAtIndexes
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.monitor.firebase.FirebasePoolEvent
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.style.LocaleUtil
import com.alvanex.style.ResourcesUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Passes the repository, mapper and post-execution thread on to MenuUseCase. The mapper is typed
 * CheckoutMapper, which is what the cart-mapping and price-formatting calls below rely on.
 */
class CheckoutUseCase @Inject constructor(
    private val addressDao: AddressDao,
    private val repository: RestaurantRemote,
    private val groupUseCase: MenuGroupUseCase,
    private val mapper: CheckoutMapper,
    private val postExecutionThread: PostExecutionThread
) : MenuUseCase(repository, mapper, postExecutionThread) {

    /**
     * Emits the cached cart for the restaurant once, on the io scheduler. It emits nothing when
     * the cache returns null, and because the stream never completes, the subscriber must dispose
     * it.
     */
    fun checkRestaurantCart(restaurant: Restaurant?): Observable<RestaurantCart> {
        return Observable.create<RestaurantCart> { emitter ->
            RestaurantCartCache.getRestaurantCart(restaurant)?.let { emitter.onNext(it) }
        }.subscribeOn(postExecutionThread.ioScheduler)
    }

    /**
     * Emits the cached Customer, typed as Any so it works only as a signal. It emits nothing when
     * no customer is cached and never completes.
     */
    fun observeLoginSuccess(): Observable<Any> {
        return Observable.create<Any> { emitter ->
            CustomerCache.getCustomer()?.let { emitter.onNext(it) }
        }.subscribeOn(postExecutionThread.ioScheduler)
    }

    /**
     * Emits the latest stored address paired with the quote response. If no address is stored, it
     * returns without emitting anything at all. Group members and empty carts get a
     * QuoteResponseError built from an empty ErrorData instead of a network call, and
     * preCheckInDelivery turns such a response into its message or the default precheck string.
     * share() lets several subscribers reuse one upstream subscription while it is active.
     */
    fun getQuote(
        carts: List<Cart>?,
        restaurant: Restaurant?,
        deliveryType: CheckoutViewModel.DeliveryMethod,
        quoteReq: QuoteRequest?
    ): Observable<Pair<FormatUserAddress, QuoteResponse>> {
        return Observable.create(
            { emitter: ObservableEmitter<Pair<FormatUserAddress, QuoteResponse>> ->
                val addressLatest = addressDao.addressLatest
                    ?: return@create

                if (groupUseCase.memberInGroup(restaurant)) {
                    // 群成员不请求 quote
                    emitter.onNext(Pair(addressLatest, QuoteResponseError(ErrorData())))
                    return@create
                }

                // Builds the request items from the grouped carts. A null result from the group
                // use case and an empty list both take the error branch below.
                val cartItems = getCartItems(carts, restaurant)
                if (cartItems.isNullOrEmpty()) {
                    emitter.onNext(Pair(addressLatest, QuoteResponseError(ErrorData())))
                    return@create
                }

                // The request needs a FormatUserAddress, so the stored address is rebuilt field by
                // field into a new instance.
                val address = FormatUserAddress(
                    state = addressLatest.state,
                    unit = addressLatest.unit,
                    number = addressLatest.number,
                    street = addressLatest.street,
                    note = addressLatest.note,
                    zipcode = addressLatest.zipcode,
                    location = addressLatest.location,
                    city = addressLatest.city,
                    country = addressLatest.country,
                    formatted = addressLatest.formatted
                )
                // Reads the coordinates array as longitude at index 0 and latitude at index 1. For
                // example, [-73.9, 40.7] gives lat 40.7 and lon -73.9. Missing coordinates fall
                // back to 0.0.
                val latLon = LatLon(
                    lat = addressLatest.location?.coordinates?.getOrNull(1) ?: 0.0,
                    lon = addressLatest.location?.coordinates?.getOrNull(0) ?: 0.0
                )

                // Pickup requests leave out location, address, pool id and the expected-delivery
                // flag. Every other delivery method sends them.
                val request = when (deliveryType) {
                    CheckoutViewModel.DeliveryMethod.pickup -> {
                        QuoteRequest(
                            items = cartItems,
                            couponCode = quoteReq?.couponCode,
                            unionPay = quoteReq?.isUnionPay,
                            tipOption = quoteReq?.tipOption,
                            payment = quoteReq?.payment
                        )
                    }

                    else -> {
                        QuoteRequest(
                            latLon = latLon,
                            address = address,
                            items = cartItems,
                            poolId = restaurant?.pool?.id,
                            couponCode = quoteReq?.couponCode,
                            unionPay = quoteReq?.isUnionPay,
                            tipOption = quoteReq?.tipOption,
                            payment = quoteReq?.payment,
                            expected = quoteReq?.expressDelivery
                        )
                    }
                }

                // A missing restaurant id is sent as the empty string. A failed request goes to
                // emitter.onError, which ends this stream for every shared subscriber.
                addDisposable(
                    repository.getQuote(restaurant?.id ?: "", request).subscribeWith(
                        object : DisposableSingleObserver<QuoteResponse>() {
                            override fun onSuccess(t: QuoteResponse) {
                                emitter.onNext(Pair(addressLatest, t))
                            }

                            override fun onError(e: Throwable) {
                                emitter.onError(e)
                            }
                        }
                    )
                )
            }
        ).subscribeOn(postExecutionThread.ioScheduler)
            .share()
    }

    fun getAllCartsGroup(
        cartList: List<Cart>?,
        restaurant: Restaurant?,
        isMapper: Boolean
    ): MutableList<Cart> {
        // Turns a null from the group use case into an empty mutable list, so callers can add to
        // the result or iterate it without null checks.
        return groupUseCase.getAllCartsGroup(cartList, restaurant, isMapper)?.toMutableList() ?: mutableListOf()
    }

    /**
     * Returns the grouped carts whose minimum is above the combined subtotal of all grouped carts,
     * where each cart counts as price times qty and a null qty counts as 0. For example, with a
     * subtotal of 1500 and minimums of 2000 and 1200, only the 2000 cart is returned. Carts with a
     * null minimum are never returned.
     */
    fun checkMinimum(restaurantCart: RestaurantCart?): List<Cart> {
        val allCartsGroup =
            getAllCartsGroup(restaurantCart?.cartList, restaurantCart?.restaurant, false)
        val mapCarts = mapper.groupByCarts(allCartsGroup)
        val subtotal = mapCarts?.sumOf { it.price * (it.qty ?: 0) } ?: 0
        val mapCartList = mutableListOf<Cart>()
        mapCarts?.filter { it.minimum != null }?.forEach {
            if ((it.minimum ?: 0) > subtotal) {
                mapCartList.add(it)
            }
        }
        // Sorts by ascending minimum, so the cart that is easiest to satisfy comes first.
        if (mapCartList.size > 1) mapCartList.sortBy { it.minimum }
        return mapCartList
    }

    fun constructCartSection(restaurantCart: RestaurantCart?): CheckoutSection {
        // Uses the cache's group-filtered cart list rather than restaurantCart.cartList, and asks
        // the group use case for its mapped form (isMapper true).
        val groupCartList = getAllCartsGroup(
            RestaurantCartCache.getCartListByGroup(restaurantCart),
            restaurantCart?.restaurant,
            true
        )
        val list = groupCartList.map { NormalSectionItem(it) }
        return CheckoutSection(list, "normal")
    }

    fun constructExtraSection(quote: Quote?): CheckoutSection? {
        // Returns null when the quote or its extraFees list is null. An empty extraFees list still
        // yields an empty "extra_fees" section.
        quote ?: return null
        return quote.extraFees?.map { ExtraFeesSectionItem(it) }?.let { list ->
            CheckoutSection(list, "extra_fees")
        }
    }

    fun constructCommentSection(
        input: CheckoutViewModel.Input,
        comments: String?
    ): CheckoutSection {
        // Builds a single cell. It shows the saved comments, or the default prompt when they are
        // null or empty. Tapping it passes the current comments, not the prompt, to the comment
        // page.
        val defaultComments = ResourcesUtil.getString(R.string.add_comments)
        return mutableListOf(
            OrderCellInfo(
                leftText = comments.takeIf { !it.isNullOrEmpty() }
                    ?: defaultComments,
                rightText = "",
                rightIcon = ResourcesUtil.getDrawable(
                    R.drawable.ic_right_arrow,
                    input.context
                ),
                action = {
                    FeaturePageRouter.navigateComment(input.context, comments)
                }
            )
        ).map {
            CommentsSectionItem(it)
        }.let {
            CheckoutSection(items = it, type = "comment")
        }
    }

    /**
     * Renders the server's numbers. Cells appear in this order: credit delta (only if positive),
     * subtotal, tax or tax plus service, then delivery and tip in delivery mode only, one cell per
     * quote discount, the coupon cell, and the total. It returns null when there is no quote.
     */
    fun constructQuoteSection(
        input: CheckoutViewModel.Input,
        quote: Quote?,
        restaurantCart: RestaurantCart?,
        deliveryMode: CheckoutViewModel.DeliveryMethod,
        entrance: String? = null,
        removeCoupon: () -> Unit
    ): CheckoutSection? {
        quote ?: return null

        val expenses = quote.expenses
        val coupon = quote.coupons?.selected?.coupon

        // Missing expense fields count as 0. The country used for price formatting falls back to
        // "US" when the restaurant address is not an AddressObj.
        val credit = expenses?.delta ?: 0
        val feeService = expenses?.service ?: 0
        val tax = expenses?.tax ?: 0
        val fee = (expenses?.delivery?.amount) ?: 0
        val tip = expenses?.tip
        val subtotal = (quote.summary?.finalSubtotal) ?: 0
        val total = (quote.summary?.finalTotal) ?: 0
        val restaurant = restaurantCart?.restaurant
        val country = (restaurant?.address as? AddressObj)?.country ?: "US"
        val orderCells = mutableListOf<OrderCellInfo>()
        if (credit > 0) {
            orderCells.add(
                OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_delta),
                    rightText = mapper.formatPrice(credit, country),
                    isTotal = false
                )
            )
        }
        orderCells.add(
            OrderCellInfo(
                leftText = ResourcesUtil.getString(R.string.fees_subtotal),
                rightText = mapper.formatPrice(subtotal, country),
                isTotal = false
            )
        )
        // A positive service fee is merged with tax into one amount and carries the server's
        // localized note as tail. Otherwise only tax is shown.
        if (feeService > 0) {
            orderCells.add(
                OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_tax_and_service),
                    rightText = mapper.formatPrice(feeService + tax, country),
                    tail = quote.notes?.taxAndService?.localize()
                )
            )
        } else {
            orderCells.add(
                OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_tax),
                    rightText = mapper.formatPrice(tax, country)
                )
            )
        }
        // 配送模式
        if (deliveryMode == CheckoutViewModel.DeliveryMethod.delivery) {
            orderCells.add(
                OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_delivery),
                    rightText = mapper.formatPrice(fee, country),
                    hint = quote.notes?.deliveryFee?.localize()
                )
            )
            // Tip percent is a string from the server and is appended in parentheses as received.
            // A null or empty percent shows the plain tip label.
            val tipText = when {
                !tip?.percent.isNullOrEmpty() -> "${ResourcesUtil.getString(R.string.fees_tip)}(${tip?.percent})"
                else -> ResourcesUtil.getString(R.string.fees_tip)
            }
            val tipR = mapper.formatPrice(tip?.amount ?: 0, country)
            orderCells.add(
                OrderCellInfo(
                    leftText = tipText,
                    rightText = tipR,
                    rightIcon = ResourcesUtil.getDrawable(
                        R.drawable.ic_right_arrow,
                        input.context
                    ),
                    action = {
                        FeaturePageRouter.navigateTips(input.context, tip?.options, quote.notes?.tip?.localize(), restaurant)
                    }
                )
            )
        }
        // 自营折扣
        quote.discount?.forEach {
            // A positive amount is shown as "- price". A zero or negative amount is shown as its
            // absolute value without a minus, so -300 is formatted as 300. Discounts whose apply
            // flag is not true are dimmed to alpha 0.4.
            val name = it.name?.localize() ?: ""
            val discountAmount = it.amount ?: 0
            val discount =
                if (discountAmount > 0) "- ${mapper.formatPrice(amount = discountAmount, country)}"
                else mapper.formatPrice(amount = abs(discountAmount), country)
            val alpha = if (it.apply == true) 1f else 0.4f
            // The type picks the styling. "vip" is gold with a crown and opens the subscription
            // page only when the quote has a plan. "pool" carries the pool expiry. "unionPay" and
            // "menu" are green. Any other type is green only if it has a name; a nameless unknown
            // discount yields null and is dropped by the let below.
            when (it.type) {
                "vip" -> {
                    OrderCellInfo(
                        leftText = name,
                        rightText = discount,
                        rightTextColor = ResourcesUtil.getColor(
                            R.color.goldPrimarySatisfied,
                            input.context
                        ),
                        leftIcon = ResourcesUtil.getDrawable(
                            R.drawable.ic_crown,
                            input.context
                        ),
                        alpha = alpha,
                        action = {
                            quote.plan?.let { plan ->
                                FeaturePageRouter.navigateSubscription(
                                    input.context,
                                    plan,
                                    isOnlySubscribe = false,
                                    entrance = entrance,
                                    restaurant = restaurant
                                )
                            }
                        }
                    )
                }

                "pool" -> {
                    OrderCellInfo(
                        leftText = name,
                        rightText = discount,
                        expiredAt = quote.pool?.expiresAt
                    )
                }

                "unionPay", "menu" -> {
                    OrderCellInfo(
                        leftText = name,
                        rightText = discount,
                        rightTextColor = ResourcesUtil.getColor(
                            R.color.green,
                            input.context
                        )
                    )
                }

                else -> {
                    if (name.isNotEmpty()) {
                        OrderCellInfo(
                            leftText = name,
                            rightText = discount,
                            rightTextColor = ResourcesUtil.getColor(
                                R.color.green,
                                input.context
                            )
                        )
                    } else null
                }
            }?.let {
                orderCells.add(it)
            }
        }

        // The coupon cell is always added. It starts as a "use coupon" prompt that opens the
        // coupon page with the quote's options, and removeCoupon is attached for clearing a
        // selection.
        val orderCellInfo = OrderCellInfo(
            leftText = ResourcesUtil.getString(R.string.use_coupon),
            rightText = "",
            rightTextColor = ResourcesUtil.getColor(
                R.color.green,
                input.context
            ),
            rightIcon = ResourcesUtil.getDrawable(
                R.drawable.ic_right_green,
                input.context
            ),
            action = {
                FeaturePageRouter.navigateCoupon(input.context, restaurant = restaurant, subtotal = subtotal, options = quote.coupons?.options)
            },
            removeAction = removeCoupon
        )

        // With a selected coupon, the same cell object is relabeled "Coupon: code", stores the
        // code, and shows the customer adjustment as a negative amount (0 if missing).
        coupon?.run {
            val couponDiscount = quote.coupons?.selected?.adjustments?.customer ?: 0
            orderCellInfo.leftText = ResourcesUtil.getString(R.string.coupon) + ": $code"
            orderCellInfo.coupon = code
            orderCellInfo.rightText = "- " + mapper.formatPrice(couponDiscount, country)
        }
        orderCells.add(orderCellInfo)
        val totalCell = OrderCellInfo(
            leftText = ResourcesUtil.getString(R.string.total),
            rightText = mapper.formatPrice(total, country),
            isTotal = true
        )
        orderCells.add(totalCell)

        val models = orderCells.map {
            FeesSectionItem(it)
        }

        return CheckoutSection(items = models, type = "fees")
    }

    /**
     * Renders the locally computed CalculatedResult from calculate, reading notes, plan, pool and
     * UnionPay info from the quote. It returns null when there is no result. The row order matches
     * constructQuoteSection, except that a fixed VIP row, a pool row and a UnionPay row take the
     * place of the quote's discount list.
     */
    fun constructFeesSection(
        input: CheckoutViewModel.Input,
        feesUpdate: CalculatedResult?,
        quote: Quote?,
        restaurantCart: RestaurantCart?,
        deliveryMode: CheckoutViewModel.DeliveryMethod
    ): CheckoutSection? {
        feesUpdate ?: return null

        // The destructuring relies on CalculatedResult's component order (total, fees, coupon,
        // discount, promoDiscount), which is the order calculate passes to the constructor.
        val (total, fees, coupon, discount, promoDiscount) = feesUpdate

        val restaurant = restaurantCart?.restaurant
        val country = (restaurant?.address as? AddressObj)?.country ?: "US"
        val orderCells: MutableList<OrderCellInfo> = ArrayList<OrderCellInfo>()
        if (fees.diff > 0) {
            orderCells.add(
                OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_delta),
                    rightText = mapper.formatPrice(amount = fees.diff, country = country),
                    isTotal = false
                )
            )
        }
        orderCells.add(
            OrderCellInfo(
                leftText = ResourcesUtil.getString(R.string.fees_subtotal),
                rightText = mapper.formatPrice(amount = fees.subtotal, country = country),
                isTotal = false
            )
        )

        if (fees.service > 0) {
            orderCells.add(
                OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_tax_and_service),
                    rightText = mapper.formatPrice(
                        amount = fees.tax + fees.service,
                        country = country
                    ),
                    tail = serviceFeesInfo(restaurant, fees, quote)
                )
            )
        } else {
            orderCells.add(
                OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_tax),
                    rightText = mapper.formatPrice(amount = fees.tax, country = country)
                )
            )
        }
        // 配送模式
        if (deliveryMode == CheckoutViewModel.DeliveryMethod.delivery) {
            val deliveryText = ResourcesUtil.getString(R.string.fees_delivery)
            val delivery = quote?.notes?.deliveryFee?.localize()
            val deliveryCost: String = mapper.formatPrice(fees.delivery, country)
            orderCells.add(OrderCellInfo(deliveryText, deliveryCost, hint = delivery))
            // Only a requireTip of exactly 0.0 hides the tip row. A null requireTip gives a null
            // double, so tipZero is false and the row is shown.
            val requireTip = restaurant?.requireTip?.doubleValue()
            val tipZero = requireTip == 0.0
            if (!tipZero) {
                // The percentage is shown only for a pure percent tip. For example, percent 0.15
                // with amount 0 gives "(15%)", while a flat amount of 200 shows just the tip
                // label. The row value is always fees.tip.total.
                val tipText =
                    if (fees.tip.percent > 0 && fees.tip.amount == 0)
                        ResourcesUtil.getString(R.string.fees_tip) + "(${(fees.tip.percent * 100).roundToInt()}%)"
                    else ResourcesUtil.getString(R.string.fees_tip)
                val tipR = mapper.formatPrice(fees.tip.total, country)
                orderCells.add(
                    OrderCellInfo(
                        leftText = tipText,
                        rightText = tipR,
                        rightIcon = ResourcesUtil.getDrawable(
                            R.drawable.ic_right_arrow,
                            input.context
                        ),
                        action = {
                            FeaturePageRouter.navigateTips(input.context, null, null, restaurant)
                        }
                    )
                )
            }
        }
        // When the quote has a plan, the discount gets the alternate label and is dimmed.
        // calculate also leaves the discount out of the total in that case, so the row is shown
        // but not applied.
        if (discount != null) {
            var discountTxt = ResourcesUtil.getString(R.string.vip_discount)
            var alpha = 1.0f
            if (quote?.plan != null) {
                discountTxt = ResourcesUtil.getString(R.string.vip_discount_without_vip)
                alpha = 0.4f
            }
            val discountR = "- " +
                    mapper.formatPrice(discount, country)

            orderCells.add(
                OrderCellInfo(
                    leftText = discountTxt,
                    rightText = discountR,
                    rightTextColor = ResourcesUtil.getColor(
                        R.color.goldPrimarySatisfied
                    ),
                    alpha = alpha,
                    action = {
                        quote?.plan?.let { plan ->
                            FeaturePageRouter.navigateSubscription(
                                input.context,
                                plan,
                                isOnlySubscribe = false,
                                restaurant = restaurant
                            )
                        }
                    },
                    leftIcon = ResourcesUtil.getDrawable(
                        R.drawable.ic_crown,
                        input.context
                    )
                )
            )
        }
        val pool = quote?.pool
        if (pool != null) {
            // The pool row appears only while toDateDiff of the expiry is positive, the same check
            // calculate uses before subtracting the pool discount. It is formatted through
            // formatPriceByRestaurant with "-" and no space.
            val dataDiff = SimpleDateUtils.toDateDiff(pool.expiresAt)
            if (dataDiff > 0) {
                val tailText = pool.message?.localize() ?: ""
                val rightText = pool.discount ?: 0
                val rightTextValue = "-" + mapper.formatPriceByRestaurant(rightText, restaurant)
                orderCells.add(
                    OrderCellInfo(
                        leftText = tailText,
                        rightText = rightTextValue,
                        expiredAt = pool.expiresAt
                    )
                )
            }
        }

        if (promoDiscount != null) {
            // The percentage comes from the UnionPay discount factor. For example, 0.05 gives
            // "(5%)", and a missing factor gives "(0%)".
            val text = ResourcesUtil.getString(R.string.union_discount) + "(" +
                    ((quote?.unionPayDiscount?.discount?.factor ?: 0.0) * 100).roundToInt() +
                    "%" + ")"
            val rightText = "- " + mapper.formatPrice(amount = promoDiscount, country = country)
            orderCells.add(
                OrderCellInfo(
                    leftText = text,
                    rightText = rightText,
                    leftIcon = ResourcesUtil.getDrawable(
                        R.drawable.ic_promotion,
                        input.context
                    )
                )
            )
        }
        // Unlike the quote version, this coupon cell passes no options to the coupon page and has
        // no removeAction.
        val orderCellInfo =
            OrderCellInfo(
                leftText = ResourcesUtil.getString(R.string.use_coupon),
                rightText = "",
                rightTextColor = ResourcesUtil.getColor(
                    R.color.green
                ),
                rightIcon = ResourcesUtil.getDrawable(
                    R.drawable.ic_right_green,
                    input.context
                ),
                action = {
                    FeaturePageRouter.navigateCoupon(input.context, restaurant = restaurant, subtotal = fees.subtotal)
                }
            )

        if (coupon != null) {
            // coupon.amount has already been capped by calculateCouponAmount, so the row shows the
            // applied amount, not the coupon's face value.
            val couponDiscount = coupon.amount
            orderCellInfo.leftText = ResourcesUtil.getString(R.string.coupon) + ": ${coupon.code}"
            orderCellInfo.coupon = coupon.code
            orderCellInfo.rightText = "- " +
                    mapper.formatPrice((couponDiscount ?: 0), country)
        }
        orderCells.add(orderCellInfo)

        val totalCell = OrderCellInfo(
            leftText = ResourcesUtil.getString(R.string.total),
            rightText = mapper.formatPrice(total, country),
            isTotal = true
        )

        orderCells.add(totalCell)

        val models = orderCells.map {
            FeesSectionItem(it)
        }

        return CheckoutSection(models, "fees")
    }

    /**
     * Builds the tail text that splits tax and service. It returns null without a restaurant, or
     * when both tax and service are 0. The amounts are recomputed from rates rather than taken
     * from fees, using the quote's rates first and then the restaurant's. For example, a subtotal
     * of 2000 with a tax factor of 0.08 gives 160, and a service factor of 0.1 with a flat fee of
     * 50 gives 250.
     */
    private fun serviceFeesInfo(
        restaurant: Restaurant?,
        fees: Fees?,
        quote: Quote?
    ): String? {
        restaurant ?: return null
        val subtotal = fees?.subtotal ?: 0
        val tax = fees?.tax ?: 0
        val service = fees?.service ?: 0
        if (tax == 0 && service == 0) return null

        val facTax = quote?.tax ?: restaurant.tax ?: 0.0
        val serviceFee = quote?.serviceFee ?: restaurant.serviceFee
        val facService = serviceFee?.factor ?: 0.0
        val flatService = serviceFee?.flat ?: 0

        val buffer = StringBuffer(ResourcesUtil.getString(R.string.fees_tax_service_include))
        if (tax > 0) {
            buffer.append(" ")
                .append(
                    mapper.formatPriceByRestaurant(
                        (subtotal * facTax).roundToInt(),
                        restaurant
                    )
                )
                .append(" ")
                .append(ResourcesUtil.getString(R.string.fees_tax_service_tax))
            // The joining word is added only when a service part follows the tax part.
            if (service > 0) {
                buffer.append(ResourcesUtil.getString(R.string.fees_tax_service_and))
            }
        }
        if (service > 0) {
            // The service amount is printed only when the factor or the flat fee is positive. The
            // service word is still appended below whenever service is above 0.
            if (facService > 0 || flatService > 0) {
                val formatCost = (subtotal * facService + flatService).roundToInt()
                buffer.append(" ")
                    .append(mapper.formatPriceByRestaurant(formatCost, restaurant))
                    .append(" ")
            }
        }
        if (service > 0) {
            buffer.append(ResourcesUtil.getString(R.string.fees_tax_service_fee))
        }
        return buffer.toString()
    }

    /**
     * Runs calculate on the io scheduler and emits its result once, then completes. The seed Fees
     * value is ignored by the flatMap lambda.
     */
    fun calculateOnIo(
        deliveryMode: CheckoutViewModel.DeliveryMethod,
        selectedCoupon: Coupon?,
        quote: Quote?,
        restaurantCart: RestaurantCart?,
        customTips: Discount?,
        paymentOwnMethod: PaymentOwnMethod?
    ): Observable<CalculatedResult> {
        return Observable.just(Fees())
            .subscribeOn(postExecutionThread.ioScheduler)
            .flatMap {
                return@flatMap Observable.just(
                    calculate(
                        deliveryMode,
                        selectedCoupon,
                        quote,
                        restaurantCart,
                        customTips,
                        paymentOwnMethod
                    )
                )
            }
    }

    /**
     * Computes the local checkout totals. The subtotal is taken from the mapped grouped carts,
     * then extra fees are added. In delivery mode it adds the minimum-order top-up, delivery fee
     * and tip. Tax and service are then applied to that subtotal, and the pool, member discount,
     * coupon and UnionPay promotion are subtracted from the total.
     */
    fun calculate(
        deliveryMode: CheckoutViewModel.DeliveryMethod,
        selectedCoupon: Coupon?,
        quote: Quote?,
        restaurantCart: RestaurantCart?,
        customTips: Discount?,
        paymentOwnMethod: PaymentOwnMethod?
    ): CalculatedResult {
        val fees = Fees()
        val cartList = restaurantCart?.cartList
        val restaurant = restaurantCart?.restaurant
        val groupCartList = getAllCartsGroup(cartList, restaurant, false)
        // A fresh RestaurantCart is passed to mapCarts, and only the second element of the result,
        // the summed price, is used.
        val mapData = mapper.mapCarts(groupCartList, RestaurantCart())
        fees.credit = 0
        fees.subtotal = mapData.second
        val extraFees = calcExtraFees(quote)
        // Extra fees become part of the subtotal, so tax, service, percent tips, the minimum check
        // and the discounts all see them.
        fees.subtotal += extraFees
        // 最小配送额
        if (deliveryMode == CheckoutViewModel.DeliveryMethod.delivery) {
            // Tops the subtotal up to the minimum. The quote's minimum comes first, then the
            // restaurant's. For example, a minimum of 1500 with a subtotal of 1200 gives diff 300
            // and a subtotal of 1500, while a subtotal of 1800 gives diff 0. Pickup skips this,
            // and diff, delivery and tip keep the Fees() defaults.
            fees.diff = (quote?.minimum ?: restaurantCart?.restaurant?.delivery?.minimum ?: 0) -
                    fees.subtotal
            fees.diff = if (fees.diff < 0) 0 else fees.diff
            fees.subtotal += fees.diff

            fees.delivery = quote?.expenses?.delivery?.amount ?: 0

            // Tip rules are checked in order. A RequireTip.double from the quote or restaurant
            // sets the percent and keeps amount 0. Otherwise custom tips supply factor and flat.
            // Otherwise a subtotal of 1000 or less gets a flat 200, under 2000 gets a flat 300,
            // and 2000 or more keeps 15%.
            var tips = FeesTip(
                percent = 0.15, // 默认 tips
                amount = 0,
                total = 0
            )
            val requireTip = quote?.requireTip ?: restaurantCart?.restaurant?.requireTip
            if (requireTip is RequireTip.double) {
                tips.percent = requireTip.v1
            } else if (customTips != null) {
                tips = FeesTip(
                    percent = customTips.factor ?: 0.0,
                    amount = customTips.flat ?: 0,
                    total = 0
                )
            } else if (fees.subtotal <= 1000) {
                tips = FeesTip(percent = 0.0, amount = 200, total = 0)
            } else if (fees.subtotal < 2000) {
                tips = FeesTip(percent = 0.0, amount = 300, total = 0)
            }
            // A positive flat amount wins over the percent. For example, a subtotal of 2400 on the
            // default tip gives a total of 360, and a custom flat of 250 gives 250 regardless of
            // percent.
            tips.total = if (tips.amount > 0) tips.amount else (fees.subtotal * tips.percent).roundToInt()
            fees.tip = tips
        }

        // The tax rate comes from the quote, then the restaurant, then 0.0, and is applied to the
        // topped-up subtotal. For example, 0.08 times 1500 is 120.
        fees.tax =
            ((quote?.tax ?: restaurantCart?.restaurant?.tax ?: 0.0) * fees.subtotal).roundToInt()
        fees.service = Fees.calculateService(
            fees.subtotal,
            quote?.serviceFee ?: restaurantCart?.restaurant?.serviceFee
        )
        // Example: subtotal 1500, tax 120, service 0, delivery 299 and tip 300 give a total of
        // 2219. A null tip counts as 0.
        var total = fees.subtotal + fees.tax + fees.service + fees.delivery + (fees.tip?.total ?: 0)
        total += fees.credit

        // The discount and coupon are computed from the subtotal before tax and fees, not from the
        // running total.
        val pair = applyDiscountAndCoupon(fees.subtotal, selectedCoupon, quote)
        val discount = pair.first
        val coupon = pair.second

        val pool = quote?.pool?.discount ?: 0
        // The pool discount is subtracted only when it is positive, not yet expired, and the order
        // is for delivery.
        if (pool > 0 && SimpleDateUtils.toDateDiff(quote?.pool?.expiresAt) > 0 &&
            deliveryMode == CheckoutViewModel.DeliveryMethod.delivery
        ) {
            total -= pool
        }
        // The member discount is left out of the total when the quote has a plan, matching the
        // dimmed row in constructFeesSection.
        if (discount != null && quote?.plan == null) {
            total -= discount
        }
        if (coupon != null) {
            val roundFactor = coupon.amount ?: 0
            total -= roundFactor
        }
        // The UnionPay promotion applies only when the lowercased card brand is "unionpay" and
        // AddressCache reports a US country. It uses the running total, after pool, discount and
        // coupon, as its base and cap. For example, a total of 4000 with factor 0.05 gives 200,
        // and a total of 30000 gives 1500, which is capped to 1000.
        val unionPayPromoDiscount: Int? = paymentOwnMethod?.brand?.lowercase(Locale.getDefault())
            ?.takeIf { it == "unionpay" && AddressCache.isCountryUS() }?.let {
                paymentOwnMethod.let { quote }?.unionPayDiscount?.let {
                    // 银联优惠最多 1000
                    val maxUnionPayDiscount = min(
                        total,
                        1000
                    )
                    getDiscount(listOf(it), total, maxUnionPayDiscount)
                }

            }
        if (unionPayPromoDiscount != null) {
            total -= unionPayPromoDiscount
        }
        // The argument order must match the destructuring in constructFeesSection.
        return CalculatedResult(total, fees, coupon, discount, unionPayPromoDiscount)
    }

    private fun calcExtraFees(quote: Quote?): Int {
        // Null entries and null prices count as 0, and a missing list gives 0.
        return quote?.extraFees?.sumOf { it?.price ?: 0 } ?: 0
    }

    /**
     * Returns the member discount, capped at the subtotal, and a copied coupon whose amount is
     * capped at what remains of the subtotal. The discount is taken off that cap only when the
     * quote has no plan. For example, subtotal 2000 with discount 300 and no plan caps the coupon
     * at 1700; with a plan the cap stays 2000.
     */
    private fun applyDiscountAndCoupon(
        subtotal: Int,
        selectedCoupon: Coupon?,
        quote: Quote?
    ): Pair<Int?, Coupon?> {
        val discount = getDiscount(quote?.discount, subtotal, subtotal)

        var rSubtotal = subtotal
        rSubtotal = if (discount != null && quote?.plan == null) {
            rSubtotal - discount
        } else {
            rSubtotal
        }
        // 会修改 coupon amount 所有深度克隆成为一次新的计算
        var coupon = selectedCoupon?.deepCopy()
        coupon = calculateCouponAmount(coupon, subtotal, rSubtotal)?.also {
            rSubtotal -= it.amount ?: 0
        }

        return discount to coupon
    }

    /**
     * For a percentage coupon, the amount is the subtotal times the percentage, with the stored
     * amount acting as the upper limit. The result is then capped by maxCoupon. For example, 0.1
     * of 3000 gives 300, limited by a stored 500, which stays 300. A percentage coupon with a null
     * amount ends up as 0. The coupon passed in is modified in place.
     */
    private fun calculateCouponAmount(
        coupon: Coupon?,
        subtotal: Int,
        maxCoupon: Int
    ): Coupon? {
        coupon ?: return null
        var couponAmount: Int
        val percentage = coupon.percentage ?: 0.0
        if (percentage > 0.0) {
            couponAmount = (subtotal * percentage).roundToInt()
            couponAmount = min(couponAmount, coupon.amount ?: 0)
            coupon.amount = couponAmount
        }
        couponAmount = coupon.amount ?: 0
        couponAmount = min(couponAmount, maxCoupon)
        coupon.amount = couponAmount

        return coupon
    }

    /**
     * 正常优惠逻辑
     */
    private fun getDiscount(
        discounts: List<DiscountCondition>?,
        subtotal: Int,
        maxDiscount: Int
    ): Int? {
        // Picks the qualifying condition with the highest minimum the subtotal reaches, ignoring
        // conditions whose minimum is null. The amount is flat plus subtotal times factor, rounded
        // and capped at maxDiscount. For example, tiers of 1000 (flat 100) and 2000 (factor 0.1)
        // with a subtotal of 2500 choose the 2000 tier and give 250. It returns null when nothing
        // qualifies or the chosen tier has no discount.
        discounts ?: return null
        var discountAmount: Int? = null
        val discount = discounts.filter {
            it.minimum != null && (subtotal >= it.minimum!!)
        }.maxByOrNull { it.minimum ?: 0 }
        val fixedAmount = discount?.discount?.flat
        val percent = discount?.discount?.factor
        if (discount?.discount != null) {
            val fixed = fixedAmount ?: 0
            val percentFloat = percent ?: 0.0
            val calcAmount = fixed + subtotal * percentFloat
            val round = calcAmount.roundToInt()
            discountAmount = min(round, maxDiscount)
        }
        return discountAmount
    }

    /**
     * Emits the latest stored address once on the io scheduler, or nothing if none is stored. It
     * never completes.
     */
    fun updateAddress(): Observable<FormatUserAddress> {
        return Observable.create { emitter: ObservableEmitter<FormatUserAddress> ->
            addressDao.addressLatest?.let { emitter.onNext(it) }
        }.subscribeOn(postExecutionThread.ioScheduler)
    }

    /**
     * Appends the item to a copy of the cart list, stores the copy on the RestaurantCart and saves
     * it asynchronously. With a null cart list nothing is added, but the same object is still
     * returned and the analytics event is still logged.
     */
    fun addItemCart(
        item: Cart,
        itemIndex: Int,
        restaurantCart: RestaurantCart?
    ): RestaurantCart? {
        restaurantCart ?: return null
        if (restaurantCart.cartList != null) {
            val carts: MutableList<Cart>? = restaurantCart.cartList?.toMutableList()
            carts?.add(item)
            restaurantCart.cartList = carts
            updateRestaurantCart(
                carts,
                restaurantCart.restaurant,
                restaurantCart.comments
            )
        }
        AnalyticsFacade.logEvent(item, itemIndex, "r_remove_item")
        return restaurantCart
    }

    /**
     * Removes one entry: the last cart with the same id and option list. Among duplicates, the
     * most recently added one goes. If nothing matches, the list is left unchanged, the event is
     * still logged, and the same RestaurantCart is returned.
     */
    fun removeItemCart(
        item: Cart,
        itemIndex: Int,
        restaurantCart: RestaurantCart?
    ): RestaurantCart? {
        restaurantCart ?: return null
        val cartList = restaurantCart.cartList
        cartList?.let {
            var index = -1
            val iterator = it.listIterator(it.size)
            while (iterator.hasPrevious()) {
                val cart = iterator.previous()
                if (cart.id == item.id && cart.opt == item.opt) {
                    // After previous(), nextIndex() is the index of the element just returned. For
                    // example, a match on the last of 3 items gives 2.
                    index = iterator.nextIndex()
                    break
                }
            }

            if (index > -1) {
                val carts = it.removeElementsAtIndexes(index)
                restaurantCart.cartList = carts
                updateRestaurantCart(carts, restaurantCart.restaurant, restaurantCart.comments)
            }

            AnalyticsFacade.logEvent(item, itemIndex, "r_remove_item")

            return restaurantCart
        } ?: return restaurantCart
    }

    /**
     * 更新数据
     */
    fun updateItemCart(
        originalItem: Cart,
        item: Cart,
        itemIndex: Int,
        restaurantCart: RestaurantCart?
    ): RestaurantCart? {
        // The match uses the new item's id and the original item's options, compared element by
        // element as arrays. The matched entry is removed and the edited item is appended, so an
        // edited line moves to the end of the list. With no match, the list stays as it is.
        restaurantCart ?: return null
        val cartList = restaurantCart.cartList
        cartList?.let {
            var index = -1
            val iterator = it.listIterator(it.size)
            while (iterator.hasPrevious()) {
                val cart = iterator.previous()
                if (cart.id == item.id && cart.opt.toTypedArray().contentEquals(originalItem.opt.toTypedArray())) {
                    index = iterator.nextIndex()
                    break
                }
            }

            if (index > -1) {
                val carts = it.removeElementsAtIndexes(index)?.toMutableList()
                carts?.add(item)
                restaurantCart.cartList = carts
                updateRestaurantCart(carts, restaurantCart.restaurant, restaurantCart.comments)
            }

            AnalyticsFacade.logEvent(item, itemIndex, "r_remove_item")

            return restaurantCart
        } ?: return restaurantCart
    }

    /**
     * The save runs on GlobalScope, so callers return before it finishes. The saved RestaurantCart
     * is rebuilt from only the list, restaurant and comments.
     */
    private fun updateRestaurantCart(
        carts: List<Cart>?,
        restaurant: Restaurant?,
        comments: String?,
    ) {
        GlobalScope.launch {
            RestaurantCartCache.saveRestaurantCart(
                RestaurantCart(cartList = carts, restaurant = restaurant, comments = comments)
            )
        }
    }

    /**
     * Returns null for a null quote; otherwise it returns whatever mapTimeWindow produces.
     */
    fun formattedTimeWindow(quote: Quote?): Quote? {
        quote ?: return null
        return mapper.mapTimeWindow(quote)
    }

    /**
     * Sends the restaurant id (or the empty string) and the subtotal (or 0). A failed request
     * emits an empty list, so this stream never errors. There is no subscribeOn, so the request is
     * set up on the subscribing thread.
     */
    fun getRecommendCoupon(
        restaurant: Restaurant?,
        fees: Fees?
    ): Observable<List<Coupon>> {
        return Observable.create { emitter: ObservableEmitter<List<Coupon>> ->
            addDisposable(
                repository.getRecommendCoupons(
                    ValidateCouponReq(
                        restaurant?.id ?: "",
                        fees?.subtotal ?: 0
                    )
                ).subscribeWith(object : DisposableSingleObserver<List<Coupon>>() {
                    override fun onSuccess(t: List<Coupon>) {
                        emitter.onNext(t)
                    }

                    override fun onError(e: Throwable) {
                        emitter.onNext(listOf())
                    }
                })
            )
        }
    }

    /**
     * 提前判断优惠券状态
     */
    fun validateCoupon(
        restaurant: Restaurant?,
        coupon: Coupon?,
        fees: Fees?,
        quote: Quote?,
        customer: Customer? = null
    ): Boolean {
        // A null coupon counts as valid, and group members skip validation. The customer comes
        // from the quote first, then the argument, then the cache.
        coupon ?: return true
        // 群成员不做校验
        if (restaurant != null && groupUseCase.memberInGroup(restaurant)) return true
        val subtotal = fees?.subtotal ?: 0
        return CouponValidator(
            coupon,
            subtotal,
            quote?.customer ?: customer ?: CustomerCache.getCustomer()
        ).run()
    }

    /**
     * Returns the error message for an error response, or the default precheck string when that
     * message is null. For any other response, including null, it returns null, which the caller
     * treats as passing.
     */
    fun preCheckInDelivery(quote: QuoteResponse?): String? {
        return if (quote is QuoteResponseError) {
            quote.v1.message
                ?: ResourcesUtil.getString(R.string.error_address_precheck)
        } else null
    }

    /**
     * Builds the order when the stream is subscribed, on the io scheduler. A failed request goes
     * to onError.
     */
    fun placeOrder(option: CheckoutViewModel.CheckoutOption): Observable<OrderResponse> {
        return Observable.create { emitter: ObservableEmitter<OrderResponse> ->
            val order = constructOrder(option)
            addDisposable(
                repository.createOrder(
                    option.restaurant?.id ?: "",
                    order
                ).subscribeWith(object : DisposableSingleObserver<OrderResponse>() {
                    override fun onSuccess(t: OrderResponse) {
                        emitter.onNext(t)
                    }

                    override fun onError(e: Throwable) {
                        emitter.onError(e)
                    }
                })
            )
        }.subscribeOn(postExecutionThread.ioScheduler)
    }

    private fun constructOrder(
        option: CheckoutViewModel.CheckoutOption
    ): OrderReq {
        // The quote is used only when option.quote is a QuoteResponseData. Otherwise the order is
        // built with a null quote, so the tip and coupon fall back to 0 and null.
        return constructOrder(option, (option.quote as? QuoteResponseData)?.v1)
    }

    /**
     * Maps each grouped cart to its id and option ids. An empty option list becomes null rather
     * than an empty list. It returns null when the group use case returns null.
     */
    fun getCartItems(cartList: List<Cart>?, restaurant: Restaurant?): List<OrderReqItem>? {
        val allCartsGroup = groupUseCase.getAllCartsGroup(cartList, restaurant, false)
        return allCartsGroup?.map { cart ->
            OrderReqItem(
                cart.id,
                if (cart.opt.size > 0) cart.opt.map { it.id } else null
            )
        }
    }

    private fun constructOrder(
        option: CheckoutViewModel.CheckoutOption,
        quote: Quote?
    ): OrderReq {
        val cartItems = getCartItems(option.cartList, option.restaurant)
        val courseTag = LocaleUtil.getLanguageMapping()
        val groupId = groupUseCase.getGroupId(option.restaurant)
        // A group block is sent only when the restaurant has a group id, and it pairs that id with
        // this device's id.
        val group = groupId?.let {
            OrderReqGroup(BaseApplication.deviceId, it)
        }
        // The first tip field is always 0, and the second is the quote's tip amount (0 if
        // missing).
        val tip = OrderReqTip(0, quote?.expenses?.tip?.amount ?: 0)
        val stripe = OrderReqStripe(null)
        val phone = option.customer?.phone
        val coupon = quote?.coupons?.selected?.coupon?.id
        val comments = option.comments
        // 预约送达时间
        val quoteWindows = option.quoteTimeWindows

        return OrderReq(
            tip,
            stripe,
            quote,
            cartItems,
            phone,
            coupon,
            comments,
            courseTag,
            group,
            quoteWindows
        )
    }

    /**
     * 支付流程
     */
    fun createPayment(paymentOwnMethod: PaymentOwnMethod?, order: Order): Observable<Result<Pair<PaymentOwnMethod, PaymentObj>?>> {
        // Emits nothing when no payment method is given. Failures are wrapped in Result.failure
        // and sent through onNext, so the stream never errors. There is no subscribeOn, so the
        // request starts on the subscribing thread.
        return Observable.create { emitter: ObservableEmitter<Result<Pair<PaymentOwnMethod, PaymentObj>?>> ->
            val method = paymentOwnMethod ?: return@create
            addDisposable(
                repository.createPayment(order.id, method).subscribeWith(
                    object : DisposableSingleObserver<PaymentObj>() {
                        override fun onSuccess(t: PaymentObj) {
                            emitter.onNext(Result.success(Pair(method, t)))
                        }

                        override fun onError(e: Throwable) {
                            emitter.onNext(Result.failure(e))
                        }
                    }
                )
            )
        }
    }

    fun logPoolEvent(pool: RestaurantPool?, eventName: String) {
        // Logs the seconds until pool expiry under the given event name. A null pool logs nothing.
        pool?.let {
            AnalyticsFacade.logEvent(
                FirebasePoolEvent(SimpleDateUtils.toDateDiffSeconds(it.expiresAt)),
                eventName
            )
        }
    }

    fun preCheckInPickup(quote: QuoteResponse?): Boolean {
        return false
    }
}
