/*
 * Adds LuckyRecommendActivity to the map of AndroidInjector factories keyed by class, backed by a
 * subcomponent with no modules of its own.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.luckymenu.LuckyRecommendActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindLuckyRecommendActivity.LuckyRecommendActivitySubcomponent.class
)
public abstract class ActivityModule_BindLuckyRecommendActivity {
  private ActivityModule_BindLuckyRecommendActivity() {}

  /**
   * Key and parameter type must name the same activity; changing one without the other would
   * register a factory under the wrong class.
   */
  @Binds
  @IntoMap
  @ClassKey(LuckyRecommendActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LuckyRecommendActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LuckyRecommendActivitySubcomponent extends AndroidInjector<LuckyRecommendActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LuckyRecommendActivity> {
    }
  }
}
