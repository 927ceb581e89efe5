/*
 * Registers how RegionExploreActivity gets injected. The RegionExploreActivitySubcomponent factory
 * goes into Dagger's class-keyed injector map, and the lookup key is RegionExploreActivity,
 * whatever this module is named. The subcomponent adds no modules, so every injected field must
 * come from the parent graph.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.restaurant.search.RegionExploreActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindRegionSearchActivity.RegionExploreActivitySubcomponent.class
)
public abstract class ActivityModule_BindRegionSearchActivity {
  private ActivityModule_BindRegionSearchActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RegionExploreActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RegionExploreActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RegionExploreActivitySubcomponent extends AndroidInjector<RegionExploreActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegionExploreActivity> {
    }
  }
}
