/*
 * Binds the cart_restaurant_item layout, whose single tracked child is a text view under a
 * LinearLayout root. Both inflate overloads delegate to bind, which looks that view up once.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class CartRestaurantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuCartRestaurantName;

  private CartRestaurantItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMenuCartRestaurantName) {
    this.rootView = rootView;
    this.tvMenuCartRestaurantName = tvMenuCartRestaurantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself, which bind requires. addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.cart_restaurant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartRestaurantItemBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only be tv_menu_cart_restaurant_name when the throw below runs.
    int id;
    missingId: {
      id = R.id.tv_menu_cart_restaurant_name;
      TextView tvMenuCartRestaurantName = rootView.findViewById(id);
      if (tvMenuCartRestaurantName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CartRestaurantItemBinding((LinearLayout) rootView, tvMenuCartRestaurantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
