/*
 * Puts OptionsActivity's injector factory into the class-keyed AndroidInjector.Factory map.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.menu.options.OptionsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindOptionsActivity.OptionsActivitySubcomponent.class
)
public abstract class ActivityModule_BindOptionsActivity {
  private ActivityModule_BindOptionsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OptionsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OptionsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface OptionsActivitySubcomponent extends AndroidInjector<OptionsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OptionsActivity> {
    }
  }
}
