/*
 * Registers PaymentCardActivity in the class-keyed AndroidInjector.Factory map through its own
 * subcomponent, which installs no modules.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.payment.PaymentCardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindPaymentCardActivity.PaymentCardActivitySubcomponent.class
)
public abstract class ActivityModule_BindPaymentCardActivity {
  /**
   * Private, so this abstract holder of declarations is never instantiated.
   */
  private ActivityModule_BindPaymentCardActivity() {}

  /**
   * The key PaymentCardActivity.class must be unique among all map contributions; a duplicate in
   * another module fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(PaymentCardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PaymentCardActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PaymentCardActivitySubcomponent extends AndroidInjector<PaymentCardActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaymentCardActivity> {
    }
  }
}
