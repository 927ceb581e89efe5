/*
 * Gives typed access to the nine views of the restaurant_item_vertical layout, so callers use
 * fields instead of repeated ID lookups. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up every child by ID and builds an instance only when all are present.
 * A missing child ends binding with a NullPointerException naming its ID, so every field of an
 * existing instance is non-null.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.base.view.RicePoolView;

public final class RestaurantItemVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRestaurantMatchFood;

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

  @NonNull
  public final RecyclerView vRestaurantMenu;

  /**
   * Private, so the only way to get an instance is through bind, after every view has passed its
   * null check.
   */
  private RestaurantItemVerticalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llRestaurantMatchFood, @NonNull RicePoolView rtvPool, @NonNull TextView tvRestaurantClosed, @NonNull TextView tvRestaurantInfo, @NonNull TextView tvRestaurantName, @NonNull TextView tvRestaurantPromotion, @NonNull TextView tvRestaurantVipPromotion, @NonNull RecyclerView vRestaurantMenu) {
    this.rootView = rootView;
    this.llRestaurantMatchFood = llRestaurantMatchFood;
    this.rtvPool = rtvPool;
    this.tvRestaurantClosed = tvRestaurantClosed;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantPromotion = tvRestaurantPromotion;
    this.tvRestaurantVipPromotion = tvRestaurantVipPromotion;
    this.vRestaurantMenu = vRestaurantMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own top view rather
    // than parent; bind needs that view so it can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.restaurant_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemVerticalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; the block is
    // left normally only through its return.
    missingId: {
      id = R.id.ll_restaurant_match_food;
      // Lookups run in a fixed order and stop at the first gap: if both ll_restaurant_match_food
      // and tv_restaurant_name were absent, only the first would be reported.
      LinearLayout llRestaurantMatchFood = rootView.findViewById(id);
      if (llRestaurantMatchFood == null) {
        break missingId;
      }

      id = R.id.rtv_pool;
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

      id = R.id.v_restaurant_menu;
      RecyclerView vRestaurantMenu = rootView.findViewById(id);
      if (vRestaurantMenu == null) {
        break missingId;
      }

      // This cast is not covered by the ID checks; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new RestaurantItemVerticalBinding((ConstraintLayout) rootView, llRestaurantMatchFood, rtvPool, tvRestaurantClosed, tvRestaurantInfo, tvRestaurantName, tvRestaurantPromotion, tvRestaurantVipPromotion, vRestaurantMenu);
    }
    // Turns the int ID into its full resource name, so a missing tv_restaurant_info produces a
    // message ending in id/tv_restaurant_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
