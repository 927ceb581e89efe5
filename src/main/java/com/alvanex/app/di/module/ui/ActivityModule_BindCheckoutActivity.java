package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.checkout.CheckoutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindCheckoutActivity.CheckoutActivitySubcomponent.class
)
public abstract class ActivityModule_BindCheckoutActivity {
  /**
   * This class is never instantiated. Only its abstract binding is read.
   */
  private ActivityModule_BindCheckoutActivity() {}

  /**
   * Injection looks up the factory by the activity's exact class. A duplicate key fails the graph
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(CheckoutActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutActivitySubcomponent.Factory builder);

  /**
   * Installs ActivityInjectModel, which lets the checkout and checkout-group view models be
   * injected.
   */
  @Subcomponent(
      modules = ActivityInjectModel.class
  )
  public interface CheckoutActivitySubcomponent extends AndroidInjector<CheckoutActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutActivity> {
    }
  }
}
