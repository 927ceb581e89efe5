/*
 * Maps LuckyMenuActivity to its subcomponent factory in the multibound AndroidInjector.Factory
 * map, so that factory can be found by the activity's class.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.luckymenu.LuckyMenuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindLuckyMenuActivity.LuckyMenuActivitySubcomponent.class
)
public abstract class ActivityModule_BindLuckyMenuActivity {
  private ActivityModule_BindLuckyMenuActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LuckyMenuActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LuckyMenuActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LuckyMenuActivitySubcomponent extends AndroidInjector<LuckyMenuActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LuckyMenuActivity> {
    }
  }
}
