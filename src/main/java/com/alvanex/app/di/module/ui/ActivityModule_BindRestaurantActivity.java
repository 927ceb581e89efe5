/*
 * Adds RestaurantSubMoreActivity to Dagger's class-keyed map of injector factories by binding
 * RestaurantSubMoreActivitySubcomponent.Factory under that activity class. When such an activity
 * is injected, that factory builds a fresh subcomponent. It lists no modules of its own, so
 * injected fields are served only by the parent component.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.restaurant.submore.RestaurantSubMoreActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindRestaurantActivity.RestaurantSubMoreActivitySubcomponent.class
)
public abstract class ActivityModule_BindRestaurantActivity {
  private ActivityModule_BindRestaurantActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RestaurantSubMoreActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RestaurantSubMoreActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RestaurantSubMoreActivitySubcomponent extends AndroidInjector<RestaurantSubMoreActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RestaurantSubMoreActivity> {
    }
  }
}
