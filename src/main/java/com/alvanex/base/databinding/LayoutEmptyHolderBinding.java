/*
 * Binds the layout_empty_holder layout, which exposes nothing but its ConstraintLayout root. There
 * are no children to look up, so bind needs no id search and only checks and casts the root view.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;

public final class LayoutEmptyHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutEmptyHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyHolderBinding bind(@NonNull View rootView) {
    // No findViewById call dereferences rootView, so a null argument would otherwise flow into the
    // constructor. @NonNull is not enforced at run time, so this explicit check makes null fail
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyHolderBinding((ConstraintLayout) rootView);
  }
}
