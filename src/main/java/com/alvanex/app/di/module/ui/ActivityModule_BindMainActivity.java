/*
 * Registers MainActivity's injector factory under its class key in the Dagger map of
 * AndroidInjector factories.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindMainActivity.MainActivitySubcomponent.class
)
public abstract class ActivityModule_BindMainActivity {
  private ActivityModule_BindMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * This subcomponent installs ActivityInjectModel, so MainActivity's injection can draw on that
   * module's bindings as well as the parent component's; subcomponents without it see only the
   * parent's.
   */
  @Subcomponent(
      modules = ActivityInjectModel.class
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
