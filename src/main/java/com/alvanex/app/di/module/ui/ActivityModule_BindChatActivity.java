package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.support.chat.ChatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityModule_BindChatActivity.ChatActivitySubcomponent.class
)
public abstract class ActivityModule_BindChatActivity {
  /**
   * This class is never instantiated. Only its abstract binding is read.
   */
  private ActivityModule_BindChatActivity() {}

  /**
   * Injection looks up the factory by the activity's exact class, so the key must match
   * ChatActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatActivitySubcomponent.Factory builder);

  /**
   * Installs no modules, so the view-model bindings in ActivityInjectModel cannot be reached here.
   */
  @Subcomponent
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatActivity> {
    }
  }
}
