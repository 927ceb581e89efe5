/*
 * Registers MenuNormalPreviewActivity under its class in the Dagger map of AndroidInjector
 * factories, using a subcomponent that installs no modules.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.menu.preview.MenuNormalPreviewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindMenuNormalPreviewActivity.MenuNormalPreviewActivitySubcomponent.class
)
public abstract class ActivityModule_BindMenuNormalPreviewActivity {
  private ActivityModule_BindMenuNormalPreviewActivity() {}

  /**
   * The ClassKey and the Factory's type argument both name MenuNormalPreviewActivity; keeping them
   * in step ensures the factory is stored under the activity it injects.
   */
  @Binds
  @IntoMap
  @ClassKey(MenuNormalPreviewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuNormalPreviewActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MenuNormalPreviewActivitySubcomponent extends AndroidInjector<MenuNormalPreviewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuNormalPreviewActivity> {
    }
  }
}
