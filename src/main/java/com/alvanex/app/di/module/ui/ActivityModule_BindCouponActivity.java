package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.coupon.CouponActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindCouponActivity.CouponActivitySubcomponent.class
)
public abstract class ActivityModule_BindCouponActivity {
  /**
   * This class is never instantiated. Only its abstract binding is read.
   */
  private ActivityModule_BindCouponActivity() {}

  /**
   * Injection looks up the factory by the activity's exact class, so the key must match
   * CouponActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(CouponActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CouponActivitySubcomponent.Factory builder);

  /**
   * Installs no modules, so the view-model bindings in ActivityInjectModel cannot be reached here.
   */
  @Subcomponent
  public interface CouponActivitySubcomponent extends AndroidInjector<CouponActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CouponActivity> {
    }
  }
}
