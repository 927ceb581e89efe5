/*
 * Contributes PaymentActivity's subcomponent factory to the AndroidInjector.Factory map keyed by
 * activity class.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.payment.PaymentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindPaymentActivity.PaymentActivitySubcomponent.class
)
public abstract class ActivityModule_BindPaymentActivity {
  private ActivityModule_BindPaymentActivity() {}

  /**
   * The value bound here is the nested Factory of a subcomponent with no modules, so
   * PaymentActivity is injected only from bindings reachable in the enclosing component.
   */
  @Binds
  @IntoMap
  @ClassKey(PaymentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PaymentActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PaymentActivitySubcomponent extends AndroidInjector<PaymentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaymentActivity> {
    }
  }
}
