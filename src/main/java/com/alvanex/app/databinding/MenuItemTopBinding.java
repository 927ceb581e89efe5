/*
 * Wraps the root of the menu_item_top layout, which holds no child views with ids, so the binding
 * exposes only that root as a ConstraintLayout; callers either inflate the layout through it or
 * bind a root they already have.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class MenuItemTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MenuItemTopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to build layout params, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout fails at this cast with a ClassCastException.
    return new MenuItemTopBinding((ConstraintLayout) rootView);
  }
}
