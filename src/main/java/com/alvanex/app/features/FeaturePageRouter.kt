/*
 * Centralises in-app page navigation: each navigate method builds an ARouter Postcard for one of
 * the route paths below, attaches the page's arguments as extras, and starts it, usually right
 * after prepareNavigate hides the loading animation. Most methods that take a Context act only
 * when it is an Activity or ComponentActivity, and many of them start the page for a result with a
 * request code from FeaturePageConst. Methods without a Context start the page through ARouter's
 * plain navigation(). The postcard and postcardBottomIn helpers decide the transition. The
 * notification handlers at the end map a push payload's "page", "orderId" and "restaurantId"
 * values to an Intent or PendingIntent for a concrete activity, falling back to the home activity.
 */
package com.alvanex.app.features

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ComponentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alvanex.app.MainActivity
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.coupon.CouponActivity
import com.alvanex.app.features.coupon.data.ShowCouponCase
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.features.order.OrderActivity
import com.alvanex.app.features.payment.data.PaymentHandleMode
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.features.support.chat.ChatActivity
import com.alvanex.app.model.Coupon
import com.alvanex.app.model.Order
import com.alvanex.app.model.SupportRule
import com.alvanex.app.model.SupportRuleGroup
import com.alvanex.app.model.SupportRuleItem
import com.alvanex.app.model.TipModel
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.animation.Loading
import com.alvanex.base.model.Banner
import com.alvanex.base.model.Cart
import com.alvanex.base.model.CustomerSubscription
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.SubscriptionPlan
import com.alvanex.base.model.localize
import com.alvanex.base.tools.SystemUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.aspect.SingleClick
import com.alvanex.style.ResourcesUtil

/**
 * 应用内页面跳转。
 * 通过 [ARouter] 实现页面的跳转，通知点击通过 [Intent] 和 [PendingIntent] 打开指定 Activity。
 */
object FeaturePageRouter {

    /**
     * Each path here is handed to ARouter.build. Several of them also travel as data: two are sent
     * as "page_entrance" values, so renaming one changes what the receiving pages see.
     */
    private const val ROUTE_MAIN = "/app/main"
    private const val ROUTE_ORDER = "/app/order"
    private const val ROUTE_ORDER_SUPPORT = "/app/order/support"
    private const val ROUTE_ORDER_ISSUE = "/app/order/support/issue"
    private const val ROUTE_ORDER_CHAT = "/app/order/support/chat"
    private const val ROUTE_PROFILE = "/app/profile"
    private const val ROUTE_DRIVER_RATING = "/app/profile/driver_rating"
    private const val ROUTE_MENU = "/app/menu"
    private const val ROUTE_MENU_OPTIONS = "/app/menu/options"
    private const val ROUTE_MENU_FEEDBACK = "/app/menu/feedback"
    /**
     * ROUTE_CHECKOUT is also sent as the "page_entrance" extra by navigateProfileAfterCheckout,
     * navigateOrder(orderId), navigateOrderAfterCheckout and both "order" notification branches.
     */
    private const val ROUTE_CHECKOUT = "/app/checkout"
    private const val ROUTE_CHECKOUT_TIPS = "/app/checkout/tips"
    private const val ROUTE_CHECKOUT_TIPS_ENTER = "/app/checkout/tips/enter"
    private const val ROUTE_CHECKOUT_COMMENT = "/app/checkout/comment"
    private const val ROUTE_PAYMENT = "/app/payment"
    private const val ROUTE_CARD_DETAIL = "/app/payment/card"
    private const val ROUTE_RESTAURANT_SEARCH = "/app/restaurant/search"
    private const val ROUTE_LUCKY = "/app/restaurant/lucky"
    private const val ROUTE_LUCKY_RECOMMEND = "/app/restaurant/lucky/recommend"
    private const val ROUTE_SUBMORE = "/app/restaurant/submore"
    private const val ROUTE_REGION_EXPLORE = "/app/region/explore"
    private const val ROUTE_ADDRESS = "/app/address"
    private const val ROUTE_COUPON = "/app/coupon"
    private const val ROUTE_LOGIN = "/app/login"
    private const val ROUTE_SETTINGS = "/app/settings"
    private const val ROUTE_LANGUAGE = "/app/language"
    /**
     * ROUTE_SUBSCRIPTION is also sent as the entrance by navigateCheckoutAfterSubscription and
     * navigateMenuAfterSubscription.
     */
    private const val ROUTE_SUBSCRIPTION = "/app/subscription"
    private const val ROUTE_SUBSCRIPTION_UPDATE = "/app/subscription_update"
    private const val ROUTE_REWARD = "/app/reward/summary"
    private const val ROUTE_BANNER_WEB = "/app/banner/web"
    private const val ROUTE_RECOMMEND = "/app/recommend"
    private const val ROUTE_PAYMENT_FEEDBACK = "/app/user/feedback"

    //  No repeat click
    @SingleClick
    private fun postcard(routeName: String): Postcard {
        // Adds no transition of its own. Callers add extras, flags or a transition before calling
        // navigation.
        return ARouter.getInstance().build(routeName)
    }

    //  bottom in animation
    private fun postcardBottomIn(routeName: String): Postcard {
        // withTransition takes the enter animation first and the exit animation second. Login,
        // address, checkout, coupon, payment and the support pages open through this helper.
        return ARouter.getInstance().build(routeName)
            .withTransition(R.anim.activity_bottom_in, R.anim.activity_no)
    }

    /**
     * 通用的跳转处理写于此。默认关闭当前页面的 Loading 动画
     */
    private fun prepareNavigate(isHide: Boolean = true) {
        // Passing false keeps the loading animation running. Only navigateDriverRating exposes
        // this through its isHide argument; every other caller uses the default true.
        if (!isHide) return
        Loading.hideLoading()
    }

    fun closePage(path: String) {
        ARouter.getInstance().build(path).run {
            LogisticsCenter.completion(this)
            destination
        }
    }

    /* ------------------------------
   *APP 内跳转坐标
   * --------------------------------- */
    fun navigateHome(isLaunch: Boolean) {
        // This is the only navigate method that does not call prepareNavigate. It always sends
        // home_dynamic_link false and copies isLaunch into launch_entrance.
        ARouter.getInstance().build(ROUTE_MAIN)
            .withBoolean("home_dynamic_link", false)
            .withBoolean("launch_entrance", isLaunch)
            .navigation()
    }

    /**
     * No Context and no request code are passed here, unlike the overload below, which starts
     * login for a result under REQUEST_CODE_LOGIN.
     */
    fun navigateLogin() {
        prepareNavigate()
        postcardBottomIn(ROUTE_LOGIN)
            .navigation()
    }

    /**
     * 跳转登录页，清空加载框。登录框跳转的动画是向上露出动画。
     */
    @JvmOverloads
    fun navigateLogin(context: Context, isChat: Boolean = false) {
        // A non-Activity context makes the call do nothing, because only an Activity can receive
        // the login result. login_chat is true when navigateOrderSupportChat sends a user with no
        // customer record here.
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_LOGIN)
                .withBoolean("login_chat", isChat)
                .navigation(context, FeaturePageConst.REQUEST_CODE_LOGIN)
        }
    }

    /**
     * 跳转至账户信息页面
     */
    fun navigateProfile() {
        // Opens the profile without a transition or request code. The variant below is the one
        // used after checkout.
        prepareNavigate()
        postcard(ROUTE_PROFILE)
            .navigation()
    }

    /**
     * Unlike navigateProfile, this fades in and starts from the given context with no Activity
     * check. It tags the entrance as ROUTE_CHECKOUT and passes deliveryMode on even when it is
     * null.
     */
    fun navigateProfileAfterCheckout(context: Context, deliveryMode: String?) {
        prepareNavigate()

        postcard(ROUTE_PROFILE)
            .withTransition(
                R.anim.activity_fade_in,
                R.anim.activity_no
            ).withString("page_entrance", ROUTE_CHECKOUT)
            .withString("app_menu_ship_mode", deliveryMode)
            .navigation(context)

    }

    //  address page
    fun navigateAddress() {
        prepareNavigate()
        postcardBottomIn(ROUTE_ADDRESS)
            .navigation()
    }

    //  address page for result
    fun navigateAddress(context: Context) {

        // Non-Activity contexts are ignored. The address page is started for a result under
        // REQUEST_CODE_ADDRESS, while the overload above has no request code.
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_ADDRESS)
                .navigation(context, FeaturePageConst.REQUEST_CODE_ADDRESS)
        }
    }

    //  Prompt before opening the menu of a busy restaurant
    @JvmOverloads
    fun navigateMenuForBusy(
        context: Context?,
        restaurant: Restaurant,
        restaurantSearchKeyword: String? = null,
        groupId: String? = null,
        deliveryMode: String? = null,
        location: String? = null
    ) {
        // Only a busy restaurant with a non-null context gets the prompt. A null delivery, a busy
        // value of false or null, or a null context all go straight to navigateMenu with the same
        // arguments. With busy == true, the menu opens from inside the lambda given to
        // DialogFacade.showPrompt, so when it runs depends on that prompt.
        if (context != null && restaurant.delivery?.busy == true) {
            DialogFacade.showPrompt(
                context,
                ResourcesUtil.getString(
                    R.string.restaurant_busy_to_menu, restaurant.name?.localize() ?: ""
                )
            ) {
                navigateMenu(
                    restaurant,
                    restaurantSearchKeyword,
                    groupId,
                    deliveryMode,
                    location
                )
            }
        } else {
            navigateMenu(
                restaurant,
                restaurantSearchKeyword,
                groupId,
                deliveryMode,
                location
            )
        }
    }

    /**
     * Each optional argument becomes an extra only when it is non-null, so the menu page finds a
     * missing key rather than a null value. For example, passing only restaurant and deliveryMode
     * sends exactly app_menu_restaurant and app_menu_ship_mode.
     */
    @JvmOverloads
    fun navigateMenu(
        restaurant: Restaurant,
        restaurantSearchKeyword: String? = null,
        groupId: String? = null,
        deliveryMode: String? = null,
        location: String? = null
    ) {
        val postcard = postcard(ROUTE_MENU)
            .withParcelable("app_menu_restaurant", restaurant)
        if (restaurantSearchKeyword != null) {
            postcard.withString(
                "app_menu_restaurant_search_keyword",
                restaurantSearchKeyword
            )
        }
        if (groupId != null) {
            postcard.withString("app_menu_group_id", groupId)
        }
        if (deliveryMode != null) {
            postcard.withString("app_menu_ship_mode", deliveryMode)
        }
        if (location != null) {
            postcard.withString("app_menu_location", location)
        }
        // Loading is hidden only after every extra is attached, right before the page starts.
        prepareNavigate()
        postcard.navigation()
    }

    //  manual navigate to lucky
    fun navigateLuckyMenu() {
        postcard(ROUTE_LUCKY).also {
            prepareNavigate()
            it.navigation()
        }
    }

    //  navigate to recommend lucky
    fun navigateLuckyRecommendMenu(groupSize: String) {
        // group_size is forwarded as the caller's string, unchecked.
        postcard(ROUTE_LUCKY_RECOMMEND).also {
            it.withString("group_size", groupSize)
            prepareNavigate()
            it.navigation()
        }
    }

    /**
     * 跳转餐品选项页面
     */
    @JvmOverloads
    fun navigateOptions(
        context: Context,
        food: Food?,
        restaurant: Restaurant,
        position: Int?,
        foodIndex: Int?,
        cart: Cart? = null
    ) {
        // Returns without doing anything unless context is an Activity, because the options page
        // is started for a result under REQUEST_CODE_MENU_OPTIONS.
        if (context !is Activity) return
        prepareNavigate()
        // With CLEAR_TOP plus SINGLE_TOP, an options page already at the top of the task receives
        // the new intent instead of a second copy being stacked. Pages above an existing copy are
        // closed.
        postcardBottomIn(ROUTE_MENU_OPTIONS)
            .withParcelable("app_menu_restaurant", restaurant)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .apply {
                if (food != null) {
                    withParcelable("menu_options_food", food)
                }
                if (position != null) {
                    withInt("menu_options_position", position)
                }
                if (foodIndex != null) {
                    withInt("menu_options_food_index", foodIndex)
                }
                if (cart != null) {
                    withParcelable("menu_options_cart", cart)
                }
                // navigation runs inside apply, after the optional extras. Food, position,
                // foodIndex and cart are each left out when null, and every extra that is set
                // reaches the page.
                navigation(context, FeaturePageConst.REQUEST_CODE_MENU_OPTIONS)
            }

    }


    /**
     * The food is required and is sent under the same key the options page uses,
     * menu_options_food. A non-Activity context does nothing.
     */
    fun navigateMenuFeedback(food:Food ,context: Context) {

        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_MENU_FEEDBACK)
                .withParcelable("menu_options_food",food )

                .navigation(context,FeaturePageConst.REQUEST_CODE_MENU_FEEDBACK)

        }



    }

    //  Settings page
    fun navigateSettings() {
        prepareNavigate()
        postcard(ROUTE_SETTINGS)
            .navigation()
    }

    /**
     * Extras are added only for non-null arguments. Unlike navigateCheckoutByEntrance, this sets
     * no CLEAR_TOP flag and no entrance.
     */
    fun navigateCheckout(context: Context, deliveryMode: String?, restaurant: Restaurant? = null) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_CHECKOUT)
                .apply {
                    if (deliveryMode != null)
                        withString("app_menu_ship_mode", deliveryMode)
                    if (restaurant != null)
                        withParcelable("app_menu_restaurant", restaurant)
                }
                .navigation(context, FeaturePageConst.REQUEST_CODE_CHECKOUT)
        }
    }

    fun navigateCheckoutAfterSubscription(
        context: Context,
        restaurant: Restaurant,
        deliveryMode: String? = null
    ) {
        // Passes ROUTE_SUBSCRIPTION as the entrance, so checkout receives page_entrance equal to
        // the subscription route path.
        navigateCheckoutByEntrance(context, restaurant, ROUTE_SUBSCRIPTION, deliveryMode)
    }

    fun navigateCheckoutByEntrance(
        context: Context,
        restaurant: Restaurant?,
        entrance: String? = null,
        deliveryMode: String? = null
    ) {
        // CLEAR_TOP closes any pages above an existing checkout page in the task. Entrance and
        // deliveryMode are written even when null, while the restaurant is added only when
        // present.
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_CHECKOUT)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withString("page_entrance", entrance)
                .withString("app_menu_ship_mode", deliveryMode)
                .apply {
                    if (restaurant != null) {
                        withParcelable("app_menu_restaurant", restaurant)
                    }
                }.navigation(context, FeaturePageConst.REQUEST_CODE_CHECKOUT)
        }
    }

    fun navigateMenuAfterSubscription(
        context: Context,
        restaurant: Restaurant,
        groupId: String? = null
    ) {
        // Passes ROUTE_SUBSCRIPTION as the menu page's entrance, mirroring
        // navigateCheckoutAfterSubscription.
        navigateMenuByEntrance(context, restaurant, groupId, ROUTE_SUBSCRIPTION)
    }

    fun navigateMenuByEntrance(
        context: Context,
        restaurant: Restaurant,
        groupId: String? = null,
        entrance: String? = null
    ) {
        if (context is Activity) {
            //  Only the restaurant id is passed on
            val rs = Restaurant(restaurant.id)
            prepareNavigate()
            // The menu fades in instead of sliding up and clears pages above an existing menu
            // page. It starts with request code 0, and groupId is added only when non-null.
            postcard(ROUTE_MENU).withTransition(
                R.anim.activity_fade_in,
                R.anim.activity_no
            ).withParcelable("app_menu_restaurant", rs)
                .withString("page_entrance", entrance)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .apply {
                    if (groupId != null)
                        withString("app_menu_group_id", groupId)
                }.navigation(context, 0)
        }

    }

    /**
     * Sends the same extras as navigateHome(false), but fades in from the given Activity with
     * request code 0. Non-Activity contexts do nothing.
     */
    fun navigateHomeWithReset(context: Context) {
        if (context is Activity) {
            prepareNavigate()
            postcard(ROUTE_MAIN)
                .withTransition(
                    R.anim.activity_fade_in,
                    R.anim.activity_no
                )
                .withBoolean("home_dynamic_link", false)
                .withBoolean("launch_entrance", false)
                .navigation(context, 0)
        }
    }

    /**
     * comments is added only when non-null. Loading is hidden inside also, after the postcard is
     * built and just before it starts, the same order navigatePayment uses.
     */
    fun navigateComment(context: Context, comments: String?) {
        if (context is Activity) {
            postcardBottomIn(ROUTE_CHECKOUT_COMMENT)
                .apply {
                    if (comments != null) {
                        withString("checkout_comments", comments)
                    }

                }
                .also {
                    prepareNavigate()
                    it.navigation(context, FeaturePageConst.REQUEST_CODE_CHECKOUT_COMMENT)
                }
        }
    }

    /**
     * tips and tipPrompt are sent even when null. A null restaurant is replaced by an empty
     * Restaurant(), so the tips page always finds a value under checkout_tips_restaurant.
     */
    fun navigateTips(
        context: Context,
        tips: ArrayList<TipModel>?,
        tipPrompt: String?,
        restaurant: Restaurant?
    ) {
        if (context is Activity) {
            prepareNavigate()
            //  slide up animation.
            postcardBottomIn(ROUTE_CHECKOUT_TIPS)
                .withParcelableArrayList("checkout_tips_options", tips)
                .withString("checkout_tips_prompt", tipPrompt)
                .withParcelable("checkout_tips_restaurant", restaurant ?: Restaurant())
                .navigation(context, FeaturePageConst.REQUEST_CODE_CHECKOUT_TIPS)
        }
    }

    fun navigateTipsEnter(context: Context) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_CHECKOUT_TIPS_ENTER)
                .navigation(context, FeaturePageConst.REQUEST_CODE_CHECKOUT_TIPS_ENTER)
        }
    }

    /**
     * restaurant has no default, so a Kotlin call that leaves out showCouponCase must pass
     * restaurant by name. The defaults give showcase all, subtotal 0 and no options list. A null
     * restaurant or options list is still written under its key.
     */
    @JvmOverloads
    fun navigateCoupon(
        context: Context,
        showCouponCase: ShowCouponCase = ShowCouponCase.all,
        restaurant: Restaurant?,
        subtotal: Int = 0,
        options: ArrayList<Coupon>? = null
    ) {
        if (context is Activity) {
            prepareNavigate()
            //  slide up animation.
            postcardBottomIn(ROUTE_COUPON)
                .withParcelable("coupon_showcase", showCouponCase)
                .withInt("coupon_subtotal", subtotal)
                .withParcelableArrayList("coupon_options", options)
                .withParcelable("current_restaurant", restaurant)
                .navigation(context, FeaturePageConst.REQUEST_CODE_COUPON)
        }
    }

    /**
     * With its defaults, this opens the payment page with showcase all and handle mode none. The
     * order is attached only when non-null.
     */
    @JvmOverloads
    fun navigatePayment(
        context: Context,
        showPaymentCase: ShowPaymentCase = ShowPaymentCase.all,
        paymentHandle: PaymentHandleMode = PaymentHandleMode.none,
        order: Order? = null
    ) {
        //  slide up animation.
        if (context is Activity) {
            postcardBottomIn(ROUTE_PAYMENT)
                .withParcelable("payment_showcase", showPaymentCase)
                .withParcelable("payment_handle", paymentHandle)
                .apply {
                    if (order != null) {
                        withParcelable("payment_order", order)
                    }
                }.also {
                    prepareNavigate()
                    it.navigation(context, FeaturePageConst.REQUEST_CODE_PAYMENT)
                }
        }
    }

    @JvmOverloads
    fun navigatePaymentCard(
        context: Context,
        showPaymentCase: ShowPaymentCase = ShowPaymentCase.all
    ) {
        //  slide up animation.
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_CARD_DETAIL)
                .withParcelable("payment_showcase", showPaymentCase)
                .navigation(context, FeaturePageConst.REQUEST_CODE_PAYMENT_CARD)
        }
    }

    /**
     * Does nothing when order is null or context is not an Activity. requestCode defaults to 0.
     */
    fun navigateRecentOrder(context: Context, order: Order?, requestCode: Int = 0) {
        if (order != null && context is Activity) {
            prepareNavigate()
            postcard(ROUTE_ORDER)
                .withParcelable("order", order)
                .navigation(context, requestCode)
        }
    }

    /**
     * Adds rating_order_position, the same key navigateDriverRating uses, carrying the position
     * the caller passes; position defaults to 0.
     */
    fun navigateOrderFromProfile(
        context: Context,
        order: Order?,
        requestCode: Int = 0,
        position: Int = 0
    ) {
        if (order != null && context is Activity) {
            prepareNavigate()
            postcard(ROUTE_ORDER)
                .withParcelable("order", order)
                .withInt("rating_order_position", position)
                .navigation(context, requestCode)
        }
    }

    /**
     * Combines CLEAR_TOP and SINGLE_TOP, so an order page already on top is reused rather than
     * stacked again, with NEW_TASK added on top of these.
     */
    fun navigateOrder(context: Context, order: Order?, requestCode: Int = 0) {
        if (order != null && context is Activity) {
            prepareNavigate()
            postcard(ROUTE_ORDER)
                .withParcelable("order", order)
                .withFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                ).navigation(context, requestCode)
        }
    }

    /**
     * Sends only the order id with ROUTE_CHECKOUT as the entrance, the same extras the "order"
     * notification intents carry. A null orderId makes the call do nothing.
     */
    fun navigateOrder(context: Context, orderId: String?, requestCode: Int = 0) {
        if (orderId != null && context is Activity) {
            prepareNavigate()
            postcard(ROUTE_ORDER)
                .withString("order_id", orderId)
                .withString("page_entrance", ROUTE_CHECKOUT)
                .withFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                ).navigation(context, requestCode)
        }
    }

    //  Jump to order after check out.
    fun navigateOrderAfterCheckout(order: Order?, paymentError: String? = null) {
        // Takes no Context, so it goes through ARouter's plain navigation() with no request code.
        // paymentError is written even when null.
        if (order != null) {
            prepareNavigate()
            postcard(ROUTE_ORDER)
                .withParcelable("order", order)
                .withString("page_entrance", ROUTE_CHECKOUT)
                .withString("order_payment_error", paymentError)
                .withFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                ).navigation()
        }
    }

    /**
     * isProfile defaults to false. Entrance and restaurant are written even when null.
     */
    @JvmOverloads
    fun navigateSubscription(
        context: Context,
        subscriptionPlan: SubscriptionPlan,
        isOnlySubscribe: Boolean,
        isProfile: Boolean = false,
        entrance: String? = null,
        restaurant: Restaurant? = null
    ) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_SUBSCRIPTION).withParcelable(
                "subscription_plan",
                subscriptionPlan
            )
                .withBoolean("subscription_only_subscribe", isOnlySubscribe)
                .withBoolean("subscription_profile_subscribe", isProfile)
                .withString("page_entrance", entrance)
                .withParcelable("current_restaurant", restaurant)
                .navigation(context, FeaturePageConst.REQUEST_CODE_SUBSCRIPTION)
        }
    }

    /**
     * Uses the same REQUEST_CODE_SUBSCRIPTION as navigateSubscription, so a caller's result
     * handling cannot tell the two pages apart by request code alone.
     */
    fun navigateSubscriptionUpdate(context: Context, subscription: CustomerSubscription) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_SUBSCRIPTION_UPDATE).withParcelable(
                "subscription_customer",
                subscription
            )
                .navigation(context, FeaturePageConst.REQUEST_CODE_SUBSCRIPTION)
        }
    }

    /**
     * isHide false leaves the loading animation running, the only caller-controlled use of
     * prepareNavigate. requestCode defaults to REQUEST_CODE_DRIVER_RATING.
     */
    @JvmOverloads
    fun navigateDriverRating(
        context: Context,
        order: Order,
        position: Int,
        requestCode: Int = FeaturePageConst.REQUEST_CODE_DRIVER_RATING,
        isHide: Boolean = true
    ) {
        if (context is Activity) {
            prepareNavigate(isHide)
            postcardBottomIn(ROUTE_DRIVER_RATING).withParcelable("rating_order", order)
                .withInt("rating_order_position", position)
                .navigation(context, requestCode)
        }
    }

    /**
     * Sends only the order. The overload below also sends order_support_items.
     */
    fun navigateOrderSupport(context: Context, order: Order) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_ORDER_SUPPORT).withParcelable("order_support_order", order)
                .navigation(context, FeaturePageConst.REQUEST_CODE_ORDER_SUPPORT)
        }
    }

    fun navigateOrderSupport(
        context: Context,
        order: Order,
        supportItems: ArrayList<SupportRuleGroup>
    ) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_ORDER_SUPPORT)
                .withParcelable("order_support_order", order)
                .withParcelableArrayList("order_support_items", supportItems)
                .navigation(context, FeaturePageConst.REQUEST_CODE_ORDER_SUPPORT)
        }
    }

    /**
     * The two issue overloads share the route and the order key. One sends SupportRule values and
     * the other SupportRuleItem values, each under its own pair of keys, so the issue page
     * receives only one of the two pairs.
     */
    fun navigateOrderSupportIssue(
        context: Context,
        order: Order,
        rule: SupportRule,
        rules: ArrayList<SupportRule>
    ) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_ORDER_ISSUE).withParcelable("order_support_order", order)
                .withParcelable("order_support_rule", rule)
                .withParcelableArrayList("order_support_rules", rules)
                .navigation(context, FeaturePageConst.REQUEST_CODE_ORDER_SUPPORT_ISSUE)
        }
    }

    fun navigateOrderSupportIssue(
        context: Context,
        order: Order,
        ruleItem: SupportRuleItem,
        ruleItems: ArrayList<SupportRuleItem>
    ) {
        if (context is Activity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_ORDER_ISSUE).withParcelable("order_support_order", order)
                .withParcelable("order_support_rule_item", ruleItem)
                .withParcelableArrayList("order_support_rule_items", ruleItems)
                .navigation(context, FeaturePageConst.REQUEST_CODE_ORDER_SUPPORT_ISSUE)
        }
    }

    fun navigateOrderSupportChat(context: Context) {
        // Only a ComponentActivity context proceeds. The outcome waits for the customer delivered
        // to the CustomerCache.liveCustomer callback. A null customer goes to login with
        // login_chat true; otherwise chat opens with CLEAR_TOP, SINGLE_TOP and NEW_TASK and no
        // request code.
        if (context is ComponentActivity) {
            CustomerCache.liveCustomer { customer ->
                prepareNavigate()
                if (customer == null) {
                    navigateLogin(context, true)
                } else {
                    postcardBottomIn(ROUTE_ORDER_CHAT)
                        .withFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        .navigation(context)
                }
            }
        }
    }

    //  餐厅搜索页面
    fun navigateRestaurantSearch(
        context: Context,
        location: String?,
        regionId: String?,
        miles: Int?
    ) {
        // Location, regionId and miles are each added only when non-null. The search page is
        // started without a request code.
        if (context is ComponentActivity) {
            postcard(ROUTE_RESTAURANT_SEARCH).apply {
                if (location != null) {
                    withString("search_location", location)
                }
                if (regionId != null) {
                    withString("search_region_id", regionId)
                }
                if (miles != null) {
                    withInt("search_miles", miles)
                }
                prepareNavigate()
                navigation(context)
            }
        }
    }

    //  区域选择页面
    fun navigateRegionExplore(context: Context?) {
        // Accepts a nullable context. A null or non-ComponentActivity context does nothing.
        if (context is ComponentActivity) {
            prepareNavigate()
            postcardBottomIn(ROUTE_REGION_EXPLORE)
                .navigation(context)
        }
    }

    //  Navigate to the banner web page.
    fun navigateBannerWeb(url: String, banner: Banner? = null) {
        // url is always sent. The banner is attached only when present.
        prepareNavigate()
        postcard(ROUTE_BANNER_WEB)
            .withString("banner_url", url)
            .apply {
                if (banner != null) {
                    withParcelable("banner_data", banner)
                }
            }.navigation()
    }

    //  global Navigate recommend page.
    fun navigateRecommend(type: String) {
        prepareNavigate()
        postcard(ROUTE_RECOMMEND)
            .withString("recommend_type", type)
            .navigation()
    }

    /**
     * launch_entrance carries the same meaning of the flag as in navigateHome.
     */
    fun navigateLanguage(isLaunch: Boolean) {
        prepareNavigate()
        postcard(ROUTE_LANGUAGE)
            .withBoolean("launch_entrance", isLaunch)
            .navigation()
    }

    fun navigateRewardSummary() {
        prepareNavigate()
        postcard(ROUTE_REWARD).navigation()
    }

    /**
     * scrollPosition is always sent, defaulting to 0, while the request is added only when
     * non-null.
     */
    @JvmOverloads
    fun navigateRestaurantSubmore(
        restaurantRequest: RestaurantRequest? = null,
        scrollPosition: Int = 0
    ) {
        prepareNavigate()
        postcard(ROUTE_SUBMORE).apply {
            if (restaurantRequest != null) {
                withParcelable("restaurant_submore_request", restaurantRequest)
            }
            withInt("restaurant_submore_scroll_position", scrollPosition)
        }.navigation()
    }

    fun navigateUserFeedback() {
        prepareNavigate()
        postcardBottomIn(ROUTE_PAYMENT_FEEDBACK).navigation()
    }

    /**
     * Builds a plain Intent from a push payload. "page" picks the target, "orderId" and
     * "restaurantId" supply the arguments, and an unknown or missing page, or an empty required
     * id, falls back to defaultHomeIntent. Example: page "order" with an empty orderId gives the
     * home intent; a non-empty orderId gives OrderActivity with order_id and a ROUTE_CHECKOUT
     * entrance.
     */
    fun handleNotificationIntent(context: Context, data: Map<String, String>): Intent {
        val target = data["page"]
        val restaurantId = data["restaurantId"]
        val orderId = data["orderId"]
        return when (target) {
            "coupon" -> Intent(context, CouponActivity::class.java).apply {
                val bundle = Bundle().apply {
                    // Coupon notifications always open the customer showcase, stored with
                    // putSerializable.
                    putSerializable("coupon_showcase", ShowCouponCase.customer)
                }
                putExtras(bundle)
            }
            "order" -> {
                if (orderId.isNullOrEmpty()) defaultHomeIntent(context)
                else Intent(context, OrderActivity::class.java).apply {
                    putExtra("order_id", orderId)
                    putExtra("page_entrance", ROUTE_CHECKOUT)
                }
            }
            "menu" -> {
                if (restaurantId.isNullOrEmpty()) defaultHomeIntent(context)
                else {
                    // The payload supplies only the id, so the menu receives a Restaurant holding
                    // just that id, as navigateMenuByEntrance also sends.
                    val restaurant = Restaurant(restaurantId)
                    Intent(context, MenuActivity::class.java).apply {
                        val bundle = Bundle().apply {
                            putParcelable("app_menu_restaurant", restaurant)
                            // Here the entrance is the literal "subscription_plan", not a route
                            // path like the other entrances.
                            putString(
                                "page_entrance",
                                "subscription_plan"
                            )
                        }
                        putExtras(bundle)
                    }
                }
            }
            "chat" -> Intent(context, ChatActivity::class.java)
            else -> defaultHomeIntent(context)
        }

    }

    /**
     * Mirrors handleNotificationIntent branch by branch but returns a PendingIntent. Target pages
     * are wrapped by pendingNotifyIntent and fallbacks by defaultHome. Its "chat" branch opens
     * MainActivity with home_notification instead of ChatActivity.
     */
    fun handleNotification(context: Context, data: Map<String, String>): PendingIntent {
        val target = data["page"]
        val restaurantId = data["restaurantId"]
        val orderId = data["orderId"]
        return when (target) {
            "coupon" -> {
                Intent(context, CouponActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        putSerializable("coupon_showcase", ShowCouponCase.customer)
                    }
                    putExtras(bundle)
                }.pendingNotifyIntent(context)
            }
            "order" -> {
                if (orderId.isNullOrEmpty()) context.defaultHome()
                else Intent(context, OrderActivity::class.java).apply {
                    putExtra("order_id", orderId)
                    putExtra("page_entrance", ROUTE_CHECKOUT)
                }.pendingNotifyIntent(context)
            }
            "menu" -> {
                if (restaurantId.isNullOrEmpty()) context.defaultHome()
                else {
                    val restaurant = Restaurant(restaurantId)
                    Intent(context, MenuActivity::class.java).apply {
                        val bundle = Bundle().apply {
                            putParcelable("app_menu_restaurant", restaurant)
                            putString(
                                "page_entrance",
                                "subscription_plan"
                            )
                        }
                        putExtras(bundle)
                    }.pendingNotifyIntent(context)
                }
            }
            "chat" -> context.pendingChatIntent()
            else -> context.defaultHome()
        }

    }

    /**
     * The request code is the millisecond clock cut to an Int, which keeps its low 32 bits and may
     * be negative. Differing codes keep successive chat PendingIntents from matching one another,
     * and FLAG_ONE_SHOT lets each one be sent only once.
     */
    private fun Context.pendingChatIntent(): PendingIntent {
        val home = Intent(this, MainActivity::class.java).apply {
            putExtra("home_notification", true)
        }
        return PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), home,
            PendingIntent.FLAG_ONE_SHOT
        )
    }

    /**
     * Uses the fixed request code 0 with FLAG_ONE_SHOT. Calls with request code 0 and an equal
     * intent resolve to the same PendingIntent while it still exists.
     */
    private fun Context.defaultHome(): PendingIntent =
        PendingIntent.getActivity(this,
            0,
            Intent(this, MainActivity::class.java).apply {
                putExtra("home_dynamic_link", false)
            }, PendingIntent.FLAG_ONE_SHOT
        )

    private fun Intent.pendingNotifyIntent(context: Context): PendingIntent {
        // Created on every call but used only when the app is not in the foreground.
        val home = Intent(context, MainActivity::class.java)

        //  When the app is in the background, the home page is put beneath the target page
        val intents = if (SystemUtils.isAppOnForeground()) arrayOf(this) else {
            // CLEAR_TOP is added to the target only in the background case, where a new home
            // activity is placed below it. In the foreground only the target intent is launched.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            arrayOf(home, this)
        }

        // These pending intents use request code 0, and FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching pending intent that still exists.
        return PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Plain-Intent counterpart of defaultHome, used by handleNotificationIntent for its fallbacks.
     */
    fun defaultHomeIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java).apply {
            putExtra("home_dynamic_link", false)
        }
    }

    /**
     * params travels as a Serializable HashMap under home_notification_data, together with
     * home_notification true. As in pendingChatIntent, the clock-based request code normally
     * differs between calls, so each call usually gets its own PendingIntent.
     */
    fun defaultHomePendingIntent(
        context: Context,
        params: HashMap<String, String>
    ): PendingIntent {
        return PendingIntent.getActivity(context,
            System.currentTimeMillis().toInt(), Intent(context, MainActivity::class.java).apply {
                putExtra("home_dynamic_link", false)
                putExtra("home_notification", true)
                putExtra("home_notification_data", params)
            },
            PendingIntent.FLAG_ONE_SHOT
        )

    }
}
