/*
 * Gives RewardSummaryActivity an injector by binding RewardSummaryActivitySubcomponent.Factory
 * into Dagger's class-keyed map. Injecting that activity takes the factory from the map and
 * creates a new subcomponent. The subcomponent names no modules, so it resolves the activity's
 * fields only from bindings it inherits from the parent component.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.reward.RewardSummaryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindRewardSummaryActivity.RewardSummaryActivitySubcomponent.class
)
public abstract class ActivityModule_BindRewardSummaryActivity {
  private ActivityModule_BindRewardSummaryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RewardSummaryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RewardSummaryActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RewardSummaryActivitySubcomponent extends AndroidInjector<RewardSummaryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RewardSummaryActivity> {
    }
  }
}
