/*
 * Adds MenuMarketPreviewActivity's subcomponent factory to the AndroidInjector.Factory map keyed
 * by activity class.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.menu.preview.MenuMarketPreviewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindMenuMarketPreviewActivity.MenuMarketPreviewActivitySubcomponent.class
)
public abstract class ActivityModule_BindMenuMarketPreviewActivity {
  /**
   * Private, so the abstract module is never instantiated; Dagger only reads its declarations.
   */
  private ActivityModule_BindMenuMarketPreviewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MenuMarketPreviewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuMarketPreviewActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MenuMarketPreviewActivitySubcomponent extends AndroidInjector<MenuMarketPreviewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuMarketPreviewActivity> {
    }
  }
}
