/*
 * Contributes LanguageActivity's AndroidInjector factory to the Dagger map keyed by activity
 * class, through a subcomponent that installs no modules of its own, so injection uses only
 * bindings from the enclosing component.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.settings.LanguageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindLanguageActivity.LanguageActivitySubcomponent.class
)
public abstract class ActivityModule_BindLanguageActivity {
  private ActivityModule_BindLanguageActivity() {}

  /**
   * The ClassKey must stay unique across all such modules, since Dagger rejects duplicate map
   * keys.
   */
  @Binds
  @IntoMap
  @ClassKey(LanguageActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LanguageActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LanguageActivitySubcomponent extends AndroidInjector<LanguageActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LanguageActivity> {
    }
  }
}
