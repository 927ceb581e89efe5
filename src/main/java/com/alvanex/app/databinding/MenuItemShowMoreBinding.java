/*
 * Binds a layout that exposes no child views, only its ConstraintLayout root. The inflate
 * overloads build the tree from R.layout.menu_item_show_more, and bind just checks the root for
 * null and casts it.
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

public final class MenuItemShowMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MenuItemShowMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; a true flag needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_item_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemShowMoreBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case this method reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new MenuItemShowMoreBinding((ConstraintLayout) rootView);
  }
}
