/*
 * Wraps the restaurant_pickup_horizontal_item layout so callers get typed references to its four
 * image views and five text views without repeated lookups. Both inflate overloads end in bind,
 * and callers may also pass an already inflated view straight to bind. bind looks up every
 * required child by ID in a fixed order and builds the holder only when all nine are found; the
 * first missing one aborts with an exception naming its ID. The root must be a RoundLayout,
 * because bind casts it to one.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.round.RoundLayout;

public final class RestaurantPickupHorizontalItemBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out through getRoot with its concrete RoundLayout
   * type.
   */
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivMiddleBg;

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

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private RestaurantPickupHorizontalItemBinding(@NonNull RoundLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLeftBg, @NonNull ImageView ivMiddle,
      @NonNull ImageView ivMiddleBg, @NonNull TextView tvRestaurantClosed,
      @NonNull TextView tvRestaurantInfo, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvRestaurantPromotion, @NonNull TextView tvRestaurantVipPromotion) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivLeftBg = ivLeftBg;
    this.ivMiddle = ivMiddle;
    this.ivMiddleBg = ivMiddleBg;
    this.tvRestaurantClosed = tvRestaurantClosed;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantPromotion = tvRestaurantPromotion;
    this.tvRestaurantVipPromotion = tvRestaurantVipPromotion;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPickupHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPickupHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so the view
    // handed to bind is the layout's own root and not the parent; parent is still passed so the
    // root's layout params are built for it. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.restaurant_pickup_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPickupHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup first stores its ID in id, so on the first null the break leaves
    // the block with id naming the missing view. Example: if iv_left_bg is absent, ivLeft is
    // found, id becomes R.id.iv_left_bg, that lookup returns null, and the exception reports that
    // name.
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

      return new RestaurantPickupHorizontalItemBinding((RoundLayout) rootView, ivLeft, ivLeftBg,
          ivMiddle, ivMiddleBg, tvRestaurantClosed, tvRestaurantInfo, tvRestaurantName,
          tvRestaurantPromotion, tvRestaurantVipPromotion);
    }
    // Reached only through a break, never after the return; turns the numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
