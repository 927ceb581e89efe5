/*
 * Binds the item_restaurant_list layout, rooted in a ConstraintLayout, to typed references for its
 * ten id-bearing children: six image views, three of them named with a Bg suffix, and four text
 * views. The inflate overloads build the view tree and hand its root to bind, and bind can equally
 * take a root inflated elsewhere. Lookups run in declaration order and stop at the first missing
 * id, which is reported in a NullPointerException. Otherwise the private constructor stores the
 * views, and the instance holds no further state.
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

public final class ItemRestaurantListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it already cast by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRestaurantMenuLeft;

  @NonNull
  public final ImageView ivRestaurantMenuLeftBg;

  @NonNull
  public final ImageView ivRestaurantMenuMiddle;

  @NonNull
  public final ImageView ivRestaurantMenuMiddleBg;

  @NonNull
  public final ImageView ivRestaurantMenuRight;

  @NonNull
  public final ImageView ivRestaurantMenuRightBg;

  @NonNull
  public final TextView tvRestaurantInfo;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantPromotion;

  @NonNull
  public final TextView tvRestaurantVipPromotion;

  /**
   * Only bind calls this, so every parameter has passed a null check.
   */
  private ItemRestaurantListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRestaurantMenuLeft, @NonNull ImageView ivRestaurantMenuLeftBg,
      @NonNull ImageView ivRestaurantMenuMiddle, @NonNull ImageView ivRestaurantMenuMiddleBg,
      @NonNull ImageView ivRestaurantMenuRight, @NonNull ImageView ivRestaurantMenuRightBg,
      @NonNull TextView tvRestaurantInfo, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvRestaurantPromotion, @NonNull TextView tvRestaurantVipPromotion) {
    this.rootView = rootView;
    this.ivRestaurantMenuLeft = ivRestaurantMenuLeft;
    this.ivRestaurantMenuLeftBg = ivRestaurantMenuLeftBg;
    this.ivRestaurantMenuMiddle = ivRestaurantMenuMiddle;
    this.ivRestaurantMenuMiddleBg = ivRestaurantMenuMiddleBg;
    this.ivRestaurantMenuRight = ivRestaurantMenuRight;
    this.ivRestaurantMenuRightBg = ivRestaurantMenuRightBg;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantPromotion = tvRestaurantPromotion;
    this.tvRestaurantVipPromotion = tvRestaurantVipPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with no parent the inflater creates
   * no layout parameters for the root from its layout attributes.
   */
  @NonNull
  public static ItemRestaurantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static ItemRestaurantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns this layout's root rather than parent;
    // passing true here would make bind search and cast the parent instead.
    View root = inflater.inflate(R.layout.item_restaurant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of an item_restaurant_list view tree; findViewById also matches the root
   * itself and searches all its descendants, so children may sit at any depth.
   */
  @NonNull
  public static ItemRestaurantListBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    // The labeled block turns every failed lookup into one jump to the error path, with id left
    // holding the failing value.
    missingId: {
      id = R.id.iv_restaurant_menu_left;
      ImageView ivRestaurantMenuLeft = rootView.findViewById(id);
      if (ivRestaurantMenuLeft == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu_left_bg;
      ImageView ivRestaurantMenuLeftBg = rootView.findViewById(id);
      if (ivRestaurantMenuLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu_middle;
      ImageView ivRestaurantMenuMiddle = rootView.findViewById(id);
      if (ivRestaurantMenuMiddle == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu_middle_bg;
      ImageView ivRestaurantMenuMiddleBg = rootView.findViewById(id);
      if (ivRestaurantMenuMiddleBg == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu_right;
      ImageView ivRestaurantMenuRight = rootView.findViewById(id);
      if (ivRestaurantMenuRight == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu_right_bg;
      ImageView ivRestaurantMenuRightBg = rootView.findViewById(id);
      if (ivRestaurantMenuRightBg == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_info;
      TextView tvRestaurantInfo = rootView.findViewById(id);
      if (tvRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_promotion;
      TextView tvRestaurantPromotion = rootView.findViewById(id);
      if (tvRestaurantPromotion == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_vip_promotion;
      TextView tvRestaurantVipPromotion = rootView.findViewById(id);
      if (tvRestaurantVipPromotion == null) {
        break missingId;
      }

      // The root's type is unchecked until here: a root that is not a ConstraintLayout throws
      // ClassCastException, but only after all ten lookups succeed.
      return new ItemRestaurantListBinding((ConstraintLayout) rootView, ivRestaurantMenuLeft,
          ivRestaurantMenuLeftBg, ivRestaurantMenuMiddle, ivRestaurantMenuMiddleBg,
          ivRestaurantMenuRight, ivRestaurantMenuRightBg, tvRestaurantInfo, tvRestaurantName,
          tvRestaurantPromotion, tvRestaurantVipPromotion);
    }
    // For example, a missing tv_restaurant_vip_promotion gives a message ending in
    // id/tv_restaurant_vip_promotion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
