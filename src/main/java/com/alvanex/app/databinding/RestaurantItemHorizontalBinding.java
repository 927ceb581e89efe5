/*
 * Binds the restaurant_item_horizontal layout, exposing its root and one RecyclerView. All
 * creation paths converge on bind, which returns a binding only if the list exists under the root.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class RestaurantItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRestaurantHorizontal;

  private RestaurantItemHorizontalBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvRestaurantHorizontal) {
    this.rootView = rootView;
    this.rvRestaurantHorizontal = rvRestaurantHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, typed more narrowly than the View the
    // interface asks for.
    return rootView;
  }

  @NonNull
  public static RestaurantItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_item_horizontal, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs parent to be non-null or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_restaurant_horizontal;
      // Searches the root and its descendants; a null here sends control past the constructor to
      // the error path.
      RecyclerView rvRestaurantHorizontal = rootView.findViewById(id);
      if (rvRestaurantHorizontal == null) {
        break missingId;
      }

      return new RestaurantItemHorizontalBinding((ConstraintLayout) rootView, rvRestaurantHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
