/*
 * Wraps one inflated lucky_menu_item_three layout in an object whose final fields point straight
 * at its views: a ConstraintLayout root, a guideline, three food images each with a background
 * image and a name label, restaurant name and description labels, and tvAddCart. Callers get an
 * instance from inflate, which builds the view tree and hands it to bind, or from bind on a tree
 * they already hold. bind resolves every child once, so later code reads fields instead of
 * repeating lookups. If any id is absent, bind throws a NullPointerException that names the first
 * absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LuckyMenuItemThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLuckyMenuItemThree;

  @NonNull
  public final Guideline guideLuckyHeader;

  @NonNull
  public final ImageView ivFoodOne;

  @NonNull
  public final ImageView ivFoodOneBg;

  @NonNull
  public final ImageView ivFoodThree;

  @NonNull
  public final ImageView ivFoodThreeBg;

  @NonNull
  public final ImageView ivFoodTwo;

  @NonNull
  public final ImageView ivFoodTwoBg;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvFoodOneName;

  @NonNull
  public final TextView tvFoodThreeName;

  @NonNull
  public final TextView tvFoodTwoName;

  @NonNull
  public final TextView tvRestaurantDesc;

  @NonNull
  public final TextView tvRestaurantName;

  private LuckyMenuItemThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLuckyMenuItemThree, @NonNull Guideline guideLuckyHeader,
      @NonNull ImageView ivFoodOne, @NonNull ImageView ivFoodOneBg, @NonNull ImageView ivFoodThree,
      @NonNull ImageView ivFoodThreeBg, @NonNull ImageView ivFoodTwo,
      @NonNull ImageView ivFoodTwoBg, @NonNull TextView tvAddCart, @NonNull TextView tvFoodOneName,
      @NonNull TextView tvFoodThreeName, @NonNull TextView tvFoodTwoName,
      @NonNull TextView tvRestaurantDesc, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.clLuckyMenuItemThree = clLuckyMenuItemThree;
    this.guideLuckyHeader = guideLuckyHeader;
    this.ivFoodOne = ivFoodOne;
    this.ivFoodOneBg = ivFoodOneBg;
    this.ivFoodThree = ivFoodThree;
    this.ivFoodThreeBg = ivFoodThreeBg;
    this.ivFoodTwo = ivFoodTwo;
    this.ivFoodTwoBg = ivFoodTwoBg;
    this.tvAddCart = tvAddCart;
    this.tvFoodOneName = tvFoodOneName;
    this.tvFoodThreeName = tvFoodThreeName;
    this.tvFoodTwoName = tvFoodTwoName;
    this.tvRestaurantDesc = tvRestaurantDesc;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyMenuItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are dropped and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyMenuItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, while a non-null parent still supplies
    // the root's layout params. If attachToParent is true and parent is null, parent.addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.lucky_menu_item_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyMenuItemThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clLuckyMenuItemThree = (ConstraintLayout) rootView;

      // Each step stores the id before searching, so after a break id holds the one that failed.
      // If several ids are absent, the first in this order is reported. Assigning the generic
      // findViewById result to a typed local throws ClassCastException if the matching view has
      // another type.
      id = R.id.guide_lucky_header;
      Guideline guideLuckyHeader = rootView.findViewById(R.id.guide_lucky_header);
      if (guideLuckyHeader == null) {
        break missingId;
      }

      id = R.id.iv_food_one;
      ImageView ivFoodOne = rootView.findViewById(R.id.iv_food_one);
      if (ivFoodOne == null) {
        break missingId;
      }

      id = R.id.iv_food_one_bg;
      ImageView ivFoodOneBg = rootView.findViewById(R.id.iv_food_one_bg);
      if (ivFoodOneBg == null) {
        break missingId;
      }

      id = R.id.iv_food_three;
      ImageView ivFoodThree = rootView.findViewById(R.id.iv_food_three);
      if (ivFoodThree == null) {
        break missingId;
      }

      id = R.id.iv_food_three_bg;
      ImageView ivFoodThreeBg = rootView.findViewById(R.id.iv_food_three_bg);
      if (ivFoodThreeBg == null) {
        break missingId;
      }

      id = R.id.iv_food_two;
      ImageView ivFoodTwo = rootView.findViewById(R.id.iv_food_two);
      if (ivFoodTwo == null) {
        break missingId;
      }

      id = R.id.iv_food_two_bg;
      ImageView ivFoodTwoBg = rootView.findViewById(R.id.iv_food_two_bg);
      if (ivFoodTwoBg == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      TextView tvAddCart = rootView.findViewById(R.id.tv_add_cart);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_food_one_name;
      TextView tvFoodOneName = rootView.findViewById(R.id.tv_food_one_name);
      if (tvFoodOneName == null) {
        break missingId;
      }

      id = R.id.tv_food_three_name;
      TextView tvFoodThreeName = rootView.findViewById(R.id.tv_food_three_name);
      if (tvFoodThreeName == null) {
        break missingId;
      }

      id = R.id.tv_food_two_name;
      TextView tvFoodTwoName = rootView.findViewById(R.id.tv_food_two_name);
      if (tvFoodTwoName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_desc;
      TextView tvRestaurantDesc = rootView.findViewById(R.id.tv_restaurant_desc);
      if (tvRestaurantDesc == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = rootView.findViewById(R.id.tv_restaurant_name);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The second cast of the root cannot
      // fail, because the first one already succeeded.
      return new LuckyMenuItemThreeBinding((ConstraintLayout) rootView, clLuckyMenuItemThree,
          guideLuckyHeader, ivFoodOne, ivFoodOneBg, ivFoodThree, ivFoodThreeBg, ivFoodTwo,
          ivFoodTwoBg, tvAddCart, tvFoodOneName, tvFoodThreeName, tvFoodTwoName, tvRestaurantDesc,
          tvRestaurantName);
    }
    // Reached only through a break. Converts the numeric id to its full name for the message, e.g.
    // "com.alvanex.app:id/tv_add_cart".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_restaurant_name passes the twelve earlier checks and then
    // makes every bind call fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
