/*
 * Registers LoginActivity's injector factory in the class-keyed map of AndroidInjector factories;
 * the private constructor and abstract method mean the module only carries declarations for
 * Dagger.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.login.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindLoginActivity.LoginActivitySubcomponent.class
)
public abstract class ActivityModule_BindLoginActivity {
  private ActivityModule_BindLoginActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Factory builder);

  /**
   * Installing ActivityInjectModel makes its bindings available when LoginActivity is injected, on
   * top of those from the parent component.
   */
  @Subcomponent(
      modules = ActivityInjectModel.class
  )
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {
    }
  }
}
