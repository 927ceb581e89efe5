package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.bannerweb.BannerWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindBannerWebActivity.BannerWebActivitySubcomponent.class
)
public abstract class ActivityModule_BindBannerWebActivity {
  /**
   * This class is never instantiated. Only its abstract binding is read.
   */
  private ActivityModule_BindBannerWebActivity() {}

  /**
   * Injection looks up the factory by the activity's exact class, so the key must match
   * BannerWebActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(BannerWebActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BannerWebActivitySubcomponent.Factory builder);

  /**
   * Installs no modules, so the view-model bindings in ActivityInjectModel cannot be reached here.
   */
  @Subcomponent
  public interface BannerWebActivitySubcomponent extends AndroidInjector<BannerWebActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BannerWebActivity> {
    }
  }
}
