/*
 * Gives typed access to the delivery and pickup text views of the restaurant_switch_view layout,
 * whose root is a ConstraintLayout. The inflate overloads inflate the layout, optionally add it to
 * a parent and pass the root to bind. bind finds tv_delivery and then tv_pickup, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class RestaurantSwitchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvPickup;

  private RestaurantSwitchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDelivery, @NonNull TextView tvPickup) {
    this.rootView = rootView;
    this.tvDelivery = tvDelivery;
    this.tvPickup = tvPickup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation so that bind receives the inflated root rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantSwitchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_pickup;
      TextView tvPickup = rootView.findViewById(id);
      if (tvPickup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when both children were found.
      return new RestaurantSwitchViewBinding((ConstraintLayout) rootView, tvDelivery, tvPickup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
