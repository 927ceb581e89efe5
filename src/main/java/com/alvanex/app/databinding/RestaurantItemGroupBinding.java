/*
 * Collects the seven children of the restaurant_item_group layout, two images and five text views,
 * into one object. Inflating goes through inflate, which may add the root to a parent before bind
 * runs. bind then checks each id in turn and either builds the binding or throws for the first id
 * that is absent. The root is cast to ConstraintLayout only once every child has been found.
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

public final class RestaurantItemGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRestaurantGroupImg;

  @NonNull
  public final ImageView ivRestaurantJump;

  /**
   * Declared as a TextView, so in bind the view with this id must be a TextView or the assignment
   * there throws ClassCastException.
   */
  @NonNull
  public final TextView tvRestaurantGroupBottomDivider;

  @NonNull
  public final TextView tvRestaurantGroupDesc;

  @NonNull
  public final TextView tvRestaurantGroupDivider;

  @NonNull
  public final TextView tvRestaurantGroupName;

  @NonNull
  public final TextView tvRestaurantJumpClick;

  /**
   * Private, so the only way to get a binding is through bind or the inflate methods that call it.
   */
  private RestaurantItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRestaurantGroupImg, @NonNull ImageView ivRestaurantJump, @NonNull TextView tvRestaurantGroupBottomDivider, @NonNull TextView tvRestaurantGroupDesc, @NonNull TextView tvRestaurantGroupDivider, @NonNull TextView tvRestaurantGroupName, @NonNull TextView tvRestaurantJumpClick) {
    this.rootView = rootView;
    this.ivRestaurantGroupImg = ivRestaurantGroupImg;
    this.ivRestaurantJump = ivRestaurantJump;
    this.tvRestaurantGroupBottomDivider = tvRestaurantGroupBottomDivider;
    this.tvRestaurantGroupDesc = tvRestaurantGroupDesc;
    this.tvRestaurantGroupDivider = tvRestaurantGroupDivider;
    this.tvRestaurantGroupName = tvRestaurantGroupName;
    this.tvRestaurantJumpClick = tvRestaurantJumpClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; with true the inflater
    // would return parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.restaurant_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemGroupBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed check it names the missing view.
    int id;
    missingId: {
      // Checks run in this order, so when several ids are absent the error names only the first of
      // them.
      id = R.id.iv_restaurant_group_img;
      ImageView ivRestaurantGroupImg = rootView.findViewById(id);
      if (ivRestaurantGroupImg == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_jump;
      ImageView ivRestaurantJump = rootView.findViewById(id);
      if (ivRestaurantJump == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_group_bottom_divider;
      TextView tvRestaurantGroupBottomDivider = rootView.findViewById(id);
      if (tvRestaurantGroupBottomDivider == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_group_desc;
      TextView tvRestaurantGroupDesc = rootView.findViewById(id);
      if (tvRestaurantGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_group_divider;
      TextView tvRestaurantGroupDivider = rootView.findViewById(id);
      if (tvRestaurantGroupDivider == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_group_name;
      TextView tvRestaurantGroupName = rootView.findViewById(id);
      if (tvRestaurantGroupName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_jump_click;
      TextView tvRestaurantJumpClick = rootView.findViewById(id);
      if (tvRestaurantJumpClick == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast happens here, so a
      // root that is not a ConstraintLayout throws ClassCastException only after every child was
      // found.
      return new RestaurantItemGroupBinding((ConstraintLayout) rootView, ivRestaurantGroupImg, ivRestaurantJump, tvRestaurantGroupBottomDivider, tvRestaurantGroupDesc, tvRestaurantGroupDivider, tvRestaurantGroupName, tvRestaurantJumpClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
