/*
 * Binds the activity_menu_preview_nromal layout to its two required ImageViews under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up the IDs in order and
 * stops at the first one missing.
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

public final class ActivityMenuPreviewNromalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRestaurantMenu;

  @NonNull
  public final ImageView ivRestaurantMenuBg;

  private ActivityMenuPreviewNromalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRestaurantMenu, @NonNull ImageView ivRestaurantMenuBg) {
    this.rootView = rootView;
    this.ivRestaurantMenu = ivRestaurantMenu;
    this.ivRestaurantMenuBg = ivRestaurantMenuBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuPreviewNromalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuPreviewNromalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if supplied, only provides layout params until the optional
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_menu_preview_nromal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuPreviewNromalBinding bind(@NonNull View rootView) {
    // Set before each lookup; if iv_restaurant_menu is found but iv_restaurant_menu_bg is not, id
    // ends as R.id.iv_restaurant_menu_bg when the block is left.
    int id;
    missingId: {
      id = R.id.iv_restaurant_menu;
      ImageView ivRestaurantMenu = rootView.findViewById(id);
      if (ivRestaurantMenu == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu_bg;
      ImageView ivRestaurantMenuBg = rootView.findViewById(id);
      if (ivRestaurantMenuBg == null) {
        break missingId;
      }

      // Reached only when both images were found; the cast requires a ConstraintLayout root.
      return new ActivityMenuPreviewNromalBinding((ConstraintLayout) rootView, ivRestaurantMenu,
          ivRestaurantMenuBg);
    }
    // Converts the stored ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
