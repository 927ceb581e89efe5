/*
 * Binds the layout_map_restaurant layout, a ConstraintLayout root with an image view and a text
 * view, to typed fields. Inflating through either overload or calling bind on an existing view
 * both lead to bind. bind resolves iv_restaurant_img and then tv_restaurant_name, and builds the
 * instance only when both are found.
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

public final class LayoutMapRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both view fields are final and set once in the constructor; the binding keeps no other state.
   */
  @NonNull
  public final ImageView ivRestaurantImg;

  @NonNull
  public final TextView tvRestaurantName;

  private LayoutMapRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRestaurantImg, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivRestaurantImg = ivRestaurantImg;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when parent is given, so the returned object is this layout's root.
    View root = inflater.inflate(R.layout.layout_map_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapRestaurantBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_restaurant_img;
      ImageView ivRestaurantImg = rootView.findViewById(id);
      if (ivRestaurantImg == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      return new LayoutMapRestaurantBinding((ConstraintLayout) rootView, ivRestaurantImg,
          tvRestaurantName);
    }
    // id holds the lookup that failed, e.g. tv_restaurant_name when only the image view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
