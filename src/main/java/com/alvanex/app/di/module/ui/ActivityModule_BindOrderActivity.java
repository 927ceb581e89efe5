/*
 * Registers OrderActivity's subcomponent factory in the AndroidInjector.Factory map keyed by
 * activity class.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.order.OrderActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindOrderActivity.OrderActivitySubcomponent.class
)
public abstract class ActivityModule_BindOrderActivity {
  /**
   * Private, because the module is abstract and holds only declarations.
   */
  private ActivityModule_BindOrderActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OrderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OrderActivitySubcomponent.Factory builder);

  /**
   * ActivityInjectModel is installed here, so bindings from that module are available when
   * OrderActivity is injected, alongside those of the parent component.
   */
  @Subcomponent(
      modules = ActivityInjectModel.class
  )
  public interface OrderActivitySubcomponent extends AndroidInjector<OrderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderActivity> {
    }
  }
}
