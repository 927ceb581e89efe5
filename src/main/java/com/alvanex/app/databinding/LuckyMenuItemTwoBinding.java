/*
 * Gives typed access to the views of the lucky_menu_item_two layout: a ConstraintLayout root with
 * a guideline, two food images each with a background image and a name label, restaurant name and
 * description labels, and tvAddCart. inflate creates the tree and defers to bind. bind finds each
 * child by id in a fixed order and either builds an immutable binding or throws, naming the first
 * id it could not find.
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

public final class LuckyMenuItemTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLuckyMenuItemTwo;

  @NonNull
  public final Guideline guideLuckyHeader;

  @NonNull
  public final ImageView ivFoodOne;

  @NonNull
  public final ImageView ivFoodOneBg;

  @NonNull
  public final ImageView ivFoodTwo;

  @NonNull
  public final ImageView ivFoodTwoBg;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvFoodOneName;

  @NonNull
  public final TextView tvFoodTwoName;

  @NonNull
  public final TextView tvRestaurantDesc;

  @NonNull
  public final TextView tvRestaurantName;

  private LuckyMenuItemTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLuckyMenuItemTwo, @NonNull Guideline guideLuckyHeader,
      @NonNull ImageView ivFoodOne, @NonNull ImageView ivFoodOneBg, @NonNull ImageView ivFoodTwo,
      @NonNull ImageView ivFoodTwoBg, @NonNull TextView tvAddCart, @NonNull TextView tvFoodOneName,
      @NonNull TextView tvFoodTwoName, @NonNull TextView tvRestaurantDesc,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.clLuckyMenuItemTwo = clLuckyMenuItemTwo;
    this.guideLuckyHeader = guideLuckyHeader;
    this.ivFoodOne = ivFoodOne;
    this.ivFoodOneBg = ivFoodOneBg;
    this.ivFoodTwo = ivFoodTwo;
    this.ivFoodTwoBg = ivFoodTwoBg;
    this.tvAddCart = tvAddCart;
    this.tvFoodOneName = tvFoodOneName;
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
  public static LuckyMenuItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root keeps no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyMenuItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create layout params for the root.
    // Attaching happens separately and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lucky_menu_item_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyMenuItemTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // is searched.
      ConstraintLayout clLuckyMenuItemTwo = (ConstraintLayout) rootView;

      // id is updated before every findViewById call, so the message after a break names exactly
      // the lookup that returned null. The search covers the root and all its descendants.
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

      // Only reached after all ten lookups succeed, so every field of the new binding is non-null.
      return new LuckyMenuItemTwoBinding((ConstraintLayout) rootView, clLuckyMenuItemTwo,
          guideLuckyHeader, ivFoodOne, ivFoodOneBg, ivFoodTwo, ivFoodTwoBg, tvAddCart,
          tvFoodOneName, tvFoodTwoName, tvRestaurantDesc, tvRestaurantName);
    }
    // getResourceName turns the stored numeric id into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
