/*
 * Ties MenuActivity to its own subcomponent factory in the class-keyed AndroidInjector.Factory
 * map.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.menu.MenuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindMenuActivity.MenuActivitySubcomponent.class
)
public abstract class ActivityModule_BindMenuActivity {
  private ActivityModule_BindMenuActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MenuActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuActivitySubcomponent.Factory builder);

  /**
   * Like the Login, Main and Order subcomponents, this one installs ActivityInjectModel, giving
   * MenuActivity's injection access to that module's bindings beyond the parent component.
   */
  @Subcomponent(
      modules = ActivityInjectModel.class
  )
  public interface MenuActivitySubcomponent extends AndroidInjector<MenuActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuActivity> {
    }
  }
}
