/*
 * Dagger module that generates one AndroidInjector subcomponent for each listed activity through
 * @ContributesAndroidInjector, and names ActivitySubcomponent as a child of whatever component
 * installs it. Dagger keys each generated injector by the method's return type, so the method name
 * plays no part. Activities whose methods list ActivityInjectModel get its ViewModel providers,
 * with the activity instance bound so that the target parameter resolves. The others see only
 * bindings from the enclosing component. An activity missing from this list has no injector
 * factory, so injecting it through dagger.android fails at runtime.
 */
package com.alvanex.app.di.module.ui

import com.alvanex.app.MainActivity
import com.alvanex.app.di.ActivitySubcomponent
import com.alvanex.app.features.address.AddressActivity
import com.alvanex.app.features.bannerweb.BannerWebActivity
import com.alvanex.app.features.checkout.CheckoutActivity
import com.alvanex.app.features.checkout.comment.CommentActivity
import com.alvanex.app.features.checkout.tips.TipsActivity
import com.alvanex.app.features.checkout.tips.TipsEnterActivity
import com.alvanex.app.features.coupon.CouponActivity
import com.alvanex.app.features.driver.DriverRatingActivity
import com.alvanex.app.features.login.LoginActivity
import com.alvanex.app.features.luckymenu.LuckyMenuActivity
import com.alvanex.app.features.luckymenu.LuckyRecommendActivity
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.features.menu.feedback.MenuFeedbackActivity
import com.alvanex.app.features.menu.options.OptionsActivity
import com.alvanex.app.features.menu.preview.MenuMarketPreviewActivity
import com.alvanex.app.features.menu.preview.MenuNormalPreviewActivity
import com.alvanex.app.features.order.OrderActivity
import com.alvanex.app.features.payment.PaymentActivity
import com.alvanex.app.features.payment.PaymentCardActivity
import com.alvanex.app.features.profile.ProfileActivity
import com.alvanex.app.features.recommend.RecommendActivity
import com.alvanex.app.features.reward.RewardSummaryActivity
import com.alvanex.app.features.settings.FeedbackActivity
import com.alvanex.app.features.settings.LanguageActivity
import com.alvanex.app.features.settings.SettingsActivity
import com.alvanex.app.features.subscription.SubscriptionActivity
import com.alvanex.app.features.subscription.SubscriptionUpdateActivity
import com.alvanex.app.features.support.OrderSupportActivity
import com.alvanex.app.features.support.OrderSupportIssueActivity
import com.alvanex.app.features.support.chat.ChatActivity
import com.alvanex.app.restaurant.search.RegionExploreActivity
import com.alvanex.app.restaurant.search.RestaurantSearchActivity
import com.alvanex.app.restaurant.submore.RestaurantSubMoreActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(subcomponents = [(ActivitySubcomponent::class)])
abstract class ActivityModule {

    /**
     * The generated subcomponent binds the AddressActivity instance, which is what satisfies
     * ActivityInjectModel's AddressActivity target. Providers that need other activities stay
     * unrequested here.
     */
    @ContributesAndroidInjector(modules = [ActivityInjectModel::class])
    abstract fun bindAddressActivity(): AddressActivity

    /**
     * Without extra modules, BannerWebActivity can only receive bindings from the enclosing
     * component, such as the REST clients or the DAO.
     */
    @ContributesAndroidInjector
    abstract fun bindBannerWebActivity(): BannerWebActivity


    /**
     * This injector supplies both CheckoutViewModel and the MenuGroupViewModel named
     * CheckoutGroupViewModel, each built over the checkout activity.
     */
    @ContributesAndroidInjector(modules = [ActivityInjectModel::class])
    abstract fun bindCheckoutActivity(): CheckoutActivity

    /**
     * The checkout child screens registered from here down to TipsEnterActivity get no ViewModel
     * providers of their own.
     */
    @ContributesAndroidInjector
    abstract fun bindCommentActivity(): CommentActivity

    @ContributesAndroidInjector
    abstract fun bindTipsActivity(): TipsActivity

    @ContributesAndroidInjector
    abstract fun bindTipsEnterActivity(): TipsEnterActivity

    /**
     * The module is included here so that RestaurantViewModel can resolve with MainActivity as its
     * target.
     */
    @ContributesAndroidInjector(modules = [ActivityInjectModel::class])
    abstract fun bindMainActivity(): MainActivity

    /**
     * The menu injector supplies MenuViewModel and the MenuGroupViewModel named
     * MenuGroupViewModel.
     */
    @ContributesAndroidInjector(modules = [ActivityInjectModel::class])
    abstract fun bindMenuActivity(): MenuActivity

    /**
     * The module is included here so that LoginViewModel can be provided.
     */
    @ContributesAndroidInjector(modules = [ActivityInjectModel::class])
    abstract fun bindLoginActivity(): LoginActivity

    /**
     * OptionsActivity gets no module, so it has no ViewModel from ActivityInjectModel even though
     * it sits under the menu package.
     */
    @ContributesAndroidInjector
    abstract fun bindOptionsActivity(): OptionsActivity

    /**
     * The module is included here so that OrderViewModel can be provided with this activity as its
     * target.
     */
    @ContributesAndroidInjector(modules = [ActivityInjectModel::class])
    abstract fun bindOrderActivity(): OrderActivity

    @ContributesAndroidInjector
    abstract fun bindProfileActivity(): ProfileActivity

    @ContributesAndroidInjector
    abstract fun bindSubscriptionActivity(): SubscriptionActivity

    /**
     * The module is included here so that SettingsViewModel can be provided. The language and
     * feedback screens that follow get only enclosing-component bindings.
     */
    @ContributesAndroidInjector(modules = [ActivityInjectModel::class])
    abstract fun bindSettingsActivity(): SettingsActivity

    @ContributesAndroidInjector
    abstract fun bindLanguageActivity(): LanguageActivity

    @ContributesAndroidInjector
    abstract fun bindFeedbackActivity(): FeedbackActivity

    /**
     * The method name says restaurant, but Dagger registers the return type, which is
     * RestaurantSubMoreActivity.
     */
    @ContributesAndroidInjector
    abstract fun bindRestaurantActivity(): RestaurantSubMoreActivity

    /**
     * The method name says region search, but the injector is registered for
     * RegionExploreActivity.
     */
    @ContributesAndroidInjector
    abstract fun bindRegionSearchActivity(): RegionExploreActivity


    @ContributesAndroidInjector
    abstract fun bindRestaurantSearchActivity(): RestaurantSearchActivity

    /**
     * Both menu preview screens and menu feedback rely only on enclosing-component bindings.
     */
    @ContributesAndroidInjector
    abstract fun bindMenuNormalPreviewActivity(): MenuNormalPreviewActivity

    @ContributesAndroidInjector
    abstract fun bindMenuFeedbackActivity(): MenuFeedbackActivity

    @ContributesAndroidInjector
    abstract fun bindMenuMarketPreviewActivity(): MenuMarketPreviewActivity

    /**
     * The two support screens and the chat screen further down each have their own injector with
     * no extra modules.
     */
    @ContributesAndroidInjector
    abstract fun bindOrderSupportActivity(): OrderSupportActivity

    @ContributesAndroidInjector
    abstract fun bindOrderSupportIssueActivity(): OrderSupportIssueActivity

    /**
     * This registration only lets DriverRatingActivity be injected from the enclosing component.
     */
    @ContributesAndroidInjector
    abstract fun bindDriverRatingActivity(): DriverRatingActivity

    /**
     * The lucky menu and recommendation screens get plain injectors with no ViewModel providers.
     */
    @ContributesAndroidInjector
    abstract fun bindLuckyMenuActivity(): LuckyMenuActivity

    @ContributesAndroidInjector
    abstract fun bindLuckyRecommendActivity(): LuckyRecommendActivity

    @ContributesAndroidInjector
    abstract fun bindRecommendActivity(): RecommendActivity

    /**
     * CouponActivity, like the reward summary below it, is registered without modules.
     */
    @ContributesAndroidInjector
    abstract fun bindCouponActivity(): CouponActivity

    @ContributesAndroidInjector
    abstract fun bindRewardSummaryActivity(): RewardSummaryActivity

    @ContributesAndroidInjector
    abstract fun bindChatActivity(): ChatActivity

    /**
     * The payment screens get plain injectors and see only enclosing-component bindings.
     */
    @ContributesAndroidInjector
    abstract fun bindPaymentActivity(): PaymentActivity

    @ContributesAndroidInjector
    abstract fun bindPaymentCardActivity(): PaymentCardActivity

    /**
     * The subscription update screen is registered separately from SubscriptionActivity, with its
     * own plain injector.
     */
    @ContributesAndroidInjector
    abstract fun bindSubscriptionUpdateActivity(): SubscriptionUpdateActivity


}
