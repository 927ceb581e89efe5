/*
 * Wraps the restaurant_item_cuisine layout, whose one required child is a RecyclerView, in a typed
 * binding. Either inflate overload creates the root and passes it to bind, which finds the list by
 * id or throws a NullPointerException naming that id.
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

public final class RestaurantItemCuisineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRestaurantCuisine;

  private RestaurantItemCuisineBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvRestaurantCuisine) {
    this.rootView = rootView;
    this.rvRestaurantCuisine = rvRestaurantCuisine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemCuisineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemCuisineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.restaurant_item_cuisine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemCuisineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_restaurant_cuisine;
      RecyclerView rvRestaurantCuisine = rootView.findViewById(id);
      if (rvRestaurantCuisine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the lookup, so a missing list is reported before
      // a wrong root type would throw ClassCastException.
      return new RestaurantItemCuisineBinding((ConstraintLayout) rootView, rvRestaurantCuisine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
