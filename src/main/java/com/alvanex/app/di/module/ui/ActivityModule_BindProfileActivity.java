/*
 * Adds ProfileActivity's injector factory to the Dagger map of AndroidInjector factories keyed by
 * activity class.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.profile.ProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindProfileActivity.ProfileActivitySubcomponent.class
)
public abstract class ActivityModule_BindProfileActivity {
  private ActivityModule_BindProfileActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileActivity> {
    }
  }
}
