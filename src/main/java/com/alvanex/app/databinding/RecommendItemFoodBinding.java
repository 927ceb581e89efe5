/*
 * Holds typed references to the six views of the recommend_item_food layout, two images and four
 * text views under a ConstraintLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds each view by ID in a fixed order and builds the binding only if none is
 * missing. Otherwise it throws a NullPointerException naming the first absent ID. Fields are
 * final, so a binding stays tied to the tree it was built from.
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

public final class RecommendItemFoodBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecommendDish;

  @NonNull
  public final ImageView ivRecommendDishBg;

  @NonNull
  public final TextView tvRecommendDivider;

  @NonNull
  public final TextView tvRecommendFood;

  @NonNull
  public final TextView tvRecommendPrice;

  @NonNull
  public final TextView tvRecommendRestaurant;

  private RecommendItemFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecommendDish, @NonNull ImageView ivRecommendDishBg,
      @NonNull TextView tvRecommendDivider, @NonNull TextView tvRecommendFood,
      @NonNull TextView tvRecommendPrice, @NonNull TextView tvRecommendRestaurant) {
    this.rootView = rootView;
    this.ivRecommendDish = ivRecommendDish;
    this.ivRecommendDishBg = ivRecommendDishBg;
    this.tvRecommendDivider = tvRecommendDivider;
    this.tvRecommendFood = tvRecommendFood;
    this.tvRecommendPrice = tvRecommendPrice;
    this.tvRecommendRestaurant = tvRecommendRestaurant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root carries no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because attachToRoot is false. Attaching
    // is left to the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_item_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemFoodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Order matters only for error reporting. With both iv_recommend_dish and tv_recommend_price
      // absent, the lookup stops at iv_recommend_dish and only that ID is reported.
      id = R.id.iv_recommend_dish;
      ImageView ivRecommendDish = rootView.findViewById(id);
      if (ivRecommendDish == null) {
        break missingId;
      }

      id = R.id.iv_recommend_dish_bg;
      ImageView ivRecommendDishBg = rootView.findViewById(id);
      if (ivRecommendDishBg == null) {
        break missingId;
      }

      id = R.id.tv_recommend_divider;
      TextView tvRecommendDivider = rootView.findViewById(id);
      if (tvRecommendDivider == null) {
        break missingId;
      }

      id = R.id.tv_recommend_food;
      TextView tvRecommendFood = rootView.findViewById(id);
      if (tvRecommendFood == null) {
        break missingId;
      }

      id = R.id.tv_recommend_price;
      TextView tvRecommendPrice = rootView.findViewById(id);
      if (tvRecommendPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurant;
      TextView tvRecommendRestaurant = rootView.findViewById(id);
      if (tvRecommendRestaurant == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Two ImageViews and four TextViews are passed in
      // the constructor's order, and swapping two of the same type would compile but bind the
      // wrong view.
      return new RecommendItemFoodBinding((ConstraintLayout) rootView, ivRecommendDish,
          ivRecommendDishBg, tvRecommendDivider, tvRecommendFood, tvRecommendPrice,
          tvRecommendRestaurant);
    }
    // Only a break reaches this point, so id names the failed lookup and getResourceName turns it
    // into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
