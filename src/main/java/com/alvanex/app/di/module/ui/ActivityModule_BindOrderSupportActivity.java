/*
 * Adds OrderSupportActivity to the class-keyed map of AndroidInjector factories through a
 * subcomponent that installs no modules.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.support.OrderSupportActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindOrderSupportActivity.OrderSupportActivitySubcomponent.class
)
public abstract class ActivityModule_BindOrderSupportActivity {
  private ActivityModule_BindOrderSupportActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OrderSupportActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OrderSupportActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface OrderSupportActivitySubcomponent extends AndroidInjector<OrderSupportActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderSupportActivity> {
    }
  }
}
