/*
 * Binds the layout_dialog_restaurant_jump layout, a LinearLayout root holding a RecyclerView and a
 * text view, to typed fields. The two inflate overloads and direct calls to bind all end in bind.
 * It looks both children up by id in order and constructs the instance only if neither is missing.
 * Nothing here sets an adapter or layout manager on the RecyclerView; the binding only stores
 * references.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutDialogRestaurantJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRestaurantJump;

  @NonNull
  public final TextView tvRestaurantJumpBack;

  private LayoutDialogRestaurantJumpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRestaurantJump, @NonNull TextView tvRestaurantJumpBack) {
    this.rootView = rootView;
    this.rvRestaurantJump = rvRestaurantJump;
    this.tvRestaurantJumpBack = tvRestaurantJumpBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRestaurantJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRestaurantJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root, so bind casts the right object
    // even when parent is given.
    View root = inflater.inflate(R.layout.layout_dialog_restaurant_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRestaurantJumpBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.rv_restaurant_jump;
      // Typed as the androidx RecyclerView; a view of another class at this id throws
      // ClassCastException at this assignment.
      RecyclerView rvRestaurantJump = rootView.findViewById(id);
      if (rvRestaurantJump == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_jump_back;
      TextView tvRestaurantJumpBack = rootView.findViewById(id);
      if (tvRestaurantJumpBack == null) {
        break missingId;
      }

      return new LayoutDialogRestaurantJumpBinding((LinearLayout) rootView, rvRestaurantJump,
          tvRestaurantJumpBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
