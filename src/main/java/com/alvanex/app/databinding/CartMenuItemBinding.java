/*
 * Binds one cart_menu_item view: two image views, an image and its background, plus a text view
 * under a ConstraintLayout root. Each inflate path runs through bind, which checks the three IDs
 * in order and creates the binding only if none is missing.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class CartMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRestaurantMenu;

  @NonNull
  public final ImageView ivRestaurantMenuBg;

  @NonNull
  public final TextView tvMenuCart;

  private CartMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRestaurantMenu, @NonNull ImageView ivRestaurantMenuBg,
      @NonNull TextView tvMenuCart) {
    this.rootView = rootView;
    this.ivRestaurantMenu = ivRestaurantMenu;
    this.ivRestaurantMenuBg = ivRestaurantMenuBg;
    this.tvMenuCart = tvMenuCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the item's own root. Adding it to the
    // parent is a separate, optional step.
    View root = inflater.inflate(R.layout.cart_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // Checks run in the order iv_restaurant_menu, iv_restaurant_menu_bg, tv_menu_cart. A break
    // from any of them skips construction, so a partly bound object never exists.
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

      id = R.id.tv_menu_cart;
      TextView tvMenuCart = rootView.findViewById(id);
      if (tvMenuCart == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new CartMenuItemBinding((ConstraintLayout) rootView, ivRestaurantMenu,
          ivRestaurantMenuBg, tvMenuCart);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
