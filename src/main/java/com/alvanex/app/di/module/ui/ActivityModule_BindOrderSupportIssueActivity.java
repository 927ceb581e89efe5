/*
 * Registers OrderSupportIssueActivity's injector factory under its class key in the Dagger
 * multibound map of AndroidInjector.Factory entries.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.support.OrderSupportIssueActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindOrderSupportIssueActivity.OrderSupportIssueActivitySubcomponent.class
)
public abstract class ActivityModule_BindOrderSupportIssueActivity {
  private ActivityModule_BindOrderSupportIssueActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OrderSupportIssueActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OrderSupportIssueActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface OrderSupportIssueActivitySubcomponent extends AndroidInjector<OrderSupportIssueActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderSupportIssueActivity> {
    }
  }
}
