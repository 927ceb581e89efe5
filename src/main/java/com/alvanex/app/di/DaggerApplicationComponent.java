/*
 * Builds the app's dependency graph with Dagger Android: the Builder takes the Application, the
 * constructor wires view-model providers, and inject on the application object installs a
 * DispatchingAndroidInjector that maps 34 activity classes and 3 fragment classes to subcomponent
 * factories. When a screen is injected, the dispatcher looks up its class, creates that screen's
 * subcomponent and calls its inject, which assembles use cases, mappers and view models and hands
 * them to the screen's members injector. Only the ViewModelModule, the Application and the
 * providers set in initialize are shared, and nothing in this class caches results. Call
 * application on the Builder before build.
 */
package com.alvanex.app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.MainActivity;
import com.alvanex.app.AlvanexApplication;
import com.alvanex.app.AlvanexApplication_MembersInjector;
import com.alvanex.app.di.module.DaoModule_Companion_ProvideAddressDaoFactory;
import com.alvanex.app.di.module.RemoteApiModule_Companion_ProvideAuthRestApiFactory;
import com.alvanex.app.di.module.RemoteApiModule_Companion_ProvideRestaurantRestApiFactory;
import com.alvanex.app.di.module.RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideAddressViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideCheckoutGroupViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideCheckoutViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideLoginViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideMenuGroupViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideMenuViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideOrderViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityInjectModel_ProvideSettingsViewModelFactory;
import com.alvanex.app.di.module.ui.ActivityModule_BindAddressActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindBannerWebActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindChatActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindCheckoutActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindCommentActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindCouponActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindDriverRatingActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindFeedbackActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindLanguageActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindLoginActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindLuckyMenuActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindLuckyRecommendActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindMainActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindMenuActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindMenuFeedbackActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindMenuMarketPreviewActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindMenuNormalPreviewActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindOptionsActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindOrderActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindOrderSupportActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindOrderSupportIssueActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindPaymentActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindPaymentCardActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindProfileActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindRecommendActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindRegionSearchActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindRestaurantActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindRestaurantSearchActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindRewardSummaryActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindSettingsActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindSubscriptionActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindSubscriptionUpdateActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindTipsActivity;
import com.alvanex.app.di.module.ui.ActivityModule_BindTipsEnterActivity;
import com.alvanex.app.di.module.ui.FragmentModule;
import com.alvanex.app.di.module.ui.FragmentModule_BindOrderMapFragment;
import com.alvanex.app.di.module.ui.FragmentModule_BindRestaurantFloorFragment;
import com.alvanex.app.di.module.ui.FragmentModule_BindRestaurantPickupFragment;
import com.alvanex.app.di.module.ui.FragmentModule_InjectViewModel_ProvideRestaurantViewModelFactory;
import com.alvanex.app.di.module.ui.FragmentModule_InjectViewModel_ProvideRestaurantViewModelForPickupFactory;
import com.alvanex.app.di.module.ui.ViewModelModule;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideAddressViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideCheckoutViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideLoginViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideLuckyRecommendViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideMenuGroupViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideMenuViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideOrderViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideRestaurantViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideSettingsViewModelFactory;
import com.alvanex.app.di.module.ui.ViewModelModule_ProvideViewModelFactoryFactory;
import com.alvanex.app.features.address.AddressActivity;
import com.alvanex.app.features.address.AddressActivity_MembersInjector;
import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.features.address.AddressViewModel;
import com.alvanex.app.features.address.AddressViewModelFactory;
import com.alvanex.app.features.bannerweb.BannerWebActivity;
import com.alvanex.app.features.checkout.CheckoutActivity;
import com.alvanex.app.features.checkout.CheckoutActivity_MembersInjector;
import com.alvanex.app.features.checkout.CheckoutMapper;
import com.alvanex.app.features.checkout.CheckoutMapper_Factory;
import com.alvanex.app.features.checkout.CheckoutUseCase;
import com.alvanex.app.features.checkout.CheckoutUseCase_Factory;
import com.alvanex.app.features.checkout.CheckoutViewModel;
import com.alvanex.app.features.checkout.comment.CommentActivity;
import com.alvanex.app.features.checkout.tips.TipsActivity;
import com.alvanex.app.features.checkout.tips.TipsActivity_MembersInjector;
import com.alvanex.app.features.checkout.tips.TipsEnterActivity;
import com.alvanex.app.features.checkout.tips.TipsUseCase;
import com.alvanex.app.features.coupon.CouponActivity;
import com.alvanex.app.features.coupon.CouponActivity_MembersInjector;
import com.alvanex.app.features.coupon.CouponUseCase;
import com.alvanex.app.features.coupon.CouponViewModel;
import com.alvanex.app.features.driver.DriverRatingActivity;
import com.alvanex.app.features.driver.DriverRatingActivity_MembersInjector;
import com.alvanex.app.features.driver.DriverRatingUseCase;
import com.alvanex.app.features.login.LoginActivity;
import com.alvanex.app.features.login.LoginActivity_MembersInjector;
import com.alvanex.app.features.login.LoginViewModel;
import com.alvanex.app.features.login.repository.AuthRemoteImpl;
import com.alvanex.app.features.login.repository.AuthRemoteImpl_Factory;
import com.alvanex.app.features.login.repository.AuthUseCase;
import com.alvanex.app.features.login.repository.AuthUseCase_Factory;
import com.alvanex.app.features.luckymenu.LuckyMenuActivity;
import com.alvanex.app.features.luckymenu.LuckyRecommendActivity;
import com.alvanex.app.features.luckymenu.LuckyRecommendActivity_MembersInjector;
import com.alvanex.app.features.luckymenu.LuckyRecommendViewModel;
import com.alvanex.app.features.luckymenu.repository.LuckyRecommendUseCase;
import com.alvanex.app.features.luckymenu.repository.LuckyRecommendUseCase_Factory;
import com.alvanex.app.features.menu.MenuActivity;
import com.alvanex.app.features.menu.MenuActivity_MembersInjector;
import com.alvanex.app.features.menu.MenuGroupUseCase;
import com.alvanex.app.features.menu.MenuGroupUseCase_Factory;
import com.alvanex.app.features.menu.MenuGroupViewModel;
import com.alvanex.app.features.menu.MenuMapper;
import com.alvanex.app.features.menu.MenuMapper_Factory;
import com.alvanex.app.features.menu.MenuUseCase;
import com.alvanex.app.features.menu.MenuUseCase_Factory;
import com.alvanex.app.features.menu.MenuViewModel;
import com.alvanex.app.features.menu.feedback.MenuFeedbackActivity;
import com.alvanex.app.features.menu.feedback.MenuFeedbackActivity_MembersInjector;
import com.alvanex.app.features.menu.feedback.MenuFeedbackUseCase;
import com.alvanex.app.features.menu.options.OptionsActivity;
import com.alvanex.app.features.menu.preview.MenuMarketPreviewActivity;
import com.alvanex.app.features.menu.preview.MenuNormalPreviewActivity;
import com.alvanex.app.features.order.OrderActivity;
import com.alvanex.app.features.order.OrderActivity_MembersInjector;
import com.alvanex.app.features.order.OrderMapFragment;
import com.alvanex.app.features.order.OrderMapper;
import com.alvanex.app.features.order.OrderMapper_Factory;
import com.alvanex.app.features.order.OrderUseCase;
import com.alvanex.app.features.order.OrderUseCase_Factory;
import com.alvanex.app.features.order.OrderViewModel;
import com.alvanex.app.features.payment.PaymentActivity;
import com.alvanex.app.features.payment.PaymentActivity_MembersInjector;
import com.alvanex.app.features.payment.PaymentCardActivity;
import com.alvanex.app.features.payment.PaymentCardActivity_MembersInjector;
import com.alvanex.app.features.payment.PaymentUseCase;
import com.alvanex.app.features.payment.PaymentViewModel;
import com.alvanex.app.features.profile.ProfileActivity;
import com.alvanex.app.features.profile.ProfileActivity_MembersInjector;
import com.alvanex.app.features.profile.ProfileUseCase;
import com.alvanex.app.features.profile.ProfileViewModel;
import com.alvanex.app.features.recommend.RecommendActivity;
import com.alvanex.app.features.recommend.RecommendActivity_MembersInjector;
import com.alvanex.app.features.recommend.RecommendUseCase;
import com.alvanex.app.features.recommend.RecommendViewModel;
import com.alvanex.app.features.reward.RewardSummaryActivity;
import com.alvanex.app.features.reward.RewardSummaryActivity_MembersInjector;
import com.alvanex.app.features.reward.RewardUseCase;
import com.alvanex.app.features.reward.RewardViewModel;
import com.alvanex.app.features.settings.FeedbackActivity;
import com.alvanex.app.features.settings.FeedbackActivity_MembersInjector;
import com.alvanex.app.features.settings.LanguageActivity;
import com.alvanex.app.features.settings.SettingsActivity;
import com.alvanex.app.features.settings.SettingsActivity_MembersInjector;
import com.alvanex.app.features.settings.SettingsViewModel;
import com.alvanex.app.features.subscription.SubscriptionActivity;
import com.alvanex.app.features.subscription.SubscriptionActivity_MembersInjector;
import com.alvanex.app.features.subscription.SubscriptionMapper;
import com.alvanex.app.features.subscription.SubscriptionUpdateActivity;
import com.alvanex.app.features.subscription.SubscriptionUpdateActivity_MembersInjector;
import com.alvanex.app.features.subscription.SubscriptionUseCase;
import com.alvanex.app.features.subscription.SubscriptionViewModel;
import com.alvanex.app.features.support.OrderSupportActivity;
import com.alvanex.app.features.support.OrderSupportActivity_MembersInjector;
import com.alvanex.app.features.support.OrderSupportIssueActivity;
import com.alvanex.app.features.support.OrderSupportIssueActivity_MembersInjector;
import com.alvanex.app.features.support.OrderSupportMapper;
import com.alvanex.app.features.support.OrderSupportUseCase;
import com.alvanex.app.features.support.OrderSupportViewModel;
import com.alvanex.app.features.support.chat.ChatActivity;
import com.alvanex.app.features.support.chat.ChatActivity_MembersInjector;
import com.alvanex.app.restaurant.RestaurantMapper;
import com.alvanex.app.restaurant.RestaurantMapper_Factory;
import com.alvanex.app.restaurant.RestaurantRemoteImpl;
import com.alvanex.app.restaurant.RestaurantRemoteImpl_Factory;
import com.alvanex.app.restaurant.RestaurantUseCase;
import com.alvanex.app.restaurant.RestaurantUseCase_Factory;
import com.alvanex.app.restaurant.home.RestaurantFloorFragment;
import com.alvanex.app.restaurant.home.RestaurantFloorFragment_MembersInjector;
import com.alvanex.app.restaurant.home.RestaurantPickupFragment;
import com.alvanex.app.restaurant.home.RestaurantPickupFragment_MembersInjector;
import com.alvanex.app.restaurant.home.RestaurantViewModel;
import com.alvanex.app.restaurant.search.RegionExploreActivity;
import com.alvanex.app.restaurant.search.RegionExploreActivity_MembersInjector;
import com.alvanex.app.restaurant.search.RestaurantSearchActivity;
import com.alvanex.app.restaurant.search.RestaurantSearchActivity_MembersInjector;
import com.alvanex.app.restaurant.search.RestaurantSearchUseCase;
import com.alvanex.app.restaurant.search.RestaurantSearchViewModel;
import com.alvanex.app.restaurant.submore.RestaurantSubMoreActivity;
import com.alvanex.app.restaurant.submore.RestaurantSubMoreActivity_MembersInjector;
import com.alvanex.app.restaurant.submore.RestaurantSubmoreViewModel;
import com.alvanex.network.executor.LooperThread;
import com.alvanex.network.executor.LooperThread_Factory;
import com.alvanex.network.executor.RxThread;
import com.alvanex.network.executor.RxThread_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Unchecked and raw-type warnings are silenced because the subcomponent factory providers are cast
 * to raw Provider when they go into the class-keyed map, and three provider fields below are
 * declared without a type argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept so that getViewModelProviderFactory can pass this same module on every call; it is the
  // instance the Builder created, and being final it is never replaced after construction.
  private final ViewModelModule viewModelModule;

  // Read later by getAddressDao, so subcomponents created long after construction still reach the
  // Application given to the Builder; it cannot be null because the Builder checks it before
  // constructing the component.
  private final Application application;

  // One provider per injectable screen class, 37 in all counting the three fragment entries below.
  // Each is assigned once in initialize and each get call returns a brand-new factory, so the
  // dispatching map can hold these providers before any screen exists.
  private Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindProfileActivity.ProfileActivitySubcomponent.Factory> profileActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindAddressActivity.AddressActivitySubcomponent.Factory> addressActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindMenuActivity.MenuActivitySubcomponent.Factory> menuActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindOptionsActivity.OptionsActivitySubcomponent.Factory> optionsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindMenuFeedbackActivity.MenuFeedbackActivitySubcomponent.Factory> menuFeedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindCheckoutActivity.CheckoutActivitySubcomponent.Factory> checkoutActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindCommentActivity.CommentActivitySubcomponent.Factory> commentActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindTipsActivity.TipsActivitySubcomponent.Factory> tipsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindTipsEnterActivity.TipsEnterActivitySubcomponent.Factory> tipsEnterActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindCouponActivity.CouponActivitySubcomponent.Factory> couponActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindPaymentActivity.PaymentActivitySubcomponent.Factory> paymentActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindPaymentCardActivity.PaymentCardActivitySubcomponent.Factory> paymentCardActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindOrderActivity.OrderActivitySubcomponent.Factory> orderActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindSubscriptionActivity.SubscriptionActivitySubcomponent.Factory> subscriptionActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindDriverRatingActivity.DriverRatingActivitySubcomponent.Factory> driverRatingActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindSubscriptionUpdateActivity.SubscriptionUpdateActivitySubcomponent.Factory> subscriptionUpdateActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindOrderSupportActivity.OrderSupportActivitySubcomponent.Factory> orderSupportActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindOrderSupportIssueActivity.OrderSupportIssueActivitySubcomponent.Factory> orderSupportIssueActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindChatActivity.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindRestaurantSearchActivity.RestaurantSearchActivitySubcomponent.Factory> restaurantSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindRegionSearchActivity.RegionExploreActivitySubcomponent.Factory> regionExploreActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindBannerWebActivity.BannerWebActivitySubcomponent.Factory> bannerWebActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindRecommendActivity.RecommendActivitySubcomponent.Factory> recommendActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindLanguageActivity.LanguageActivitySubcomponent.Factory> languageActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindRewardSummaryActivity.RewardSummaryActivitySubcomponent.Factory> rewardSummaryActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindRestaurantActivity.RestaurantSubMoreActivitySubcomponent.Factory> restaurantSubMoreActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindLuckyMenuActivity.LuckyMenuActivitySubcomponent.Factory> luckyMenuActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindLuckyRecommendActivity.LuckyRecommendActivitySubcomponent.Factory> luckyRecommendActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindMenuNormalPreviewActivity.MenuNormalPreviewActivitySubcomponent.Factory> menuNormalPreviewActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindMenuMarketPreviewActivity.MenuMarketPreviewActivitySubcomponent.Factory> menuMarketPreviewActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_BindRestaurantFloorFragment.RestaurantFloorFragmentSubcomponent.Factory> restaurantFloorFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_BindOrderMapFragment.OrderMapFragmentSubcomponent.Factory> orderMapFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_BindRestaurantPickupFragment.RestaurantPickupFragmentSubcomponent.Factory> restaurantPickupFragmentSubcomponentFactoryProvider;

  // Nine view-model providers, filled in initialize and keyed by view-model class in
  // getMapOfClassOfAndProviderOfViewModel. They are read nowhere else in this class, so a view
  // model reaches a screen through them only when that screen goes through the
  // ViewModelProvider.Factory path.
  private Provider<ViewModel> provideAddressViewModelProvider;

  private Provider<ViewModel> provideRestaurantViewModelProvider;

  private Provider<ViewModel> provideMenuViewModelProvider;

  private Provider<ViewModel> provideMenuGroupViewModelProvider;

  private Provider<ViewModel> provideLoginViewModelProvider;

  private Provider<ViewModel> provideSettingsViewModelProvider;

  private Provider<ViewModel> provideCheckoutViewModelProvider;

  private Provider<ViewModel> provideOrderViewModelProvider;

  private Provider<ViewModel> provideLuckyRecommendViewModelProvider;

  // Wraps the Application instance as a Provider so DaoModule's factory can take it as a
  // dependency; every get on it hands back that same instance.
  private Provider<Application> applicationProvider;

  // Used while wiring the view model providers in initialize. Subcomponents that build objects
  // directly use the getX helpers instead of these fields. The three raw ones are passed where
  // their bound interface (RestaurantRemote, AuthRepository, PostExecutionThread) is asked for.
  private Provider restaurantRemoteImplProvider;

  private Provider authRemoteImplProvider;

  // Shared by the address, restaurant, login and checkout wiring in initialize, so all four
  // provider chains obtain their AddressDao through DaoModule from the same Application provider.
  private Provider<AddressDao> provideAddressDaoProvider;

  // The ten provider chains in initialize that take a thread all receive this one provider object,
  // built over LooperThread's factory.
  private Provider rxThreadProvider;

  // The use-case providers from here down feed the view-model providers. None is read outside
  // initialize, and each must be assigned before any later create call that takes it.
  private Provider<AuthUseCase> authUseCaseProvider;

  private Provider<MenuGroupUseCase> menuGroupUseCaseProvider;

  private Provider<RestaurantUseCase> restaurantUseCaseProvider;

  private Provider<LuckyRecommendUseCase> luckyRecommendUseCaseProvider;

  private Provider<CheckoutUseCase> checkoutUseCaseProvider;

  private Provider<OrderUseCase> orderUseCaseProvider;

  private Provider<MenuUseCase> menuUseCaseProvider;

  // Private so that the Builder is the way in. It stores the module and Application first and then
  // runs initialize, which assigns every provider field before the component reaches any caller.
  private DaggerApplicationComponent(ViewModelModule viewModelModuleParam,
      Application applicationParam) {
    this.viewModelModule = viewModelModuleParam;
    this.application = applicationParam;
    // initialize works from its parameters rather than the fields, but the fields are already set
    // here, so helpers such as getAddressDao are ready as soon as the constructor returns.
    initialize(viewModelModuleParam, applicationParam);

  }

  // Entry point for callers: returns a new Builder, on which application must be called before
  // build, or build fails.
  public static ApplicationComponent.Builder builder() {
    return new DaggerApplicationComponent.Builder();
  }

  // Builds a fresh 37-entry map from screen class to subcomponent factory provider on every call:
  // 34 activities followed by 3 fragments. Each provider is cast to raw Provider because its
  // declared factory type differs per screen while the map's value type is Provider of
  // AndroidInjector.Factory. Adding a screen takes a field, an assignment in initialize and a put
  // here, and the 37 passed to newMapBuilder is the expected entry count.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(37).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider).put(AddressActivity.class, (Provider) addressActivitySubcomponentFactoryProvider).put(MenuActivity.class, (Provider) menuActivitySubcomponentFactoryProvider).put(OptionsActivity.class, (Provider) optionsActivitySubcomponentFactoryProvider).put(MenuFeedbackActivity.class, (Provider) menuFeedbackActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(CheckoutActivity.class, (Provider) checkoutActivitySubcomponentFactoryProvider).put(CommentActivity.class, (Provider) commentActivitySubcomponentFactoryProvider).put(TipsActivity.class, (Provider) tipsActivitySubcomponentFactoryProvider).put(TipsEnterActivity.class, (Provider) tipsEnterActivitySubcomponentFactoryProvider).put(CouponActivity.class, (Provider) couponActivitySubcomponentFactoryProvider).put(PaymentActivity.class, (Provider) paymentActivitySubcomponentFactoryProvider).put(PaymentCardActivity.class, (Provider) paymentCardActivitySubcomponentFactoryProvider).put(OrderActivity.class, (Provider) orderActivitySubcomponentFactoryProvider).put(SubscriptionActivity.class, (Provider) subscriptionActivitySubcomponentFactoryProvider).put(DriverRatingActivity.class, (Provider) driverRatingActivitySubcomponentFactoryProvider).put(SubscriptionUpdateActivity.class, (Provider) subscriptionUpdateActivitySubcomponentFactoryProvider).put(OrderSupportActivity.class, (Provider) orderSupportActivitySubcomponentFactoryProvider).put(OrderSupportIssueActivity.class, (Provider) orderSupportIssueActivitySubcomponentFactoryProvider).put(ChatActivity.class, (Provider) chatActivitySubcomponentFactoryProvider).put(RestaurantSearchActivity.class, (Provider) restaurantSearchActivitySubcomponentFactoryProvider).put(RegionExploreActivity.class, (Provider) regionExploreActivitySubcomponentFactoryProvider).put(BannerWebActivity.class, (Provider) bannerWebActivitySubcomponentFactoryProvider).put(RecommendActivity.class, (Provider) recommendActivitySubcomponentFactoryProvider).put(LanguageActivity.class, (Provider) languageActivitySubcomponentFactoryProvider).put(RewardSummaryActivity.class, (Provider) rewardSummaryActivitySubcomponentFactoryProvider).put(RestaurantSubMoreActivity.class, (Provider) restaurantSubMoreActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider).put(LuckyMenuActivity.class, (Provider) luckyMenuActivitySubcomponentFactoryProvider).put(LuckyRecommendActivity.class, (Provider) luckyRecommendActivitySubcomponentFactoryProvider).put(MenuNormalPreviewActivity.class, (Provider) menuNormalPreviewActivitySubcomponentFactoryProvider).put(MenuMarketPreviewActivity.class, (Provider) menuMarketPreviewActivitySubcomponentFactoryProvider).put(RestaurantFloorFragment.class, (Provider) restaurantFloorFragmentSubcomponentFactoryProvider).put(OrderMapFragment.class, (Provider) orderMapFragmentSubcomponentFactoryProvider).put(RestaurantPickupFragment.class, (Provider) restaurantPickupFragmentSubcomponentFactoryProvider).build();
  }

  // Returns a new dispatcher per call, built from a freshly assembled class-keyed map plus an
  // empty second map, so the application and each injected fragment get their own dispatcher with
  // identical contents. A class with no entry in the first map cannot be resolved through it.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Assembles the nine view-model providers into a new map on each call. The keys are the classes
  // a ViewModelProvider.Factory is asked for; for example, a request for CheckoutViewModel.class
  // is answered by provideCheckoutViewModelProvider, which builds over the checkout use case, the
  // menu-group use case, a CheckoutMapper and the thread provider.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(AddressViewModel.class, provideAddressViewModelProvider).put(RestaurantViewModel.class, provideRestaurantViewModelProvider).put(MenuViewModel.class, provideMenuViewModelProvider).put(MenuGroupViewModel.class, provideMenuGroupViewModelProvider).put(LoginViewModel.class, provideLoginViewModelProvider).put(SettingsViewModel.class, provideSettingsViewModelProvider).put(CheckoutViewModel.class, provideCheckoutViewModelProvider).put(OrderViewModel.class, provideOrderViewModelProvider).put(LuckyRecommendViewModel.class, provideLuckyRecommendViewModelProvider).build();
  }

  // Passes the module and a new nine-entry map to ViewModelModule, so each call yields a separate
  // factory. Subcomponents call it once per view model they obtain: MenuActivity's injection calls
  // it twice and therefore builds two maps and two factories.
  private ViewModelProvider.Factory getViewModelProviderFactory() {
    return ViewModelModule_ProvideViewModelFactoryFactory.provideViewModelFactory(viewModelModule, getMapOfClassOfAndProviderOfViewModel());
  }

  // Builds a new RestaurantRemoteImpl over the restaurant REST API on each call. Many
  // subcomponents call it, and since every call uses new, no two use cases built through this
  // helper share one remote.
  private RestaurantRemoteImpl getRestaurantRemoteImpl() {
    return new RestaurantRemoteImpl(RemoteApiModule_Companion_ProvideRestaurantRestApiFactory.provideRestaurantRestApi());
  }

  // Same pattern for the auth REST API; reached through getAuthUseCase and through
  // ProfileActivity's use case, with a new AuthRemoteImpl each time.
  private AuthRemoteImpl getAuthRemoteImpl() {
    return new AuthRemoteImpl(RemoteApiModule_Companion_ProvideAuthRestApiFactory.provideAuthRestApi());
  }

  // Goes to DaoModule directly with the stored Application instead of through
  // provideAddressDaoProvider. Its callers are the address, restaurant-search and region-explore
  // subcomponents.
  private AddressDao getAddressDao() {
    return DaoModule_Companion_ProvideAddressDaoFactory.provideAddressDao(application);
  }

  // Returns a new RxThread over a new LooperThread on every call, so each use case and view model
  // built by the helpers and subcomponents gets its own pair rather than a shared thread object.
  private RxThread getRxThread() {
    return new RxThread(new LooperThread());
  }

  // Pairs a new AuthRemoteImpl with a new RxThread. The payment and subscription subcomponents
  // call it, the subscription ones twice in a single injection.
  private AuthUseCase getAuthUseCase() {
    return new AuthUseCase(getAuthRemoteImpl(), getRxThread());
  }

  // Combines the combine API from RemoteApiModule, a new MenuMapper and a new RxThread.
  // OrderActivity's subcomponent is its one caller, reaching it without qualification because that
  // inner class declares no method of this name.
  private MenuGroupUseCase getMenuGroupUseCase() {
    return new MenuGroupUseCase(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), new MenuMapper(), getRxThread());
  }

  // Builds the restaurant use case from a new remote, the combine API, a new RestaurantMapper and
  // a new RxThread; only RestaurantSubMoreActivity's subcomponent calls it.
  private RestaurantUseCase getRestaurantUseCase() {
    return new RestaurantUseCase(getRestaurantRemoteImpl(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), new RestaurantMapper(), getRxThread());
  }

  // Needs only the combine API; LuckyRecommendActivity's subcomponent is the caller, which builds
  // its view model directly around the result.
  private LuckyRecommendUseCase getLuckyRecommendUseCase() {
    return new LuckyRecommendUseCase(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
  }

  // Assigns every provider field. Order matters because each create call receives the current
  // value of the fields it is given, so a provider assigned later would be passed in as null. The
  // 37 factory providers come first since they depend on nothing here, then the DAO, thread,
  // remote and use-case providers, and last the view-model providers built over them.
  private void initialize(final ViewModelModule viewModelModuleParam,
      final Application applicationParam) {
    // Anonymous providers are needed because the subcomponent factories are inner classes that
    // require this component as their outer instance. get builds a new factory every time; the
    // factories have no fields, so discarding them costs nothing.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindLoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.profileActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindProfileActivity.ProfileActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindProfileActivity.ProfileActivitySubcomponent.Factory get() {
        return new ProfileActivitySubcomponentFactory();
      }
    };
    this.addressActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindAddressActivity.AddressActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindAddressActivity.AddressActivitySubcomponent.Factory get() {
        return new AddressActivitySubcomponentFactory();
      }
    };
    this.menuActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindMenuActivity.MenuActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindMenuActivity.MenuActivitySubcomponent.Factory get() {
        return new MenuActivitySubcomponentFactory();
      }
    };
    this.optionsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindOptionsActivity.OptionsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindOptionsActivity.OptionsActivitySubcomponent.Factory get(
          ) {
        return new OptionsActivitySubcomponentFactory();
      }
    };
    this.menuFeedbackActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindMenuFeedbackActivity.MenuFeedbackActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindMenuFeedbackActivity.MenuFeedbackActivitySubcomponent.Factory get(
          ) {
        return new MenuFeedbackActivitySubcomponentFactory();
      }
    };
    this.settingsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory get() {
        return new SettingsActivitySubcomponentFactory();
      }
    };
    this.checkoutActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindCheckoutActivity.CheckoutActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindCheckoutActivity.CheckoutActivitySubcomponent.Factory get() {
        return new CheckoutActivitySubcomponentFactory();
      }
    };
    this.commentActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindCommentActivity.CommentActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindCommentActivity.CommentActivitySubcomponent.Factory get() {
        return new CommentActivitySubcomponentFactory();
      }
    };
    this.tipsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindTipsActivity.TipsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindTipsActivity.TipsActivitySubcomponent.Factory get() {
        return new TipsActivitySubcomponentFactory();
      }
    };
    this.tipsEnterActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindTipsEnterActivity.TipsEnterActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindTipsEnterActivity.TipsEnterActivitySubcomponent.Factory get() {
        return new TipsEnterActivitySubcomponentFactory();
      }
    };
    this.couponActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindCouponActivity.CouponActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindCouponActivity.CouponActivitySubcomponent.Factory get() {
        return new CouponActivitySubcomponentFactory();
      }
    };
    this.paymentActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindPaymentActivity.PaymentActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindPaymentActivity.PaymentActivitySubcomponent.Factory get() {
        return new PaymentActivitySubcomponentFactory();
      }
    };
    this.paymentCardActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindPaymentCardActivity.PaymentCardActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindPaymentCardActivity.PaymentCardActivitySubcomponent.Factory get(
          ) {
        return new PaymentCardActivitySubcomponentFactory();
      }
    };
    this.orderActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindOrderActivity.OrderActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindOrderActivity.OrderActivitySubcomponent.Factory get() {
        return new OrderActivitySubcomponentFactory();
      }
    };
    this.subscriptionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindSubscriptionActivity.SubscriptionActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindSubscriptionActivity.SubscriptionActivitySubcomponent.Factory get(
          ) {
        return new SubscriptionActivitySubcomponentFactory();
      }
    };
    this.driverRatingActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindDriverRatingActivity.DriverRatingActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindDriverRatingActivity.DriverRatingActivitySubcomponent.Factory get(
          ) {
        return new DriverRatingActivitySubcomponentFactory();
      }
    };
    this.subscriptionUpdateActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindSubscriptionUpdateActivity.SubscriptionUpdateActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindSubscriptionUpdateActivity.SubscriptionUpdateActivitySubcomponent.Factory get(
          ) {
        return new SubscriptionUpdateActivitySubcomponentFactory();
      }
    };
    this.orderSupportActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindOrderSupportActivity.OrderSupportActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindOrderSupportActivity.OrderSupportActivitySubcomponent.Factory get(
          ) {
        return new OrderSupportActivitySubcomponentFactory();
      }
    };
    this.orderSupportIssueActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindOrderSupportIssueActivity.OrderSupportIssueActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindOrderSupportIssueActivity.OrderSupportIssueActivitySubcomponent.Factory get(
          ) {
        return new OrderSupportIssueActivitySubcomponentFactory();
      }
    };
    this.chatActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindChatActivity.ChatActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindChatActivity.ChatActivitySubcomponent.Factory get() {
        return new ChatActivitySubcomponentFactory();
      }
    };
    this.restaurantSearchActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindRestaurantSearchActivity.RestaurantSearchActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindRestaurantSearchActivity.RestaurantSearchActivitySubcomponent.Factory get(
          ) {
        return new RestaurantSearchActivitySubcomponentFactory();
      }
    };
    this.regionExploreActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindRegionSearchActivity.RegionExploreActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindRegionSearchActivity.RegionExploreActivitySubcomponent.Factory get(
          ) {
        return new RegionExploreActivitySubcomponentFactory();
      }
    };
    this.bannerWebActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindBannerWebActivity.BannerWebActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindBannerWebActivity.BannerWebActivitySubcomponent.Factory get() {
        return new BannerWebActivitySubcomponentFactory();
      }
    };
    this.recommendActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindRecommendActivity.RecommendActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindRecommendActivity.RecommendActivitySubcomponent.Factory get() {
        return new RecommendActivitySubcomponentFactory();
      }
    };
    this.languageActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindLanguageActivity.LanguageActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindLanguageActivity.LanguageActivitySubcomponent.Factory get() {
        return new LanguageActivitySubcomponentFactory();
      }
    };
    this.rewardSummaryActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindRewardSummaryActivity.RewardSummaryActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindRewardSummaryActivity.RewardSummaryActivitySubcomponent.Factory get(
          ) {
        return new RewardSummaryActivitySubcomponentFactory();
      }
    };
    this.restaurantSubMoreActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindRestaurantActivity.RestaurantSubMoreActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindRestaurantActivity.RestaurantSubMoreActivitySubcomponent.Factory get(
          ) {
        return new RestaurantSubMoreActivitySubcomponentFactory();
      }
    };
    this.feedbackActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Factory get() {
        return new FeedbackActivitySubcomponentFactory();
      }
    };
    this.luckyMenuActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindLuckyMenuActivity.LuckyMenuActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindLuckyMenuActivity.LuckyMenuActivitySubcomponent.Factory get(
          ) {
        return new LuckyMenuActivitySubcomponentFactory();
      }
    };
    this.luckyRecommendActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindLuckyRecommendActivity.LuckyRecommendActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindLuckyRecommendActivity.LuckyRecommendActivitySubcomponent.Factory get(
          ) {
        return new LuckyRecommendActivitySubcomponentFactory();
      }
    };
    this.menuNormalPreviewActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindMenuNormalPreviewActivity.MenuNormalPreviewActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindMenuNormalPreviewActivity.MenuNormalPreviewActivitySubcomponent.Factory get(
          ) {
        return new MenuNormalPreviewActivitySubcomponentFactory();
      }
    };
    this.menuMarketPreviewActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindMenuMarketPreviewActivity.MenuMarketPreviewActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindMenuMarketPreviewActivity.MenuMarketPreviewActivitySubcomponent.Factory get(
          ) {
        return new MenuMarketPreviewActivitySubcomponentFactory();
      }
    };
    // The three fragment entries follow the same shape as the activity ones and go into the same
    // dispatching map; the fragments reached through them receive a dispatcher over this map as
    // their own androidInjector.
    this.restaurantFloorFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_BindRestaurantFloorFragment.RestaurantFloorFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_BindRestaurantFloorFragment.RestaurantFloorFragmentSubcomponent.Factory get(
          ) {
        return new RestaurantFloorFragmentSubcomponentFactory();
      }
    };
    this.orderMapFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_BindOrderMapFragment.OrderMapFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_BindOrderMapFragment.OrderMapFragmentSubcomponent.Factory get() {
        return new OrderMapFragmentSubcomponentFactory();
      }
    };
    this.restaurantPickupFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_BindRestaurantPickupFragment.RestaurantPickupFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_BindRestaurantPickupFragment.RestaurantPickupFragmentSubcomponent.Factory get(
          ) {
        return new RestaurantPickupFragmentSubcomponentFactory();
      }
    };
    // Wraps the Application passed to initialize, which is the same object stored in the
    // application field, so the provider chains and getAddressDao work from one Application.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Placed right after applicationProvider because it takes that provider; the address,
    // restaurant, login and checkout chains below all reuse this one DAO provider.
    this.provideAddressDaoProvider = DaoModule_Companion_ProvideAddressDaoFactory.create(applicationProvider);
    // The first view-model provider; it needs only the module and the DAO provider, both already
    // available at this point.
    this.provideAddressViewModelProvider = ViewModelModule_ProvideAddressViewModelFactory.create(viewModelModuleParam, provideAddressDaoProvider);
    // Thread provider for the chains below; it must precede the restaurant use-case provider, its
    // first consumer.
    this.rxThreadProvider = RxThread_Factory.create(LooperThread_Factory.create());
    // The restaurant, menu, checkout and order use-case providers all take this remote provider,
    // so it has to exist before any of them.
    this.restaurantRemoteImplProvider = RestaurantRemoteImpl_Factory.create(RemoteApiModule_Companion_ProvideRestaurantRestApiFactory.create());
    // Needs the remote, the combine API, a RestaurantMapper factory and the thread provider, all
    // assigned or created above.
    this.restaurantUseCaseProvider = RestaurantUseCase_Factory.create(restaurantRemoteImplProvider, RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.create(), RestaurantMapper_Factory.create(), rxThreadProvider);
    // The restaurant view-model provider takes the thread, restaurant use-case and DAO providers,
    // which are all assigned by now.
    this.provideRestaurantViewModelProvider = ViewModelModule_ProvideRestaurantViewModelFactory.create(viewModelModuleParam, rxThreadProvider, restaurantUseCaseProvider, provideAddressDaoProvider);
    // Menu use case reads from the restaurant remote rather than the combine API, with its own
    // MenuMapper factory.
    this.menuUseCaseProvider = MenuUseCase_Factory.create(restaurantRemoteImplProvider, MenuMapper_Factory.create(), rxThreadProvider);
    // Menu-group use case reads from the combine API; the checkout chain further down also depends
    // on it.
    this.menuGroupUseCaseProvider = MenuGroupUseCase_Factory.create(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.create(), MenuMapper_Factory.create(), rxThreadProvider);
    // The menu view-model provider takes both menu use-case providers, so it must follow them.
    this.provideMenuViewModelProvider = ViewModelModule_ProvideMenuViewModelFactory.create(viewModelModuleParam, menuUseCaseProvider, menuGroupUseCaseProvider, MenuMapper_Factory.create(), rxThreadProvider);
    this.provideMenuGroupViewModelProvider = ViewModelModule_ProvideMenuGroupViewModelFactory.create(viewModelModuleParam, menuGroupUseCaseProvider, MenuMapper_Factory.create());
    // Auth remote over the auth REST API; only the auth use-case provider consumes it.
    this.authRemoteImplProvider = AuthRemoteImpl_Factory.create(RemoteApiModule_Companion_ProvideAuthRestApiFactory.create());
    this.authUseCaseProvider = AuthUseCase_Factory.create(authRemoteImplProvider, rxThreadProvider);
    // Login view model is wired over the DAO and auth use case, so it sits after both.
    this.provideLoginViewModelProvider = ViewModelModule_ProvideLoginViewModelFactory.create(viewModelModuleParam, provideAddressDaoProvider, authUseCaseProvider);
    // Settings view model takes nothing but the combine API, so its position depends on no earlier
    // field besides the module.
    this.provideSettingsViewModelProvider = ViewModelModule_ProvideSettingsViewModelFactory.create(viewModelModuleParam, RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.create());
    // Checkout use case takes the menu-group use-case provider as well as the DAO and remote, so
    // it is placed after the menu wiring.
    this.checkoutUseCaseProvider = CheckoutUseCase_Factory.create(provideAddressDaoProvider, restaurantRemoteImplProvider, menuGroupUseCaseProvider, CheckoutMapper_Factory.create(), rxThreadProvider);
    // The checkout view-model provider reuses the menu-group use-case provider alongside the
    // checkout one.
    this.provideCheckoutViewModelProvider = ViewModelModule_ProvideCheckoutViewModelFactory.create(viewModelModuleParam, checkoutUseCaseProvider, menuGroupUseCaseProvider, CheckoutMapper_Factory.create(), rxThreadProvider);
    // Order use case combines the restaurant remote, the combine API, the thread provider and two
    // mapper factories.
    this.orderUseCaseProvider = OrderUseCase_Factory.create(restaurantRemoteImplProvider, RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.create(), rxThreadProvider, RestaurantMapper_Factory.create(), OrderMapper_Factory.create());
    this.provideOrderViewModelProvider = ViewModelModule_ProvideOrderViewModelFactory.create(viewModelModuleParam, orderUseCaseProvider, rxThreadProvider);
    this.luckyRecommendUseCaseProvider = LuckyRecommendUseCase_Factory.create(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.create());
    // Last assignment: the lucky-recommend view-model provider needs the use-case provider set
    // just before it.
    this.provideLuckyRecommendViewModelProvider = ViewModelModule_ProvideLuckyRecommendViewModelFactory.create(viewModelModuleParam, luckyRecommendUseCaseProvider);
  }

  // Gives the application object a dispatcher over all 37 screen entries, built fresh for this
  // call through its members injector.
  @Override
  public void inject(AlvanexApplication application) {
    injectAlvanexApplication(application);
  }

  private AlvanexApplication injectAlvanexApplication(AlvanexApplication instance) {
    AlvanexApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Every subcomponent factory below has this shape: reject a null screen, then build an
  // implementation tied to that screen. A new factory is made for each dispatcher lookup.
  private final class MainActivitySubcomponentFactory implements ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindMainActivity.MainActivitySubcomponent create(MainActivity instance) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity, so no
      // subcomponent is ever built around null.
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  // Injection here assigns nothing; the subcomponent gives MainActivity an entry in the
  // dispatching map so that a lookup for it finds a factory.
  private final class MainActivitySubcomponentImpl implements ActivityModule_BindMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity instance) {

    }

    @Override
    public void inject(MainActivity mainActivity) {
    }
  }

  // A new ActivityInjectModel is created per LoginActivity, so the module instance lives exactly
  // as long as this subcomponent.
  private final class LoginActivitySubcomponentFactory implements ActivityModule_BindLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindLoginActivity.LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(new ActivityInjectModel(), instance);
    }
  }

  // Keeps the activity given to create and its module so the view-model getter can pass both along
  // on demand.
  private final class LoginActivitySubcomponentImpl implements ActivityModule_BindLoginActivity.LoginActivitySubcomponent {
    private final LoginActivity activity;

    private final ActivityInjectModel activityInjectModel;

    private LoginActivitySubcomponentImpl(ActivityInjectModel activityInjectModelParam,
        LoginActivity activityParam) {

      this.activity = activityParam;
      this.activityInjectModel = activityInjectModelParam;

    }

    /**
     * Obtains LoginViewModel through ActivityInjectModel with a freshly built
     * ViewModelProvider.Factory and the stored activity; in that factory's map
     * LoginViewModel.class resolves to the provider wired over the DAO and auth use case.
     */
    private LoginViewModel getLoginViewModel() {
      return ActivityInjectModel_ProvideLoginViewModelFactory.provideLoginViewModel(activityInjectModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), activity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    /**
     * The view model is obtained with the activity passed to create while the field is set on the
     * instance passed to inject; the dispatcher supplies the same object to both calls.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectLoginViewModel(instance, getLoginViewModel());
      return instance;
    }
  }

  // ProfileActivity needs no module, so the factory passes just the activity.
  private final class ProfileActivitySubcomponentFactory implements ActivityModule_BindProfileActivity.ProfileActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindProfileActivity.ProfileActivitySubcomponent create(ProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileActivitySubcomponentImpl(instance);
    }
  }

  private final class ProfileActivitySubcomponentImpl implements ActivityModule_BindProfileActivity.ProfileActivitySubcomponent {
    private ProfileActivitySubcomponentImpl(ProfileActivity instance) {

    }

    /**
     * ProfileUseCase takes a new restaurant remote, a new auth remote and the combine API; no
     * RxThread is supplied on this path.
     */
    private ProfileUseCase getProfileUseCase() {
      return new ProfileUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), DaggerApplicationComponent.this.getAuthRemoteImpl(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    /**
     * Constructed directly with new rather than through a ViewModelProvider.Factory, so each
     * injection creates a separate ProfileViewModel.
     */
    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(getProfileUseCase());
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  // Address screens get their own ActivityInjectModel, created fresh for each activity.
  private final class AddressActivitySubcomponentFactory implements ActivityModule_BindAddressActivity.AddressActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindAddressActivity.AddressActivitySubcomponent create(AddressActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddressActivitySubcomponentImpl(new ActivityInjectModel(), instance);
    }
  }

  private final class AddressActivitySubcomponentImpl implements ActivityModule_BindAddressActivity.AddressActivitySubcomponent {
    private final AddressActivity activity;

    private final ActivityInjectModel activityInjectModel;

    private AddressActivitySubcomponentImpl(ActivityInjectModel activityInjectModelParam,
        AddressActivity activityParam) {

      this.activity = activityParam;
      this.activityInjectModel = activityInjectModelParam;

    }

    /**
     * AddressViewModelFactory is built over a DAO from getAddressDao, not over the nine-entry
     * view-model map; the map's AddressViewModel entry is a separate path that this screen does
     * not use.
     */
    private AddressViewModelFactory getAddressViewModelFactory() {
      return new AddressViewModelFactory(DaggerApplicationComponent.this.getAddressDao());
    }

    /**
     * Passes this subcomponent's own factory and the stored activity to ActivityInjectModel's
     * address provider.
     */
    private AddressViewModel getAddressViewModel() {
      return ActivityInjectModel_ProvideAddressViewModelFactory.provideAddressViewModel(activityInjectModel, getAddressViewModelFactory(), activity);
    }

    @Override
    public void inject(AddressActivity addressActivity) {
      injectAddressActivity(addressActivity);
    }

    private AddressActivity injectAddressActivity(AddressActivity instance) {
      AddressActivity_MembersInjector.injectAddressViewModel(instance, getAddressViewModel());
      return instance;
    }
  }

  // MenuActivity gets a module instance of its own, like the other screens that obtain view models
  // through ActivityInjectModel.
  private final class MenuActivitySubcomponentFactory implements ActivityModule_BindMenuActivity.MenuActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindMenuActivity.MenuActivitySubcomponent create(MenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MenuActivitySubcomponentImpl(new ActivityInjectModel(), instance);
    }
  }

  private final class MenuActivitySubcomponentImpl implements ActivityModule_BindMenuActivity.MenuActivitySubcomponent {
    private final MenuActivity activity;

    private final ActivityInjectModel activityInjectModel;

    private MenuActivitySubcomponentImpl(ActivityInjectModel activityInjectModelParam,
        MenuActivity activityParam) {

      this.activity = activityParam;
      this.activityInjectModel = activityInjectModelParam;

    }

    /**
     * MenuViewModel comes through the shared map, whose entry combines the menu and menu-group use
     * cases, a MenuMapper and the thread provider.
     */
    private MenuViewModel getMenuViewModel() {
      return ActivityInjectModel_ProvideMenuViewModelFactory.provideMenuViewModel(activityInjectModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), activity);
    }

    /**
     * Makes its own call to getViewModelProviderFactory, so this MenuGroupViewModel is obtained
     * through a different factory instance than MenuViewModel.
     */
    private MenuGroupViewModel getNamedMenuGroupViewModel() {
      return ActivityInjectModel_ProvideMenuGroupViewModelFactory.provideMenuGroupViewModel(activityInjectModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), activity);
    }

    @Override
    public void inject(MenuActivity menuActivity) {
      injectMenuActivity(menuActivity);
    }

    /**
     * Each getter runs independently, so one injection builds two factories and two nine-entry
     * maps before both fields are set.
     */
    private MenuActivity injectMenuActivity(MenuActivity instance) {
      MenuActivity_MembersInjector.injectMenuViewModel(instance, getMenuViewModel());
      MenuActivity_MembersInjector.injectMenuGroupViewModel(instance, getNamedMenuGroupViewModel());
      return instance;
    }
  }

  private final class OptionsActivitySubcomponentFactory implements ActivityModule_BindOptionsActivity.OptionsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindOptionsActivity.OptionsActivitySubcomponent create(OptionsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OptionsActivitySubcomponentImpl(instance);
    }
  }

  // As with MainActivity, inject assigns nothing; the entry only lets the dispatcher resolve
  // OptionsActivity.
  private final class OptionsActivitySubcomponentImpl implements ActivityModule_BindOptionsActivity.OptionsActivitySubcomponent {
    private OptionsActivitySubcomponentImpl(OptionsActivity instance) {

    }

    @Override
    public void inject(OptionsActivity optionsActivity) {
    }
  }

  private final class MenuFeedbackActivitySubcomponentFactory implements ActivityModule_BindMenuFeedbackActivity.MenuFeedbackActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindMenuFeedbackActivity.MenuFeedbackActivitySubcomponent create(MenuFeedbackActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MenuFeedbackActivitySubcomponentImpl(instance);
    }
  }

  private final class MenuFeedbackActivitySubcomponentImpl implements ActivityModule_BindMenuFeedbackActivity.MenuFeedbackActivitySubcomponent {
    private MenuFeedbackActivitySubcomponentImpl(MenuFeedbackActivity instance) {

    }

    /**
     * MenuFeedbackUseCase pairs a new restaurant remote with a new RxThread; built on each call.
     */
    private MenuFeedbackUseCase getMenuFeedbackUseCase() {
      return new MenuFeedbackUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), DaggerApplicationComponent.this.getRxThread());
    }

    @Override
    public void inject(MenuFeedbackActivity menuFeedbackActivity) {
      injectMenuFeedbackActivity(menuFeedbackActivity);
    }

    /**
     * The activity receives a use case directly and no view model.
     */
    private MenuFeedbackActivity injectMenuFeedbackActivity(MenuFeedbackActivity instance) {
      MenuFeedbackActivity_MembersInjector.injectFeedbackUseCase(instance, getMenuFeedbackUseCase());
      return instance;
    }
  }

  private final class SettingsActivitySubcomponentFactory implements ActivityModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindSettingsActivity.SettingsActivitySubcomponent create(SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      // SettingsActivity goes through ActivityInjectModel, whereas FeedbackActivity further down
      // builds its SettingsViewModel with new.
      return new SettingsActivitySubcomponentImpl(new ActivityInjectModel(), instance);
    }
  }

  private final class SettingsActivitySubcomponentImpl implements ActivityModule_BindSettingsActivity.SettingsActivitySubcomponent {
    private final SettingsActivity activity;

    private final ActivityInjectModel activityInjectModel;

    private SettingsActivitySubcomponentImpl(ActivityInjectModel activityInjectModelParam,
        SettingsActivity activityParam) {

      this.activity = activityParam;
      this.activityInjectModel = activityInjectModelParam;

    }

    /**
     * SettingsViewModel.class in the shared map resolves to a provider that takes only the combine
     * API.
     */
    private SettingsViewModel getSettingsViewModel() {
      return ActivityInjectModel_ProvideSettingsViewModelFactory.provideSettingsViewModel(activityInjectModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), activity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectSettingsViewModel(instance, getSettingsViewModel());
      return instance;
    }
  }

  private final class CheckoutActivitySubcomponentFactory implements ActivityModule_BindCheckoutActivity.CheckoutActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindCheckoutActivity.CheckoutActivitySubcomponent create(CheckoutActivity instance) {
      Preconditions.checkNotNull(instance);
      // Checkout also uses a fresh ActivityInjectModel, needed by both of its view-model getters.
      return new CheckoutActivitySubcomponentImpl(new ActivityInjectModel(), instance);
    }
  }

  private final class CheckoutActivitySubcomponentImpl implements ActivityModule_BindCheckoutActivity.CheckoutActivitySubcomponent {
    private final CheckoutActivity activity;

    private final ActivityInjectModel activityInjectModel;

    private CheckoutActivitySubcomponentImpl(ActivityInjectModel activityInjectModelParam,
        CheckoutActivity activityParam) {

      this.activity = activityParam;
      this.activityInjectModel = activityInjectModelParam;

    }

    /**
     * Checkout view model comes through the shared map's checkout entry.
     */
    private CheckoutViewModel getCheckoutViewModel() {
      return ActivityInjectModel_ProvideCheckoutViewModelFactory.provideCheckoutViewModel(activityInjectModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), activity);
    }

    /**
     * Uses ActivityInjectModel's checkout-group provider, which still yields a MenuGroupViewModel,
     * through its own newly built factory.
     */
    private MenuGroupViewModel getNamedMenuGroupViewModel() {
      return ActivityInjectModel_ProvideCheckoutGroupViewModelFactory.provideCheckoutGroupViewModel(activityInjectModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), activity);
    }

    /**
     * PaymentUseCase is built over a new restaurant remote, the combine API and a new RxThread.
     */
    private PaymentUseCase getPaymentUseCase() {
      return new PaymentUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), DaggerApplicationComponent.this.getRxThread());
    }

    @Override
    public void inject(CheckoutActivity checkoutActivity) {
      injectCheckoutActivity(checkoutActivity);
    }

    /**
     * Four fields are set in turn: the checkout view model, the menu-group view model, a new
     * CheckoutMapper and a payment use case. Because the mapper is created right here with new, it
     * is a distinct object from anything inside the two view models.
     */
    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      CheckoutActivity_MembersInjector.injectCheckoutViewModel(instance, getCheckoutViewModel());
      CheckoutActivity_MembersInjector.injectMenuGroupViewModel(instance, getNamedMenuGroupViewModel());
      CheckoutActivity_MembersInjector.injectCheckoutMapper(instance, new CheckoutMapper());
      CheckoutActivity_MembersInjector.injectPaymentUseCase(instance, getPaymentUseCase());
      return instance;
    }
  }

  private final class CommentActivitySubcomponentFactory implements ActivityModule_BindCommentActivity.CommentActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindCommentActivity.CommentActivitySubcomponent create(CommentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CommentActivitySubcomponentImpl(instance);
    }
  }

  // CommentActivity gets an empty inject; the subcomponent exists for its dispatcher entry.
  private final class CommentActivitySubcomponentImpl implements ActivityModule_BindCommentActivity.CommentActivitySubcomponent {
    private CommentActivitySubcomponentImpl(CommentActivity instance) {

    }

    @Override
    public void inject(CommentActivity commentActivity) {
    }
  }

  private final class TipsActivitySubcomponentFactory implements ActivityModule_BindTipsActivity.TipsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindTipsActivity.TipsActivitySubcomponent create(TipsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TipsActivitySubcomponentImpl(instance);
    }
  }

  private final class TipsActivitySubcomponentImpl implements ActivityModule_BindTipsActivity.TipsActivitySubcomponent {
    private TipsActivitySubcomponentImpl(TipsActivity instance) {

    }

    /**
     * TipsUseCase wraps only a new CheckoutMapper; it takes no remote API and no thread.
     */
    private TipsUseCase getTipsUseCase() {
      return new TipsUseCase(new CheckoutMapper());
    }

    @Override
    public void inject(TipsActivity tipsActivity) {
      injectTipsActivity(tipsActivity);
    }

    /**
     * The use case is set on the activity directly rather than through a view model.
     */
    private TipsActivity injectTipsActivity(TipsActivity instance) {
      TipsActivity_MembersInjector.injectTipsUseCase(instance, getTipsUseCase());
      return instance;
    }
  }

  private final class TipsEnterActivitySubcomponentFactory implements ActivityModule_BindTipsEnterActivity.TipsEnterActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindTipsEnterActivity.TipsEnterActivitySubcomponent create(TipsEnterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TipsEnterActivitySubcomponentImpl(instance);
    }
  }

  // TipsEnterActivity's inject is empty, like the other screens whose subcomponent only backs a
  // map entry.
  private final class TipsEnterActivitySubcomponentImpl implements ActivityModule_BindTipsEnterActivity.TipsEnterActivitySubcomponent {
    private TipsEnterActivitySubcomponentImpl(TipsEnterActivity instance) {

    }

    @Override
    public void inject(TipsEnterActivity tipsEnterActivity) {
    }
  }

  private final class CouponActivitySubcomponentFactory implements ActivityModule_BindCouponActivity.CouponActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindCouponActivity.CouponActivitySubcomponent create(CouponActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CouponActivitySubcomponentImpl(instance);
    }
  }

  private final class CouponActivitySubcomponentImpl implements ActivityModule_BindCouponActivity.CouponActivitySubcomponent {
    private CouponActivitySubcomponentImpl(CouponActivity instance) {

    }

    /**
     * Coupon use case over a new restaurant remote and a new RxThread.
     */
    private CouponUseCase getCouponUseCase() {
      return new CouponUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), DaggerApplicationComponent.this.getRxThread());
    }

    /**
     * The view model receives its own RxThread, separate from the one inside the coupon use case,
     * so one injection creates two RxThread instances.
     */
    private CouponViewModel getCouponViewModel() {
      return new CouponViewModel(DaggerApplicationComponent.this.getRxThread(), getCouponUseCase());
    }

    @Override
    public void inject(CouponActivity couponActivity) {
      injectCouponActivity(couponActivity);
    }

    /**
     * One field is set, the view model built just above; nothing else reaches CouponActivity
     * through injection.
     */
    private CouponActivity injectCouponActivity(CouponActivity instance) {
      CouponActivity_MembersInjector.injectViewModel(instance, getCouponViewModel());
      return instance;
    }
  }

  private final class PaymentActivitySubcomponentFactory implements ActivityModule_BindPaymentActivity.PaymentActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindPaymentActivity.PaymentActivitySubcomponent create(PaymentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PaymentActivitySubcomponentImpl(instance);
    }
  }

  private final class PaymentActivitySubcomponentImpl implements ActivityModule_BindPaymentActivity.PaymentActivitySubcomponent {
    private PaymentActivitySubcomponentImpl(PaymentActivity instance) {

    }

    /**
     * SubscriptionUseCase combines a new restaurant remote, a new AuthUseCase (which carries its
     * own RxThread) and another new RxThread.
     */
    private SubscriptionUseCase getSubscriptionUseCase() {
      return new SubscriptionUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), DaggerApplicationComponent.this.getAuthUseCase(), DaggerApplicationComponent.this.getRxThread());
    }

    /**
     * Identical in construction to the checkout subcomponent's PaymentUseCase; each call produces
     * a new instance.
     */
    private PaymentUseCase getPaymentUseCase() {
      return new PaymentUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), DaggerApplicationComponent.this.getRxThread());
    }

    /**
     * Counting threads for one injection: this getter creates one RxThread directly, two inside
     * the subscription use case and one inside its payment use case, and the injection step below
     * adds a fifth.
     */
    private PaymentViewModel getPaymentViewModel() {
      return new PaymentViewModel(DaggerApplicationComponent.this.getRxThread(), getSubscriptionUseCase(), getPaymentUseCase());
    }

    @Override
    public void inject(PaymentActivity paymentActivity) {
      injectPaymentActivity(paymentActivity);
    }

    /**
     * getPaymentUseCase runs a second time for the field set here, so the activity's
     * PaymentUseCase is a different object from the one held by its PaymentViewModel.
     */
    private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
      PaymentActivity_MembersInjector.injectPaymentViewModel(instance, getPaymentViewModel());
      PaymentActivity_MembersInjector.injectPaymentUseCase(instance, getPaymentUseCase());
      return instance;
    }
  }

  private final class PaymentCardActivitySubcomponentFactory implements ActivityModule_BindPaymentCardActivity.PaymentCardActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindPaymentCardActivity.PaymentCardActivitySubcomponent create(PaymentCardActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PaymentCardActivitySubcomponentImpl(instance);
    }
  }

  private final class PaymentCardActivitySubcomponentImpl implements ActivityModule_BindPaymentCardActivity.PaymentCardActivitySubcomponent {
    private PaymentCardActivitySubcomponentImpl(PaymentCardActivity instance) {

    }

    /**
     * Same wiring as PaymentActivity's subcomponent: new remote, new AuthUseCase and new RxThread
     * per call.
     */
    private SubscriptionUseCase getSubscriptionUseCase() {
      return new SubscriptionUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), DaggerApplicationComponent.this.getAuthUseCase(), DaggerApplicationComponent.this.getRxThread());
    }

    private PaymentUseCase getPaymentUseCase() {
      return new PaymentUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), DaggerApplicationComponent.this.getRxThread());
    }

    /**
     * Built exactly as for PaymentActivity, giving PaymentCardActivity its own PaymentViewModel
     * per injection.
     */
    private PaymentViewModel getPaymentViewModel() {
      return new PaymentViewModel(DaggerApplicationComponent.this.getRxThread(), getSubscriptionUseCase(), getPaymentUseCase());
    }

    @Override
    public void inject(PaymentCardActivity paymentCardActivity) {
      injectPaymentCardActivity(paymentCardActivity);
    }

    /**
     * As with PaymentActivity, the injected PaymentUseCase and the one inside the view model are
     * two separate instances.
     */
    private PaymentCardActivity injectPaymentCardActivity(PaymentCardActivity instance) {
      PaymentCardActivity_MembersInjector.injectPaymentViewModel(instance, getPaymentViewModel());
      PaymentCardActivity_MembersInjector.injectPaymentUseCase(instance, getPaymentUseCase());
      return instance;
    }
  }

  private final class OrderActivitySubcomponentFactory implements ActivityModule_BindOrderActivity.OrderActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindOrderActivity.OrderActivitySubcomponent create(OrderActivity instance) {
      Preconditions.checkNotNull(instance);
      // OrderActivity uses a fresh ActivityInjectModel for its view-model lookup.
      return new OrderActivitySubcomponentImpl(new ActivityInjectModel(), instance);
    }
  }

  private final class OrderActivitySubcomponentImpl implements ActivityModule_BindOrderActivity.OrderActivitySubcomponent {
    private final OrderActivity activity;

    private final ActivityInjectModel activityInjectModel;

    private OrderActivitySubcomponentImpl(ActivityInjectModel activityInjectModelParam,
        OrderActivity activityParam) {

      this.activity = activityParam;
      this.activityInjectModel = activityInjectModelParam;

    }

    /**
     * OrderViewModel.class resolves in the shared map to a provider over the order use case and
     * the thread provider.
     */
    private OrderViewModel getOrderViewModel() {
      return ActivityInjectModel_ProvideOrderViewModelFactory.provideOrderViewModel(activityInjectModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), activity);
    }

    @Override
    public void inject(OrderActivity orderActivity) {
      injectOrderActivity(orderActivity);
    }

    /**
     * Sets three fields: the view model, a new OrderMapper and a MenuGroupUseCase from the outer
     * component's helper, which brings its own MenuMapper and RxThread.
     */
    private OrderActivity injectOrderActivity(OrderActivity instance) {
      OrderActivity_MembersInjector.injectOrderViewModel(instance, getOrderViewModel());
      OrderActivity_MembersInjector.injectOrderMapper(instance, new OrderMapper());
      OrderActivity_MembersInjector.injectMenuGroupUseCase(instance, getMenuGroupUseCase());
      return instance;
    }
  }

  private final class SubscriptionActivitySubcomponentFactory implements ActivityModule_BindSubscriptionActivity.SubscriptionActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindSubscriptionActivity.SubscriptionActivitySubcomponent create(SubscriptionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SubscriptionActivitySubcomponentImpl(instance);
    }
  }

  private final class SubscriptionActivitySubcomponentImpl implements ActivityModule_BindSubscriptionActivity.SubscriptionActivitySubcomponent {
    private SubscriptionActivitySubcomponentImpl(SubscriptionActivity instance) {

    }

    /**
     * Constructed like the payment subcomponents' subscription use case, with its own AuthUseCase
     * inside.
     */
    private SubscriptionUseCase getSubscriptionUseCase() {
      return new SubscriptionUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), DaggerApplicationComponent.this.getAuthUseCase(), DaggerApplicationComponent.this.getRxThread());
    }

    /**
     * The view model gets a second, separate AuthUseCase besides the one inside its subscription
     * use case: two AuthUseCase and three RxThread instances from this getter alone.
     */
    private SubscriptionViewModel getSubscriptionViewModel() {
      return new SubscriptionViewModel(getSubscriptionUseCase(), DaggerApplicationComponent.this.getAuthUseCase());
    }

    /**
     * Adds a fourth RxThread to the injection through the payment use case.
     */
    private PaymentUseCase getPaymentUseCase() {
      return new PaymentUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), DaggerApplicationComponent.this.getRxThread());
    }

    @Override
    public void inject(SubscriptionActivity subscriptionActivity) {
      injectSubscriptionActivity(subscriptionActivity);
    }

    /**
     * Sets the view model, a new SubscriptionMapper and a payment use case, in that order.
     */
    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      SubscriptionActivity_MembersInjector.injectSubscriptionViewModel(instance, getSubscriptionViewModel());
      SubscriptionActivity_MembersInjector.injectMapper(instance, new SubscriptionMapper());
      SubscriptionActivity_MembersInjector.injectPaymentUseCase(instance, getPaymentUseCase());
      return instance;
    }
  }

  private final class DriverRatingActivitySubcomponentFactory implements ActivityModule_BindDriverRatingActivity.DriverRatingActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindDriverRatingActivity.DriverRatingActivitySubcomponent create(DriverRatingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DriverRatingActivitySubcomponentImpl(instance);
    }
  }

  private final class DriverRatingActivitySubcomponentImpl implements ActivityModule_BindDriverRatingActivity.DriverRatingActivitySubcomponent {
    private DriverRatingActivitySubcomponentImpl(DriverRatingActivity instance) {

    }

    /**
     * DriverRatingUseCase needs only the combine API.
     */
    private DriverRatingUseCase getDriverRatingUseCase() {
      return new DriverRatingUseCase(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    @Override
    public void inject(DriverRatingActivity driverRatingActivity) {
      injectDriverRatingActivity(driverRatingActivity);
    }

    /**
     * The use case is the only field set on DriverRatingActivity.
     */
    private DriverRatingActivity injectDriverRatingActivity(DriverRatingActivity instance) {
      DriverRatingActivity_MembersInjector.injectUseCase(instance, getDriverRatingUseCase());
      return instance;
    }
  }

  private final class SubscriptionUpdateActivitySubcomponentFactory implements ActivityModule_BindSubscriptionUpdateActivity.SubscriptionUpdateActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindSubscriptionUpdateActivity.SubscriptionUpdateActivitySubcomponent create(SubscriptionUpdateActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SubscriptionUpdateActivitySubcomponentImpl(instance);
    }
  }

  // Wiring here repeats SubscriptionActivity's subcomponent exactly, with separate instances per
  // injection.
  private final class SubscriptionUpdateActivitySubcomponentImpl implements ActivityModule_BindSubscriptionUpdateActivity.SubscriptionUpdateActivitySubcomponent {
    private SubscriptionUpdateActivitySubcomponentImpl(SubscriptionUpdateActivity instance) {

    }

    private SubscriptionUseCase getSubscriptionUseCase() {
      return new SubscriptionUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), DaggerApplicationComponent.this.getAuthUseCase(), DaggerApplicationComponent.this.getRxThread());
    }

    /**
     * As for SubscriptionActivity, this view model holds two distinct AuthUseCase objects: one
     * directly and one inside its subscription use case.
     */
    private SubscriptionViewModel getSubscriptionViewModel() {
      return new SubscriptionViewModel(getSubscriptionUseCase(), DaggerApplicationComponent.this.getAuthUseCase());
    }

    private PaymentUseCase getPaymentUseCase() {
      return new PaymentUseCase(DaggerApplicationComponent.this.getRestaurantRemoteImpl(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), DaggerApplicationComponent.this.getRxThread());
    }

    @Override
    public void inject(SubscriptionUpdateActivity subscriptionUpdateActivity) {
      injectSubscriptionUpdateActivity(subscriptionUpdateActivity);
    }

    /**
     * Sets the same three fields as SubscriptionActivity: view model, a new SubscriptionMapper and
     * a payment use case.
     */
    private SubscriptionUpdateActivity injectSubscriptionUpdateActivity(
        SubscriptionUpdateActivity instance) {
      SubscriptionUpdateActivity_MembersInjector.injectSubscriptionViewModel(instance, getSubscriptionViewModel());
      SubscriptionUpdateActivity_MembersInjector.injectMapper(instance, new SubscriptionMapper());
      SubscriptionUpdateActivity_MembersInjector.injectPaymentUseCase(instance, getPaymentUseCase());
      return instance;
    }
  }

  private final class OrderSupportActivitySubcomponentFactory implements ActivityModule_BindOrderSupportActivity.OrderSupportActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindOrderSupportActivity.OrderSupportActivitySubcomponent create(OrderSupportActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OrderSupportActivitySubcomponentImpl(instance);
    }
  }

  private final class OrderSupportActivitySubcomponentImpl implements ActivityModule_BindOrderSupportActivity.OrderSupportActivitySubcomponent {
    private OrderSupportActivitySubcomponentImpl(OrderSupportActivity instance) {

    }

    /**
     * OrderSupportUseCase takes a new OrderSupportMapper and the combine API; no thread is passed.
     */
    private OrderSupportUseCase getOrderSupportUseCase() {
      return new OrderSupportUseCase(new OrderSupportMapper(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    @Override
    public void inject(OrderSupportActivity orderSupportActivity) {
      injectOrderSupportActivity(orderSupportActivity);
    }

    /**
     * OrderSupportActivity receives the use case itself, not a view model.
     */
    private OrderSupportActivity injectOrderSupportActivity(OrderSupportActivity instance) {
      OrderSupportActivity_MembersInjector.injectUseCase(instance, getOrderSupportUseCase());
      return instance;
    }
  }

  private final class OrderSupportIssueActivitySubcomponentFactory implements ActivityModule_BindOrderSupportIssueActivity.OrderSupportIssueActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindOrderSupportIssueActivity.OrderSupportIssueActivitySubcomponent create(OrderSupportIssueActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OrderSupportIssueActivitySubcomponentImpl(instance);
    }
  }

  private final class OrderSupportIssueActivitySubcomponentImpl implements ActivityModule_BindOrderSupportIssueActivity.OrderSupportIssueActivitySubcomponent {
    private OrderSupportIssueActivitySubcomponentImpl(OrderSupportIssueActivity instance) {

    }

    private OrderSupportUseCase getOrderSupportUseCase() {
      return new OrderSupportUseCase(new OrderSupportMapper(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    /**
     * Wraps a new support use case; OrderSupportIssueActivity is the screen here that gets a
     * support view model rather than the use case.
     */
    private OrderSupportViewModel getOrderSupportViewModel() {
      return new OrderSupportViewModel(getOrderSupportUseCase());
    }

    @Override
    public void inject(OrderSupportIssueActivity orderSupportIssueActivity) {
      injectOrderSupportIssueActivity(orderSupportIssueActivity);
    }

    private OrderSupportIssueActivity injectOrderSupportIssueActivity(
        OrderSupportIssueActivity instance) {
      // One field is set; the view model is built with new on each injection.
      OrderSupportIssueActivity_MembersInjector.injectSupportViewModel(instance, getOrderSupportViewModel());
      return instance;
    }
  }

  private final class ChatActivitySubcomponentFactory implements ActivityModule_BindChatActivity.ChatActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindChatActivity.ChatActivitySubcomponent create(ChatActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChatActivitySubcomponentImpl(instance);
    }
  }

  private final class ChatActivitySubcomponentImpl implements ActivityModule_BindChatActivity.ChatActivitySubcomponent {
    private ChatActivitySubcomponentImpl(ChatActivity instance) {

    }

    /**
     * ChatActivity builds its own OrderSupportUseCase in the same way as the two support screens,
     * so none of the three shares one.
     */
    private OrderSupportUseCase getOrderSupportUseCase() {
      return new OrderSupportUseCase(new OrderSupportMapper(), RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.injectUseCase(instance, getOrderSupportUseCase());
      return instance;
    }
  }

  private final class RestaurantSearchActivitySubcomponentFactory implements ActivityModule_BindRestaurantSearchActivity.RestaurantSearchActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindRestaurantSearchActivity.RestaurantSearchActivitySubcomponent create(RestaurantSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RestaurantSearchActivitySubcomponentImpl(instance);
    }
  }

  private final class RestaurantSearchActivitySubcomponentImpl implements ActivityModule_BindRestaurantSearchActivity.RestaurantSearchActivitySubcomponent {
    private RestaurantSearchActivitySubcomponentImpl(RestaurantSearchActivity instance) {

    }

    /**
     * RestaurantSearchUseCase combines the combine API, a DAO from getAddressDao and a new
     * RestaurantMapper.
     */
    private RestaurantSearchUseCase getRestaurantSearchUseCase() {
      return new RestaurantSearchUseCase(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), DaggerApplicationComponent.this.getAddressDao(), new RestaurantMapper());
    }

    /**
     * Built directly with new around the search use case, without the shared view-model map.
     */
    private RestaurantSearchViewModel getRestaurantSearchViewModel() {
      return new RestaurantSearchViewModel(getRestaurantSearchUseCase());
    }

    @Override
    public void inject(RestaurantSearchActivity restaurantSearchActivity) {
      injectRestaurantSearchActivity(restaurantSearchActivity);
    }

    private RestaurantSearchActivity injectRestaurantSearchActivity(
        RestaurantSearchActivity instance) {
      RestaurantSearchActivity_MembersInjector.injectViewModel(instance, getRestaurantSearchViewModel());
      return instance;
    }
  }

  private final class RegionExploreActivitySubcomponentFactory implements ActivityModule_BindRegionSearchActivity.RegionExploreActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindRegionSearchActivity.RegionExploreActivitySubcomponent create(RegionExploreActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RegionExploreActivitySubcomponentImpl(instance);
    }
  }

  private final class RegionExploreActivitySubcomponentImpl implements ActivityModule_BindRegionSearchActivity.RegionExploreActivitySubcomponent {
    private RegionExploreActivitySubcomponentImpl(RegionExploreActivity instance) {

    }

    /**
     * RegionExploreActivity is wired exactly like RestaurantSearchActivity, down to the same use
     * case and view-model types.
     */
    private RestaurantSearchUseCase getRestaurantSearchUseCase() {
      return new RestaurantSearchUseCase(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi(), DaggerApplicationComponent.this.getAddressDao(), new RestaurantMapper());
    }

    private RestaurantSearchViewModel getRestaurantSearchViewModel() {
      return new RestaurantSearchViewModel(getRestaurantSearchUseCase());
    }

    @Override
    public void inject(RegionExploreActivity regionExploreActivity) {
      injectRegionExploreActivity(regionExploreActivity);
    }

    /**
     * The region screen receives a RestaurantSearchViewModel, the same type the search screen
     * gets, as a separate instance.
     */
    private RegionExploreActivity injectRegionExploreActivity(RegionExploreActivity instance) {
      RegionExploreActivity_MembersInjector.injectViewModel(instance, getRestaurantSearchViewModel());
      return instance;
    }
  }

  private final class BannerWebActivitySubcomponentFactory implements ActivityModule_BindBannerWebActivity.BannerWebActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindBannerWebActivity.BannerWebActivitySubcomponent create(BannerWebActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BannerWebActivitySubcomponentImpl(instance);
    }
  }

  // BannerWebActivity's inject assigns nothing; its subcomponent only gives the dispatcher
  // something to find.
  private final class BannerWebActivitySubcomponentImpl implements ActivityModule_BindBannerWebActivity.BannerWebActivitySubcomponent {
    private BannerWebActivitySubcomponentImpl(BannerWebActivity instance) {

    }

    @Override
    public void inject(BannerWebActivity bannerWebActivity) {
    }
  }

  private final class RecommendActivitySubcomponentFactory implements ActivityModule_BindRecommendActivity.RecommendActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindRecommendActivity.RecommendActivitySubcomponent create(RecommendActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RecommendActivitySubcomponentImpl(instance);
    }
  }

  private final class RecommendActivitySubcomponentImpl implements ActivityModule_BindRecommendActivity.RecommendActivitySubcomponent {
    private RecommendActivitySubcomponentImpl(RecommendActivity instance) {

    }

    /**
     * RecommendUseCase needs only the combine API.
     */
    private RecommendUseCase getRecommendUseCase() {
      return new RecommendUseCase(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    /**
     * A new RecommendViewModel per injection, built directly around the use case.
     */
    private RecommendViewModel getRecommendViewModel() {
      return new RecommendViewModel(getRecommendUseCase());
    }

    @Override
    public void inject(RecommendActivity recommendActivity) {
      injectRecommendActivity(recommendActivity);
    }

    private RecommendActivity injectRecommendActivity(RecommendActivity instance) {
      RecommendActivity_MembersInjector.injectRecommendViewModel(instance, getRecommendViewModel());
      return instance;
    }
  }

  private final class LanguageActivitySubcomponentFactory implements ActivityModule_BindLanguageActivity.LanguageActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindLanguageActivity.LanguageActivitySubcomponent create(LanguageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LanguageActivitySubcomponentImpl(instance);
    }
  }

  // LanguageActivity's inject is empty as well.
  private final class LanguageActivitySubcomponentImpl implements ActivityModule_BindLanguageActivity.LanguageActivitySubcomponent {
    private LanguageActivitySubcomponentImpl(LanguageActivity instance) {

    }

    @Override
    public void inject(LanguageActivity languageActivity) {
    }
  }

  private final class RewardSummaryActivitySubcomponentFactory implements ActivityModule_BindRewardSummaryActivity.RewardSummaryActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindRewardSummaryActivity.RewardSummaryActivitySubcomponent create(RewardSummaryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RewardSummaryActivitySubcomponentImpl(instance);
    }
  }

  private final class RewardSummaryActivitySubcomponentImpl implements ActivityModule_BindRewardSummaryActivity.RewardSummaryActivitySubcomponent {
    private RewardSummaryActivitySubcomponentImpl(RewardSummaryActivity instance) {

    }

    /**
     * RewardUseCase is built over the combine API alone.
     */
    private RewardUseCase getRewardUseCase() {
      return new RewardUseCase(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    /**
     * RewardViewModel is constructed directly, outside the shared view-model map.
     */
    private RewardViewModel getRewardViewModel() {
      return new RewardViewModel(getRewardUseCase());
    }

    @Override
    public void inject(RewardSummaryActivity rewardSummaryActivity) {
      injectRewardSummaryActivity(rewardSummaryActivity);
    }

    private RewardSummaryActivity injectRewardSummaryActivity(RewardSummaryActivity instance) {
      RewardSummaryActivity_MembersInjector.injectViewModel(instance, getRewardViewModel());
      return instance;
    }
  }

  private final class RestaurantSubMoreActivitySubcomponentFactory implements ActivityModule_BindRestaurantActivity.RestaurantSubMoreActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindRestaurantActivity.RestaurantSubMoreActivitySubcomponent create(RestaurantSubMoreActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RestaurantSubMoreActivitySubcomponentImpl(instance);
    }
  }

  private final class RestaurantSubMoreActivitySubcomponentImpl implements ActivityModule_BindRestaurantActivity.RestaurantSubMoreActivitySubcomponent {
    private RestaurantSubMoreActivitySubcomponentImpl(RestaurantSubMoreActivity instance) {

    }

    /**
     * Uses the outer helper, so the view model's restaurant use case carries a new remote, mapper
     * and RxThread per injection.
     */
    private RestaurantSubmoreViewModel getRestaurantSubmoreViewModel() {
      return new RestaurantSubmoreViewModel(DaggerApplicationComponent.this.getRestaurantUseCase());
    }

    @Override
    public void inject(RestaurantSubMoreActivity restaurantSubMoreActivity) {
      injectRestaurantSubMoreActivity(restaurantSubMoreActivity);
    }

    private RestaurantSubMoreActivity injectRestaurantSubMoreActivity(
        RestaurantSubMoreActivity instance) {
      RestaurantSubMoreActivity_MembersInjector.injectViewModel(instance, getRestaurantSubmoreViewModel());
      return instance;
    }
  }

  private final class FeedbackActivitySubcomponentFactory implements ActivityModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindFeedbackActivity.FeedbackActivitySubcomponent create(FeedbackActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FeedbackActivitySubcomponentImpl(instance);
    }
  }

  private final class FeedbackActivitySubcomponentImpl implements ActivityModule_BindFeedbackActivity.FeedbackActivitySubcomponent {
    private FeedbackActivitySubcomponentImpl(FeedbackActivity instance) {

    }

    /**
     * Builds SettingsViewModel with new over the combine API, rather than through the
     * ActivityInjectModel path that SettingsActivity uses, so FeedbackActivity gets a separate
     * SettingsViewModel.
     */
    private SettingsViewModel getSettingsViewModel() {
      return new SettingsViewModel(RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory.provideAlvanexCombineApi());
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      injectFeedbackActivity(feedbackActivity);
    }

    /**
     * The field is set through FeedbackActivity's members injector under the name viewModel.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      FeedbackActivity_MembersInjector.injectViewModel(instance, getSettingsViewModel());
      return instance;
    }
  }

  private final class LuckyMenuActivitySubcomponentFactory implements ActivityModule_BindLuckyMenuActivity.LuckyMenuActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindLuckyMenuActivity.LuckyMenuActivitySubcomponent create(LuckyMenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LuckyMenuActivitySubcomponentImpl(instance);
    }
  }

  // LuckyMenuActivity's inject assigns nothing.
  private final class LuckyMenuActivitySubcomponentImpl implements ActivityModule_BindLuckyMenuActivity.LuckyMenuActivitySubcomponent {
    private LuckyMenuActivitySubcomponentImpl(LuckyMenuActivity instance) {

    }

    @Override
    public void inject(LuckyMenuActivity luckyMenuActivity) {
    }
  }

  private final class LuckyRecommendActivitySubcomponentFactory implements ActivityModule_BindLuckyRecommendActivity.LuckyRecommendActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindLuckyRecommendActivity.LuckyRecommendActivitySubcomponent create(LuckyRecommendActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LuckyRecommendActivitySubcomponentImpl(instance);
    }
  }

  private final class LuckyRecommendActivitySubcomponentImpl implements ActivityModule_BindLuckyRecommendActivity.LuckyRecommendActivitySubcomponent {
    private LuckyRecommendActivitySubcomponentImpl(LuckyRecommendActivity instance) {

    }

    /**
     * Constructed with new around the outer helper's use case, although the shared map also holds
     * a LuckyRecommendViewModel provider; this screen does not go through that map.
     */
    private LuckyRecommendViewModel getLuckyRecommendViewModel() {
      return new LuckyRecommendViewModel(DaggerApplicationComponent.this.getLuckyRecommendUseCase());
    }

    @Override
    public void inject(LuckyRecommendActivity luckyRecommendActivity) {
      injectLuckyRecommendActivity(luckyRecommendActivity);
    }

    private LuckyRecommendActivity injectLuckyRecommendActivity(LuckyRecommendActivity instance) {
      // A single field is set; the view model is not shared with any other screen.
      LuckyRecommendActivity_MembersInjector.injectViewModel(instance, getLuckyRecommendViewModel());
      return instance;
    }
  }

  private final class MenuNormalPreviewActivitySubcomponentFactory implements ActivityModule_BindMenuNormalPreviewActivity.MenuNormalPreviewActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindMenuNormalPreviewActivity.MenuNormalPreviewActivitySubcomponent create(MenuNormalPreviewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MenuNormalPreviewActivitySubcomponentImpl(instance);
    }
  }

  // The two menu preview screens both have empty inject methods.
  private final class MenuNormalPreviewActivitySubcomponentImpl implements ActivityModule_BindMenuNormalPreviewActivity.MenuNormalPreviewActivitySubcomponent {
    private MenuNormalPreviewActivitySubcomponentImpl(MenuNormalPreviewActivity instance) {

    }

    @Override
    public void inject(MenuNormalPreviewActivity menuNormalPreviewActivity) {
    }
  }

  private final class MenuMarketPreviewActivitySubcomponentFactory implements ActivityModule_BindMenuMarketPreviewActivity.MenuMarketPreviewActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindMenuMarketPreviewActivity.MenuMarketPreviewActivitySubcomponent create(MenuMarketPreviewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MenuMarketPreviewActivitySubcomponentImpl(instance);
    }
  }

  private final class MenuMarketPreviewActivitySubcomponentImpl implements ActivityModule_BindMenuMarketPreviewActivity.MenuMarketPreviewActivitySubcomponent {
    private MenuMarketPreviewActivitySubcomponentImpl(MenuMarketPreviewActivity instance) {

    }

    @Override
    public void inject(MenuMarketPreviewActivity menuMarketPreviewActivity) {
    }
  }

  private final class RestaurantFloorFragmentSubcomponentFactory implements FragmentModule_BindRestaurantFloorFragment.RestaurantFloorFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_BindRestaurantFloorFragment.RestaurantFloorFragmentSubcomponent create(RestaurantFloorFragment instance) {
      Preconditions.checkNotNull(instance);
      // Fragments use a new FragmentModule.InjectViewModel instead of ActivityInjectModel, created
      // per fragment.
      return new RestaurantFloorFragmentSubcomponentImpl(new FragmentModule.InjectViewModel(), instance);
    }
  }

  // Keeps the fragment and its module so the view-model getter can pass the fragment as the owner
  // argument.
  private final class RestaurantFloorFragmentSubcomponentImpl implements FragmentModule_BindRestaurantFloorFragment.RestaurantFloorFragmentSubcomponent {
    private final RestaurantFloorFragment fragment;

    private final FragmentModule.InjectViewModel injectViewModel;

    private RestaurantFloorFragmentSubcomponentImpl(FragmentModule.InjectViewModel injectViewModelParam,
        RestaurantFloorFragment fragmentParam) {

      this.fragment = fragmentParam;
      this.injectViewModel = injectViewModelParam;

    }

    private RestaurantViewModel getRestaurantViewModel() {
      // RestaurantViewModel.class in the shared map resolves to the provider over the thread,
      // restaurant use case and DAO providers.
      return FragmentModule_InjectViewModel_ProvideRestaurantViewModelFactory.provideRestaurantViewModel(injectViewModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), fragment);
    }

    @Override
    public void inject(RestaurantFloorFragment restaurantFloorFragment) {
      injectRestaurantFloorFragment(restaurantFloorFragment);
    }

    private RestaurantFloorFragment injectRestaurantFloorFragment(RestaurantFloorFragment instance) {
      // The fragment's own androidInjector is set first from a newly built dispatcher over the
      // same 37 entries, so lookups made through this fragment see the same screens; the view
      // model is set after.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      RestaurantFloorFragment_MembersInjector.injectRestaurantViewModel(instance, getRestaurantViewModel());
      return instance;
    }
  }

  private final class OrderMapFragmentSubcomponentFactory implements FragmentModule_BindOrderMapFragment.OrderMapFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_BindOrderMapFragment.OrderMapFragmentSubcomponent create(OrderMapFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OrderMapFragmentSubcomponentImpl(instance);
    }
  }

  // OrderMapFragment's inject is empty; the entry only lets the dispatcher resolve this fragment
  // class.
  private final class OrderMapFragmentSubcomponentImpl implements FragmentModule_BindOrderMapFragment.OrderMapFragmentSubcomponent {
    private OrderMapFragmentSubcomponentImpl(OrderMapFragment instance) {

    }

    @Override
    public void inject(OrderMapFragment orderMapFragment) {
    }
  }

  private final class RestaurantPickupFragmentSubcomponentFactory implements FragmentModule_BindRestaurantPickupFragment.RestaurantPickupFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_BindRestaurantPickupFragment.RestaurantPickupFragmentSubcomponent create(RestaurantPickupFragment instance) {
      Preconditions.checkNotNull(instance);
      // The pickup fragment gets its own new InjectViewModel module per instance.
      return new RestaurantPickupFragmentSubcomponentImpl(new FragmentModule.InjectViewModel(), instance);
    }
  }

  private final class RestaurantPickupFragmentSubcomponentImpl implements FragmentModule_BindRestaurantPickupFragment.RestaurantPickupFragmentSubcomponent {
    private final RestaurantPickupFragment fragment;

    private final FragmentModule.InjectViewModel injectViewModel;

    private RestaurantPickupFragmentSubcomponentImpl(FragmentModule.InjectViewModel injectViewModelParam,
        RestaurantPickupFragment fragmentParam) {

      this.fragment = fragmentParam;
      this.injectViewModel = injectViewModelParam;

    }

    private RestaurantViewModel getNamedRestaurantViewModel() {
      // Uses the pickup provider on FragmentModule.InjectViewModel rather than the one
      // RestaurantFloorFragment uses, with the same kind of shared factory and this fragment as
      // arguments.
      return FragmentModule_InjectViewModel_ProvideRestaurantViewModelForPickupFactory.provideRestaurantViewModelForPickup(injectViewModel, DaggerApplicationComponent.this.getViewModelProviderFactory(), fragment);
    }

    @Override
    public void inject(RestaurantPickupFragment restaurantPickupFragment) {
      injectRestaurantPickupFragment(restaurantPickupFragment);
    }

    private RestaurantPickupFragment injectRestaurantPickupFragment(
        RestaurantPickupFragment instance) {
      // Same order as the floor fragment: androidInjector from a fresh dispatcher first, then the
      // view model.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      RestaurantPickupFragment_MembersInjector.injectRestaurantViewModel(instance, getNamedRestaurantViewModel());
      return instance;
    }
  }

  // Private and static, reached only through builder(); it collects the single required input
  // before any component exists.
  private static final class Builder implements ApplicationComponent.Builder {
    /**
     * Null until application is called; build refuses to continue while it stays null.
     */
    private Application application;

    @Override
    public DaggerApplicationComponent.Builder application(Application applicationParam) {
      // A null Application is rejected at once with NullPointerException, and the method returns
      // this so calls can be chained into build.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException when application was never called, so a component is never
      // constructed without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // A new ViewModelModule is created for each build, so two components never share a module
      // instance.
      return new DaggerApplicationComponent(new ViewModelModule(), application);
    }
  }
}
