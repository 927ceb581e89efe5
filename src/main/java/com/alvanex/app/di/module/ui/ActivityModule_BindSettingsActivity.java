/*
 * Binds SettingsActivity's subcomponent factory into Dagger's class-keyed injector map, so
 * injecting a SettingsActivity builds a SettingsActivitySubcomponent. Unlike the plain activity
 * modules, this subcomponent installs ActivityInjectModel. Bindings declared there are visible
 * only while injecting this activity, on top of whatever it inherits from the parent.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.settings.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindSettingsActivity.SettingsActivitySubcomponent.class
)
public abstract class ActivityModule_BindSettingsActivity {
  private ActivityModule_BindSettingsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ActivityInjectModel.class
  )
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {
    }
  }
}
