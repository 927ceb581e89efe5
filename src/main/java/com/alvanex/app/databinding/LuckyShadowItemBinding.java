/*
 * Binds the lucky_shadow_item layout, whose root is a LuckyShadowLayout and which exposes no child
 * views, so bind only checks and casts the root.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.shadow.LuckyShadowLayout;

public final class LuckyShadowItemBinding implements ViewBinding {
  @NonNull
  private final LuckyShadowLayout rootView;

  private LuckyShadowItemBinding(@NonNull LuckyShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LuckyShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyShadowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyShadowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked. That path requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.lucky_shadow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyShadowItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and produce a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    return new LuckyShadowItemBinding((LuckyShadowLayout) rootView);
  }
}
