/*
 * Registers the app group's routes with ARouter. When the router loads this group, loadInto fills
 * the shared route table with one entry per path, each pointing at an activity class, so
 * navigating to a path such as /app/checkout resolves to CheckoutActivity. Every path starts with
 * /app/, matching the group name app passed to each entry. All entries use the same route type and
 * the same trailing arguments, so routes differ only by path and target class. The table belongs
 * to the caller, and this class keeps no state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvanex.app.MainActivity;
import com.alvanex.app.features.address.AddressActivity;
import com.alvanex.app.features.bannerweb.BannerWebActivity;
import com.alvanex.app.features.checkout.CheckoutActivity;
import com.alvanex.app.features.checkout.comment.CommentActivity;
import com.alvanex.app.features.checkout.tips.TipsActivity;
import com.alvanex.app.features.checkout.tips.TipsEnterActivity;
import com.alvanex.app.features.coupon.CouponActivity;
import com.alvanex.app.features.driver.DriverRatingActivity;
import com.alvanex.app.features.login.LoginActivity;
import com.alvanex.app.features.luckymenu.LuckyMenuActivity;
import com.alvanex.app.features.luckymenu.LuckyRecommendActivity;
import com.alvanex.app.features.menu.MenuActivity;
import com.alvanex.app.features.menu.feedback.MenuFeedbackActivity;
import com.alvanex.app.features.menu.options.OptionsActivity;
import com.alvanex.app.features.order.OrderActivity;
import com.alvanex.app.features.payment.PaymentActivity;
import com.alvanex.app.features.payment.PaymentCardActivity;
import com.alvanex.app.features.profile.ProfileActivity;
import com.alvanex.app.features.recommend.RecommendActivity;
import com.alvanex.app.features.reward.RewardSummaryActivity;
import com.alvanex.app.features.settings.FeedbackActivity;
import com.alvanex.app.features.settings.LanguageActivity;
import com.alvanex.app.features.settings.SettingsActivity;
import com.alvanex.app.features.subscription.SubscriptionActivity;
import com.alvanex.app.features.subscription.SubscriptionUpdateActivity;
import com.alvanex.app.features.support.OrderSupportActivity;
import com.alvanex.app.features.support.OrderSupportIssueActivity;
import com.alvanex.app.features.support.chat.ChatActivity;
import com.alvanex.app.restaurant.search.RegionExploreActivity;
import com.alvanex.app.restaurant.search.RestaurantSearchActivity;
import com.alvanex.app.restaurant.submore.RestaurantSubMoreActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Stateless holder of the route list, reached through the IRouteGroup interface. Adding a route
 * takes one more atlas.put line in loadInto, and nothing else here needs to change.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Writes into the map it is given and returns nothing. Map.put replaces any earlier value for
   * the same key, so loading the group twice leaves the table unchanged.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the third argument to RouteMeta.build repeat the same path, so both must be
    // edited together. Otherwise a lookup by key returns metadata naming a different path. The
    // null argument and the two ints -1 and -2147483648 are identical on every line.
    atlas.put("/app/address", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/app/address", "app", null, -1, -2147483648));
    atlas.put("/app/banner/web", RouteMeta.build(RouteType.ACTIVITY, BannerWebActivity.class, "/app/banner/web", "app", null, -1, -2147483648));
    atlas.put("/app/checkout", RouteMeta.build(RouteType.ACTIVITY, CheckoutActivity.class, "/app/checkout", "app", null, -1, -2147483648));
    atlas.put("/app/checkout/comment", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/app/checkout/comment", "app", null, -1, -2147483648));
    atlas.put("/app/checkout/tips", RouteMeta.build(RouteType.ACTIVITY, TipsActivity.class, "/app/checkout/tips", "app", null, -1, -2147483648));
    // Nested paths are separate keys, not children: /app/checkout/tips/enter resolves on its own
    // and does not need /app/checkout/tips to be opened first.
    atlas.put("/app/checkout/tips/enter", RouteMeta.build(RouteType.ACTIVITY, TipsEnterActivity.class, "/app/checkout/tips/enter", "app", null, -1, -2147483648));
    atlas.put("/app/coupon", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/app/coupon", "app", null, -1, -2147483648));
    atlas.put("/app/language", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/app/language", "app", null, -1, -2147483648));
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login", "app", null, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/menu", RouteMeta.build(RouteType.ACTIVITY, MenuActivity.class, "/app/menu", "app", null, -1, -2147483648));
    atlas.put("/app/menu/feedback", RouteMeta.build(RouteType.ACTIVITY, MenuFeedbackActivity.class, "/app/menu/feedback", "app", null, -1, -2147483648));
    atlas.put("/app/menu/options", RouteMeta.build(RouteType.ACTIVITY, OptionsActivity.class, "/app/menu/options", "app", null, -1, -2147483648));
    atlas.put("/app/order", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/app/order", "app", null, -1, -2147483648));
    atlas.put("/app/order/support", RouteMeta.build(RouteType.ACTIVITY, OrderSupportActivity.class, "/app/order/support", "app", null, -1, -2147483648));
    // Path segments do not follow the class's package. This chat screen sits under
    // /app/order/support while its class lives in a support.chat package, so trace a route by its
    // path string.
    atlas.put("/app/order/support/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/order/support/chat", "app", null, -1, -2147483648));
    atlas.put("/app/order/support/issue", RouteMeta.build(RouteType.ACTIVITY, OrderSupportIssueActivity.class, "/app/order/support/issue", "app", null, -1, -2147483648));
    atlas.put("/app/payment", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/app/payment", "app", null, -1, -2147483648));
    atlas.put("/app/payment/card", RouteMeta.build(RouteType.ACTIVITY, PaymentCardActivity.class, "/app/payment/card", "app", null, -1, -2147483648));
    atlas.put("/app/profile", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/app/profile", "app", null, -1, -2147483648));
    atlas.put("/app/profile/driver_rating", RouteMeta.build(RouteType.ACTIVITY, DriverRatingActivity.class, "/app/profile/driver_rating", "app", null, -1, -2147483648));
    atlas.put("/app/recommend", RouteMeta.build(RouteType.ACTIVITY, RecommendActivity.class, "/app/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/region/explore", RouteMeta.build(RouteType.ACTIVITY, RegionExploreActivity.class, "/app/region/explore", "app", null, -1, -2147483648));
    // Keys are matched as exact strings, so /app/restaurant/lucky and
    // /app/restaurant/lucky/recommend are unrelated entries even though one is a prefix of the
    // other.
    atlas.put("/app/restaurant/lucky", RouteMeta.build(RouteType.ACTIVITY, LuckyMenuActivity.class, "/app/restaurant/lucky", "app", null, -1, -2147483648));
    atlas.put("/app/restaurant/lucky/recommend", RouteMeta.build(RouteType.ACTIVITY, LuckyRecommendActivity.class, "/app/restaurant/lucky/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/restaurant/search", RouteMeta.build(RouteType.ACTIVITY, RestaurantSearchActivity.class, "/app/restaurant/search", "app", null, -1, -2147483648));
    atlas.put("/app/restaurant/submore", RouteMeta.build(RouteType.ACTIVITY, RestaurantSubMoreActivity.class, "/app/restaurant/submore", "app", null, -1, -2147483648));
    atlas.put("/app/reward/summary", RouteMeta.build(RouteType.ACTIVITY, RewardSummaryActivity.class, "/app/reward/summary", "app", null, -1, -2147483648));
    atlas.put("/app/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/app/settings", "app", null, -1, -2147483648));
    atlas.put("/app/subscription", RouteMeta.build(RouteType.ACTIVITY, SubscriptionActivity.class, "/app/subscription", "app", null, -1, -2147483648));
    // This path joins its words with an underscore instead of nesting under /app/subscription, so
    // a caller writing /app/subscription/update finds no entry.
    atlas.put("/app/subscription_update", RouteMeta.build(RouteType.ACTIVITY, SubscriptionUpdateActivity.class, "/app/subscription_update", "app", null, -1, -2147483648));
    // The key is /app/user/feedback although the class is in a settings package.
    // /app/menu/feedback above targets a different activity, so the two feedback routes are not
    // interchangeable.
    atlas.put("/app/user/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/user/feedback", "app", null, -1, -2147483648));
  }
}
