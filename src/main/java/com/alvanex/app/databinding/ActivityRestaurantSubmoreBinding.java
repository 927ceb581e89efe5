/*
 * Gives typed access to the activity_restaurant_submore layout, whose RelativeLayout root holds a
 * frame container, an included cart layout and a RecyclerView. inflate builds the tree and bind
 * finds fl_restaurant_page, in_menu_cart and rv_restaurant_submore in that order. The included
 * view is wrapped in a LayoutMenuCartBinding before the last lookup. A missing view makes bind
 * throw with its resource name.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityRestaurantSubmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRestaurantPage;

  /**
   * Nested binding created from the view at in_menu_cart; the cart layout's children are reached
   * through it.
   */
  @NonNull
  public final LayoutMenuCartBinding inMenuCart;

  @NonNull
  public final RecyclerView rvRestaurantSubmore;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ActivityRestaurantSubmoreBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRestaurantPage, @NonNull LayoutMenuCartBinding inMenuCart,
      @NonNull RecyclerView rvRestaurantSubmore) {
    this.rootView = rootView;
    this.flRestaurantPage = flRestaurantPage;
    this.inMenuCart = inMenuCart;
    this.rvRestaurantSubmore = rvRestaurantSubmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantSubmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityRestaurantSubmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; true would return parent and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_restaurant_submore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantSubmoreBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_restaurant_page;
      FrameLayout flRestaurantPage = rootView.findViewById(id);
      if (flRestaurantPage == null) {
        break missingId;
      }

      id = R.id.in_menu_cart;
      // Looked up as a plain View, because the included layout's root is handed to its own binding
      // rather than stored directly.
      View inMenuCart = rootView.findViewById(id);
      if (inMenuCart == null) {
        break missingId;
      }
      // If LayoutMenuCartBinding.bind throws, the exception leaves from here before
      // rv_restaurant_submore is checked.
      LayoutMenuCartBinding binding_inMenuCart = LayoutMenuCartBinding.bind(inMenuCart);

      id = R.id.rv_restaurant_submore;
      RecyclerView rvRestaurantSubmore = rootView.findViewById(id);
      if (rvRestaurantSubmore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // views were found.
      return new ActivityRestaurantSubmoreBinding((RelativeLayout) rootView, flRestaurantPage,
          binding_inMenuCart, rvRestaurantSubmore);
    }
    // getResourceName turns the stored id into package:type/entry text; only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
