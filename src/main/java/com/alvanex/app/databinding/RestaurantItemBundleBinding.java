/*
 * Binds the restaurant_item_bundle layout, exposing thirteen required children of a
 * ConstraintLayout root: a FrameLayout, an ImageView, a LinearLayout, two RoundLayouts, a
 * RecyclerView and seven TextViews. Either inflate overload creates the tree and passes it to
 * bind. bind walks the IDs in a fixed order and builds the binding only when all are present;
 * otherwise it throws naming the first missing one. Because the constructor is private, every
 * binding comes out of that check.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.round.RoundLayout;

/**
 * All thirteen fields are final and non-null once constructed. A binding describes exactly one
 * inflated or bound tree.
 */
public final class RestaurantItemBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBundleTick;

  @NonNull
  public final ImageView ivBundleTick;

  @NonNull
  public final LinearLayout llRestaurantMatchFood;

  @NonNull
  public final RoundLayout roundBundleTick;

  @NonNull
  public final RoundLayout roundBundleTickPlaceholder;

  /**
   * A RecyclerView shows nothing until it has an adapter and a layout manager. Nothing in this
   * class sets either, so the caller has to.
   */
  @NonNull
  public final RecyclerView rvRestaurantMenu;

  @NonNull
  public final TextView tvRestaurantClosed;

  @NonNull
  public final TextView tvRestaurantDivider;

  @NonNull
  public final TextView tvRestaurantInfo;

  @NonNull
  public final TextView tvRestaurantInfoDivider;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantPromotion;

  @NonNull
  public final TextView tvRestaurantVipPromotion;

  private RestaurantItemBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBundleTick, @NonNull ImageView ivBundleTick,
      @NonNull LinearLayout llRestaurantMatchFood, @NonNull RoundLayout roundBundleTick,
      @NonNull RoundLayout roundBundleTickPlaceholder, @NonNull RecyclerView rvRestaurantMenu,
      @NonNull TextView tvRestaurantClosed, @NonNull TextView tvRestaurantDivider,
      @NonNull TextView tvRestaurantInfo, @NonNull TextView tvRestaurantInfoDivider,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvRestaurantPromotion,
      @NonNull TextView tvRestaurantVipPromotion) {
    this.rootView = rootView;
    this.flBundleTick = flBundleTick;
    this.ivBundleTick = ivBundleTick;
    this.llRestaurantMatchFood = llRestaurantMatchFood;
    this.roundBundleTick = roundBundleTick;
    this.roundBundleTickPlaceholder = roundBundleTickPlaceholder;
    this.rvRestaurantMenu = rvRestaurantMenu;
    this.tvRestaurantClosed = tvRestaurantClosed;
    this.tvRestaurantDivider = tvRestaurantDivider;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantInfoDivider = tvRestaurantInfoDivider;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantPromotion = tvRestaurantPromotion;
    this.tvRestaurantVipPromotion = tvRestaurantVipPromotion;
  }

  /**
   * Returns the ConstraintLayout root rather than a plain View, narrowing ViewBinding's return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the root in XML are dropped; a container that
    // later adds the view applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false, keeping the returned View as this layout's root
    // for bind. A non-null parent still lets the inflater create fitting layout params.
    View root = inflater.inflate(R.layout.restaurant_item_bundle, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemBundleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of the label skips the return and goes straight to the error path. The String
    // local below reuses the label's name, which Java allows because labels live in their own
    // namespace.
    missingId: {
      id = R.id.fl_bundle_tick;
      FrameLayout flBundleTick = rootView.findViewById(id);
      if (flBundleTick == null) {
        break missingId;
      }

      id = R.id.iv_bundle_tick;
      ImageView ivBundleTick = rootView.findViewById(id);
      if (ivBundleTick == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_match_food;
      LinearLayout llRestaurantMatchFood = rootView.findViewById(id);
      if (llRestaurantMatchFood == null) {
        break missingId;
      }

      id = R.id.round_bundle_tick;
      // The generic findViewById result is cast by this assignment, so a view with this ID that is
      // not a RoundLayout throws ClassCastException rather than being reported as missing.
      RoundLayout roundBundleTick = rootView.findViewById(id);
      if (roundBundleTick == null) {
        break missingId;
      }

      id = R.id.round_bundle_tick_placeholder;
      RoundLayout roundBundleTickPlaceholder = rootView.findViewById(id);
      if (roundBundleTickPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_restaurant_menu;
      // The lookup searches the whole tree under the root, including views nested inside other
      // children, not only direct children.
      RecyclerView rvRestaurantMenu = rootView.findViewById(id);
      if (rvRestaurantMenu == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_closed;
      TextView tvRestaurantClosed = rootView.findViewById(id);
      if (tvRestaurantClosed == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_divider;
      TextView tvRestaurantDivider = rootView.findViewById(id);
      if (tvRestaurantDivider == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_info;
      TextView tvRestaurantInfo = rootView.findViewById(id);
      if (tvRestaurantInfo == null) {
        break missingId;
      }

      // Example: if every lookup through tv_restaurant_info passes but this one fails, id is left
      // as R.id.tv_restaurant_info_divider and the message ends in id/tv_restaurant_info_divider.
      // Later IDs are never checked.
      id = R.id.tv_restaurant_info_divider;
      TextView tvRestaurantInfoDivider = rootView.findViewById(id);
      if (tvRestaurantInfoDivider == null) {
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

      // Reached only when all thirteen lookups succeed; the ConstraintLayout cast is the final
      // requirement and throws ClassCastException for any other root type.
      return new RestaurantItemBundleBinding((ConstraintLayout) rootView, flBundleTick, ivBundleTick,
          llRestaurantMatchFood, roundBundleTick, roundBundleTickPlaceholder, rvRestaurantMenu,
          tvRestaurantClosed, tvRestaurantDivider, tvRestaurantInfo, tvRestaurantInfoDivider,
          tvRestaurantName, tvRestaurantPromotion, tvRestaurantVipPromotion);
    }
    // Only the first absent view is reported. Fixing it and rerunning may surface the next missing
    // ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
