/*
 * Registers MenuFeedbackActivity in the class-keyed map of AndroidInjector factories through a
 * subcomponent with no modules, so only bindings of the enclosing component reach it.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.menu.feedback.MenuFeedbackActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindMenuFeedbackActivity.MenuFeedbackActivitySubcomponent.class
)
public abstract class ActivityModule_BindMenuFeedbackActivity {
  private ActivityModule_BindMenuFeedbackActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MenuFeedbackActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuFeedbackActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MenuFeedbackActivitySubcomponent extends AndroidInjector<MenuFeedbackActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuFeedbackActivity> {
    }
  }
}
