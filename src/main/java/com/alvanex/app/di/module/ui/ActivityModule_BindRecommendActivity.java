/*
 * Lets Dagger's Android injection build an injector for RecommendActivity. The subcomponent
 * factory is bound into the class-keyed injector map, so injecting a RecommendActivity finds this
 * entry and creates a RecommendActivitySubcomponent. It declares no modules, so it uses only
 * parent bindings.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.recommend.RecommendActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindRecommendActivity.RecommendActivitySubcomponent.class
)
public abstract class ActivityModule_BindRecommendActivity {
  private ActivityModule_BindRecommendActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RecommendActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecommendActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RecommendActivitySubcomponent extends AndroidInjector<RecommendActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecommendActivity> {
    }
  }
}
