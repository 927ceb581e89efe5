package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.checkout.comment.CommentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindCommentActivity.CommentActivitySubcomponent.class
)
public abstract class ActivityModule_BindCommentActivity {
  /**
   * This class is never instantiated. Only its abstract binding is read.
   */
  private ActivityModule_BindCommentActivity() {}

  /**
   * Injection looks up the factory by the activity's exact class, so the key must match
   * CommentActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(CommentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommentActivitySubcomponent.Factory builder);

  /**
   * Installs no modules, so the view-model bindings in ActivityInjectModel cannot be reached here.
   */
  @Subcomponent
  public interface CommentActivitySubcomponent extends AndroidInjector<CommentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentActivity> {
    }
  }
}
