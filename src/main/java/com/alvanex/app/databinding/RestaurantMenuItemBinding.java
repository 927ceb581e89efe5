/*
 * Binds the two images of the restaurant_menu_item layout, ivMenu and ivMenuBg, under a
 * ConstraintLayout root, using an inflate-then-bind flow: both must be found by ID, or binding
 * throws a NullPointerException naming the first missing one.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class RestaurantMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMenuBg;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private RestaurantMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu, @NonNull ImageView ivMenuBg) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivMenuBg = ivMenuBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.restaurant_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_menu is checked before iv_menu_bg, so when both are absent the error names iv_menu.
      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_menu_bg;
      ImageView ivMenuBg = rootView.findViewById(id);
      if (ivMenuBg == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException,
      // not with the NullPointerException below.
      return new RestaurantMenuItemBinding((ConstraintLayout) rootView, ivMenu, ivMenuBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
