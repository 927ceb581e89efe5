/*
 * Binds the restaurant_dish_item layout, turning a ConstraintLayout root and its eight required
 * children into public final fields. Either inflate overload creates the view tree and hands it to
 * bind. bind resolves the children in a fixed order and constructs the binding only if every one
 * exists; otherwise it throws with the name of the first ID it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Fields are assigned once by the private constructor and never change, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class RestaurantDishItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDishButton;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation to the views it
   * references rather than being their parent. Which views those are is decided outside this
   * class.
   */
  @NonNull
  public final Group groupBannerButton;

  @NonNull
  public final ImageView ivDishArrow;

  @NonNull
  public final ImageView ivDishFood;

  @NonNull
  public final ImageView ivDishFoodBg;

  @NonNull
  public final TextView tvDishButton;

  @NonNull
  public final TextView tvDishFoodName;

  @NonNull
  public final TextView tvDishFoodPrice;

  private RestaurantDishItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDishButton, @NonNull Group groupBannerButton,
      @NonNull ImageView ivDishArrow, @NonNull ImageView ivDishFood,
      @NonNull ImageView ivDishFoodBg, @NonNull TextView tvDishButton,
      @NonNull TextView tvDishFoodName, @NonNull TextView tvDishFoodPrice) {
    this.rootView = rootView;
    this.btnDishButton = btnDishButton;
    this.groupBannerButton = groupBannerButton;
    this.ivDishArrow = ivDishArrow;
    this.ivDishFood = ivDishFood;
    this.ivDishFoodBg = ivDishFoodBg;
    this.tvDishButton = tvDishButton;
    this.tvDishFoodName = tvDishFoodName;
    this.tvDishFoodPrice = tvDishFoodPrice;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers can use
   * constraint-specific APIs without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped. A container that later
    // adds the view falls back to its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. attachToParent
    // is forced to false so the root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.restaurant_dish_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDishItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // break missingId skips the return and lands on the error path below. The label and the later
    // String local can share a name because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      id = R.id.btn_dish_button;
      TextView btnDishButton = rootView.findViewById(id);
      if (btnDishButton == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants. If two children shared this ID,
      // the first match in that search would be bound.
      id = R.id.group_banner_button;
      Group groupBannerButton = rootView.findViewById(id);
      if (groupBannerButton == null) {
        break missingId;
      }

      id = R.id.iv_dish_arrow;
      ImageView ivDishArrow = rootView.findViewById(id);
      if (ivDishArrow == null) {
        break missingId;
      }

      id = R.id.iv_dish_food;
      ImageView ivDishFood = rootView.findViewById(id);
      if (ivDishFood == null) {
        break missingId;
      }

      id = R.id.iv_dish_food_bg;
      ImageView ivDishFoodBg = rootView.findViewById(id);
      if (ivDishFoodBg == null) {
        break missingId;
      }

      id = R.id.tv_dish_button;
      TextView tvDishButton = rootView.findViewById(id);
      if (tvDishButton == null) {
        break missingId;
      }

      id = R.id.tv_dish_food_name;
      TextView tvDishFoodName = rootView.findViewById(id);
      if (tvDishFoodName == null) {
        break missingId;
      }

      id = R.id.tv_dish_food_price;
      TextView tvDishFoodPrice = rootView.findViewById(id);
      if (tvDishFoodPrice == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups pass, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new RestaurantDishItemBinding((ConstraintLayout) rootView, btnDishButton,
          groupBannerButton, ivDishArrow, ivDishFood, ivDishFoodBg, tvDishButton, tvDishFoodName,
          tvDishFoodPrice);
    }
    // If several views are absent, only the first in lookup order is named; e.g. missing both
    // iv_dish_arrow and tv_dish_button reports iv_dish_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
