package com.alvanex.app.features

/**
 * Route paths, which start with "/app/", and extra keys, named PARAM_, shared between screens.
 * Keys are matched by their string value, so two constants must never share a value, even under
 * different names.
 */
object FeaturePageConst {
    /** 首页 */
    const val PAGE_HOME_MAIN = "/app/main"

    /** 登录 */
    const val PAGE_LOGIN = "/app/login"

    const val PAGE_RECOMMEND = "/app/recommend"

    /** 选择语言 */
    const val PAGE_LANGUAGE = "/app/language"

    /** 搜索附近的商店 */
    const val PAGE_REGION_EXPLORE = "/app/region/explore"

    /** 个人信息 */
    const val PAGE_PROFILE = "/app/profile"

    /** 设置 */
    const val PAGE_SETTINGS = "/app/settings"

    /** 订阅 Alvanex+ */
    const val PAGE_SUBSCRIPTION = "/app/subscription"

    /** 订阅 Alvanex+ 更新模式 */
    const val PAGE_SUBSCRIPTION_UPDATE = "/app/subscription_update"

    /** 列表 */
    const val PAGE_ORDER = "/app/order"

    /**
     * Matched by the value "order". PARAM_ORDER_ID uses "order_id", so the two never collide.
     */
    const val PARAM_ORDER = "order"

    /** 评价骑手 */
    const val PAGE_DRIVER_RATING = "/app/profile/driver_rating"

    /** 跳转用户反馈 */
    const val PAGE_USER_FEEDBACK = "/app/user/feedback"

    /** 地址页 */
    const val PAGE_ADDRESS = "/app/address"

    /** 支付卡片 */
    const val PAGE_PAYMENT_CARD = "/app/payment/card"

    /** 支付方式 */
    const val PAGE_PAYMENT = "/app/payment"

    /** 结账 */
    const val PAGE_CHECKOUT = "/app/checkout"

    /** 结账 事件处理 参数 (地址、支付方式) */
    const val PARAM_PAGE_PAYMENT_HANDLE = "payment_handle"

    /** 结账 事件处理 payment_order (支付方式) */
    const val PARAM_PAGE_PAYMENT_ORDER = "payment_order"

    /** 结账 跳转带支付方式 */
    const val PARAM_PAGE_PAYMENT_SHOWCASE = "payment_showcase"

    /** 结账 跳转带支付方式 */
    const val PARAM_PAGE_PAYMENT_NEW_CARD = "payment_new_card"

    /** 结账 支付失败 跳转带错误信息 */
    const val PARAM_PAGE_ORDER_PAYMENT_ERROR = "order_payment_error"

    const val PARAM_PAGE_COUPON_SHOWCASE = "coupon_showcase"

    /** 折扣券 */
    const val PARAM_PAGE_COUPON_OPTIONS = "coupon_options"

    /** 结账 */
    const val PARAM_PAGE_COUPON_SUBTOTAL = "coupon_subtotal"

    /** 结账 */
    const val PARAM_PAGE_COUPON_SELECTED = "coupon_selected"

    /** 结账 评论页 */
    const val PAGE_CHECKOUT_COMMENT = "/app/checkout/comment"

    /** 结账 评论页 存 */
    const val PARAM_PAGE_CHECKOUT_COMMENT = "checkout_comments"

    /** 结账 小费 */
    const val PAGE_CHECKOUT_TIPS = "/app/checkout/tips"

    /** 结账 小费页 复选框 提示语 */
    const val PARAM_PAGE_CHECKOUT_TIPS_PROMPT = "checkout_tips_prompt"

    /** 结账 小费页 商店 */
    const val PARAM_PAGE_CHECKOUT_TIPS_RESTAURANT = "checkout_tips_restaurant"

    /** 结账 小费页 小费输入框数据 */
    const val PARAM_PAGE_CHECKOUT_TIPS_OPTIONS = "checkout_tips_options"


    /** 结账 小费页 小费输入框可见性和当前下标 */
    const val PARAM_PAGE_CHECKOUT_TIPS_ENTER = "checkout_tips_enter"

    /** 结账 小费页 小费输入框 */
    const val PAGE_CHECKOUT_TIPS_ENTER = "/app/checkout/tips/enter"

    /** 拼单菜单 */
    const val PAGE_MENU = "/app/menu"

    /** 拼单数据key */
    const val PARAM_MENU_GROUP_ID = "app_menu_group_id"

    /** 拼单所属商店key */
    const val PARAM_MENU_RESTAURANT = "app_menu_restaurant"

    /** 拼单所属自提模式 key */
    const val PARAM_DELIVERY_MODE = "app_menu_ship_mode"

    /** 拼单搜索关键字 key */
    const val PARAM_MENU_RESTAURANT_SEARCH_KEYWORD = "app_menu_restaurant_search_keyword"

    /** 位置 */
    const val PARAM_RESTAURANT_LOCATION = "app_menu_location"

    const val PARAM_LOGIN_CHAT = "login_chat"

    /** 拼单 购物车选项 */
    const val PAGE_MENU_OPTIONS = "/app/menu/options"

    /** alvanex chat */
    const val PAGE_MENU_FEEDBACK = "/app/menu/feedback"

    /** 当前商店 key */
    const val PARAM_RESTAURANT = "current_restaurant"

    /** 菜单选项 购物车项 */
    const val PARAM_MENU_OPTIONS_CART = "menu_options_cart"

    /** 菜单选项 商品 */
    const val PARAM_MENU_OPTIONS_FOOD = "menu_options_food"

    /** 菜单选项 商品下标 */
    const val PARAM_MENU_OPTIONS_FOOD_INDEX = "menu_options_food_index"

    /** 菜单选项 原始商品数据 */
    const val PARAM_MENU_OPTIONS_FOOD_ORIGINAL = "menu_options_food_original"

    /** 菜单选项 商品位置信息 */
    const val PARAM_MENU_OPTIONS_POSITION = "menu_options_position"

    /** 支持 聊天记录 */
    const val PAGE_ORDER_SUPPORT_CHAT = "/app/order/support/chat"

    /** 支持 问题 */
    const val PAGE_ORDER_SUPPORT_ISSUE = "/app/order/support/issue"

    /** 支持 issue page param */
    const val PARAM_ORDER_SUPPORT_RULE_ITEM = "order_support_rule_item"

    /** 支持 issue page param */
    const val PARAM_ORDER_SUPPORT_RULE_ITEMS = "order_support_rule_items"

    /** 支持 order page param */
    const val PARAM_ORDER_SUPPORT_ORDER = "order_support_order"

    /** 支持 item page param */
    const val PARAM_ORDER_SUPPORT_ITEMS = "order_support_items"

    /** 支持 param */
    const val PARAM_ORDER_SUPPORT_RULE = "order_support_rule"

    /** 支持 param */
    const val PARAM_ORDER_SUPPORT_RULES = "order_support_rules"

    /** 支持 订单状态 */
    const val PAGE_ORDER_SUPPORT = "/app/order/support"

    /** 支持 订单id */
    const val PARAM_ORDER_ID = "order_id"

    const val PARAM_SUBSCRIPTION_ONLY_SUBSCRIBE = "subscription_only_subscribe"

    /** 订阅列表 回改item  */
    const val PARAM_SUBSCRIPTION_PROFILE_SUBSCRIBE = "subscription_profile_subscribe"

    const val PARAM_SUBSCRIPTION_CUSTOMER = "subscription_customer"

    /** 订阅列表 订阅plan */
    const val PARAM_SUBSCRIPTION_PLAN = "subscription_plan"

    /** 推荐页类型  */
    const val PARAM_RECOMMEND_TYPE = "recommend_type"

    const val PARAM_SEARCH_LOCATION = "search_location"

    /** 区域Id示例（几英里内合集）key */
    const val PARAM_SEARCH_REGION_ID = "search_region_id"

    /** 区域内的英里数范围key */
    const val PARAM_SEARCH_MILES = "search_miles"

    /** 搜索拼单 key */
    const val PAGE_RESTAURANT_SEARCH = "/app/restaurant/search"

    /** 商品描述拼单 key */
    const val PAGE_RESTAURANT_SUBMORE = "/app/restaurant/submore"

    /** 按打开入口区分热门和默认入口 key */
    const val PARAM_PAGE_ENTRANCE = "page_entrance"

    /** lucky推荐页 key */
    const val PAGE_LUCKY_RECOMMEND = "/app/restaurant/lucky/recommend"

    /** lucky飞机 key */
    const val PAGE_LUCKY = "/app/restaurant/lucky"

    /** group size */
    const val PAGE_LUCKY_GROUP_SIZE = "group_size"

    /** 订阅计划接口结果key */
    const val PARAM_HOME_NOTIFICATION_DATA = "home_notification_data"

    /** 判断是否进入过订阅计划key */
    const val PARAM_HOME_NOTIFICATION = "home_notification"

    /** 优惠券页面 key */
    const val PAGE_COUPON = "/app/coupon"

    const val PARAM_BANNER_DATA = "banner_data"

    /** 跳转到自制web页 key */
    const val PAGE_BANNER_WEB = "/app/banner/web"

    /** 跳转到自制web页 url key */
    const val PARAM_BANNER_URL = "banner_url"

    /** 外链 key */
    const val PARAM_HOME_DYNAMIC_LINK = "home_dynamic_link"

    /** 登陆时入口来源 */
    const val PARAM_LAUNCH_ENTRANCE = "launch_entrance"

    /**
     * Result request codes. Each must be unique among the codes one screen can receive, and all
     * stay within 16 bits, as FragmentActivity requires. The declaration order is not numeric:
     * 0x300 and 0x301 appear after 0x309 in this block. For example, 0x208 is 520 in decimal.
     */
    const val REQUEST_CODE_LOGIN = 0x208
    const val REQUEST_CODE_ADDRESS = 0x209
    const val REQUEST_CODE_CHECKOUT = 0x302
    const val REQUEST_CODE_CHECKOUT_COMMENT = 0x303
    const val REQUEST_CODE_CHECKOUT_TIPS = 0x304
    const val REQUEST_CODE_CHECKOUT_TIPS_ENTER = 0x305
    const val REQUEST_CODE_COUPON = 0x306
    const val REQUEST_CODE_PAYMENT = 0x307
    const val REQUEST_CODE_PAYMENT_CARD = 0x308
    const val REQUEST_CODE_RECENT_ORDER = 0x309
    const val REQUEST_CODE_MENU_FEEDBACK = 0x301
    const val REQUEST_CODE_MENU_OPTIONS = 0x300
    const val REQUEST_CODE_SUBSCRIPTION = 0x310
    const val REQUEST_CODE_ORDER_SUPPORT = 0x312
    const val REQUEST_CODE_ORDER_SUPPORT_ISSUE = 0x313
    const val REQUEST_CODE_DRIVER_RATING = 0x311
    /**
     * 0x3091 is 12433 in decimal, unrelated in value to REQUEST_CODE_RECENT_ORDER 0x309 (777), so
     * the two never clash.
     */
    const val REQUEST_CODE_HISTORY_ORDER = 0x3091
    /**
     * 0x3111 is 12561 in decimal, distinct from REQUEST_CODE_DRIVER_RATING 0x311 (785).
     */
    const val REQUEST_CODE_DRIVER_RATING_RESUME = 0x3111

    /** 拼单 商品描述页 恢复滚动位置 key */
    const val PARAM_RESTAURANT_SUBMORE_SCROLL_POSITION = "restaurant_submore_scroll_position"

    /** 拼单 商品描述页 恢复请求 key */
    const val PARAM_RESTAURANT_SUBMORE_REQUEST = "restaurant_submore_request"

    /** 评论骑手数据 */
    const val PARAM_PROFILE_HISTORY_ORDER = "rating_order"

    /** 评论骑手数据源的排序 */
    const val PARAM_PROFILE_ORDER_POSITION = "rating_order_position"
}
