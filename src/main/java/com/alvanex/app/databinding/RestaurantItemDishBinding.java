/*
 * Binds the restaurant_item_dish layout to an object exposing its root ConstraintLayout and a
 * single RecyclerView. The inflate overloads and a direct bind call all end in the same lookup,
 * which either returns a binding with a non-null list or throws.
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

public final class RestaurantItemDishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRestaurantDish;

  private RestaurantItemDishBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvRestaurantDish) {
    this.rootView = rootView;
    this.rvRestaurantDish = rvRestaurantDish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemDishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_item_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemDishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_restaurant_dish;
      RecyclerView rvRestaurantDish = rootView.findViewById(id);
      if (rvRestaurantDish == null) {
        break missingId;
      }

      return new RestaurantItemDishBinding((ConstraintLayout) rootView, rvRestaurantDish);
    }
    // The message uses the resource name, in the form package:id/rv_restaurant_dish, rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
