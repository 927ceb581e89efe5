package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.address.AddressActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindAddressActivity.AddressActivitySubcomponent.class
)
public abstract class ActivityModule_BindAddressActivity {
  /**
   * This class is never instantiated. Only its abstract binding is read.
   */
  private ActivityModule_BindAddressActivity() {}

  /**
   * Injection looks up the factory by the activity's exact class. A second binding for the same
   * key fails the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(AddressActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddressActivitySubcomponent.Factory builder);

  /**
   * Installs ActivityInjectModel so the address view-model bindings can be reached from this
   * activity's graph.
   */
  @Subcomponent(
      modules = ActivityInjectModel.class
  )
  public interface AddressActivitySubcomponent extends AndroidInjector<AddressActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddressActivity> {
    }
  }
}
