/*
 * Binds the restaurant_item_lucky layout, exposing a dice image and two text views alongside the
 * root. inflate creates the root and may add it to a parent. bind then resolves the three children
 * in order and throws with the resource name of the first missing id.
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

public final class RestaurantItemLuckyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDice;

  @NonNull
  public final TextView tvFeelingLucky;

  @NonNull
  public final TextView tvStartNow;

  /**
   * Takes the already checked views from bind and performs no lookups or validation of its own.
   */
  private RestaurantItemLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDice, @NonNull TextView tvFeelingLucky, @NonNull TextView tvStartNow) {
    this.rootView = rootView;
    this.ivDice = ivDice;
    this.tvFeelingLucky = tvFeelingLucky;
    this.tvStartNow = tvStartNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_item_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemLuckyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dice;
      ImageView ivDice = rootView.findViewById(id);
      if (ivDice == null) {
        break missingId;
      }

      // The same id is used by RestaurantItemLuckyCombineBinding; since this lookup only searches
      // this root, the two layouts do not clash.
      id = R.id.tv_feeling_lucky;
      TextView tvFeelingLucky = rootView.findViewById(id);
      if (tvFeelingLucky == null) {
        break missingId;
      }

      id = R.id.tv_start_now;
      TextView tvStartNow = rootView.findViewById(id);
      if (tvStartNow == null) {
        break missingId;
      }

      // Every child is non-null by this point, but the root cast can still throw
      // ClassCastException if the layout's root is another type.
      return new RestaurantItemLuckyBinding((ConstraintLayout) rootView, ivDice, tvFeelingLucky, tvStartNow);
    }
    // getResourceName converts the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
