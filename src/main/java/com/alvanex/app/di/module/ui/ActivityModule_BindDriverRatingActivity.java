package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.driver.DriverRatingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindDriverRatingActivity.DriverRatingActivitySubcomponent.class
)
public abstract class ActivityModule_BindDriverRatingActivity {
  /**
   * This class is never instantiated. Only its abstract binding is read.
   */
  private ActivityModule_BindDriverRatingActivity() {}

  /**
   * Injection looks up the factory by the activity's exact class, so the key must match
   * DriverRatingActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(DriverRatingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DriverRatingActivitySubcomponent.Factory builder);

  /**
   * Installs no modules, so the view-model bindings in ActivityInjectModel cannot be reached here.
   */
  @Subcomponent
  public interface DriverRatingActivitySubcomponent extends AndroidInjector<DriverRatingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DriverRatingActivity> {
    }
  }
}
