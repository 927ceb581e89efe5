/*
 * Connects RestaurantSearchActivity to Dagger's Android injection. The @Binds method puts
 * RestaurantSearchActivitySubcomponent.Factory into the injector map keyed by the activity class,
 * and the module's subcomponents attribute attaches that subcomponent to whichever component
 * installs this module. No modules are added, so parent bindings must cover the activity's fields.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.restaurant.search.RestaurantSearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindRestaurantSearchActivity.RestaurantSearchActivitySubcomponent.class
)
public abstract class ActivityModule_BindRestaurantSearchActivity {
  private ActivityModule_BindRestaurantSearchActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RestaurantSearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RestaurantSearchActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RestaurantSearchActivitySubcomponent extends AndroidInjector<RestaurantSearchActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RestaurantSearchActivity> {
    }
  }
}
