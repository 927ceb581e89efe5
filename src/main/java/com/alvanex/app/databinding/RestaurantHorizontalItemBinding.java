/*
 * Binds the restaurant_horizontal_item layout: a ConstraintLayout root with four ImageViews, a
 * RicePoolView and five TextViews exposed as final fields. The inflate overloads only create the
 * view tree. bind then checks each child in turn and builds the binding once all ten exist, or
 * throws naming the first missing ID. Callers keep the binding and reach the views through it
 * rather than searching the tree again.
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
import com.alvanex.base.view.RicePoolView;

/**
 * Every field is non-null for the binding's whole lifetime, because bind refuses to construct one
 * while any child is absent.
 */
public final class RestaurantHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivMiddleBg;

  /**
   * Declared with the app's own RicePoolView type, so the view with ID rtv_pool must be that class
   * or a subclass of it.
   */
  @NonNull
  public final RicePoolView rtvPool;

  @NonNull
  public final TextView tvRestaurantClosed;

  @NonNull
  public final TextView tvRestaurantInfo;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantPromotion;

  @NonNull
  public final TextView tvRestaurantVipPromotion;

  private RestaurantHorizontalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLeftBg, @NonNull ImageView ivMiddle,
      @NonNull ImageView ivMiddleBg, @NonNull RicePoolView rtvPool,
      @NonNull TextView tvRestaurantClosed, @NonNull TextView tvRestaurantInfo,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvRestaurantPromotion,
      @NonNull TextView tvRestaurantVipPromotion) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivLeftBg = ivLeftBg;
    this.ivMiddle = ivMiddle;
    this.ivMiddleBg = ivMiddleBg;
    this.rtvPool = rtvPool;
    this.tvRestaurantClosed = tvRestaurantClosed;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantPromotion = tvRestaurantPromotion;
    this.tvRestaurantVipPromotion = tvRestaurantVipPromotion;
  }

  /**
   * Returns the same root that bind received. It is the view to add to a container or return from
   * an adapter.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching. The
    // root then carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as this layout's own root, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.restaurant_horizontal_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with a null parent and true this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantHorizontalItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_bg;
      ImageView ivLeftBg = rootView.findViewById(id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = rootView.findViewById(id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_middle_bg;
      ImageView ivMiddleBg = rootView.findViewById(id);
      if (ivMiddleBg == null) {
        break missingId;
      }

      id = R.id.rtv_pool;
      // findViewById is generic, so the assignment casts the result. A view with this ID that is
      // not a RicePoolView throws ClassCastException here rather than taking the missing-view
      // path.
      RicePoolView rtvPool = rootView.findViewById(id);
      if (rtvPool == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_closed;
      TextView tvRestaurantClosed = rootView.findViewById(id);
      if (tvRestaurantClosed == null) {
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

      // Example: if every lookup above succeeds but this one fails, the break leaves id as
      // R.id.tv_restaurant_promotion, and the thrown message ends in id/tv_restaurant_promotion.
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

      // The root is cast only here, after the ten checks. bind therefore requires a
      // ConstraintLayout root, or it ends in ClassCastException.
      return new RestaurantHorizontalItemBinding((ConstraintLayout) rootView, ivLeft, ivLeftBg,
          ivMiddle, ivMiddleBg, rtvPool, tvRestaurantClosed, tvRestaurantInfo, tvRestaurantName,
          tvRestaurantPromotion, tvRestaurantVipPromotion);
    }
    // getResourceName gives the package:type/entry form of the failed ID, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
