/*
 * Holds typed references to every child of the lucky_menu_item_four layout: a header guideline,
 * four food images each paired with a background image, four food name labels, an add-to-cart
 * label, and restaurant name and description labels. Both inflate overloads produce a root view
 * and pass it to bind. bind looks up each child by id, stops at the first one that is absent, and
 * otherwise builds the object through the private constructor.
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

/**
 * Only bind can create an instance, so a non-null binding always means every listed view was
 * present under the root.
 */
public final class LuckyMenuItemFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout clLuckyMenuItemFour;

  @NonNull
  public final Guideline guideLuckyHeader;

  @NonNull
  public final ImageView ivFoodFour;

  @NonNull
  public final ImageView ivFoodFourBg;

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
  public final TextView tvFoodFourName;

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

  /**
   * Only stores references and makes no checks, so each field's non-null promise depends on bind
   * having tested it first.
   */
  private LuckyMenuItemFourBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLuckyMenuItemFour, @NonNull Guideline guideLuckyHeader, @NonNull ImageView ivFoodFour, @NonNull ImageView ivFoodFourBg, @NonNull ImageView ivFoodOne, @NonNull ImageView ivFoodOneBg, @NonNull ImageView ivFoodThree, @NonNull ImageView ivFoodThreeBg, @NonNull ImageView ivFoodTwo, @NonNull ImageView ivFoodTwoBg, @NonNull TextView tvAddCart, @NonNull TextView tvFoodFourName, @NonNull TextView tvFoodOneName, @NonNull TextView tvFoodThreeName, @NonNull TextView tvFoodTwoName, @NonNull TextView tvRestaurantDesc, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.clLuckyMenuItemFour = clLuckyMenuItemFour;
    this.guideLuckyHeader = guideLuckyHeader;
    this.ivFoodFour = ivFoodFour;
    this.ivFoodFourBg = ivFoodFourBg;
    this.ivFoodOne = ivFoodOne;
    this.ivFoodOneBg = ivFoodOneBg;
    this.ivFoodThree = ivFoodThree;
    this.ivFoodThreeBg = ivFoodThreeBg;
    this.ivFoodTwo = ivFoodTwo;
    this.ivFoodTwoBg = ivFoodTwoBg;
    this.tvAddCart = tvAddCart;
    this.tvFoodFourName = tvFoodFourName;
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
  public static LuckyMenuItemFourBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached; the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyMenuItemFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build root layout params that suit parent, while false
    // keeps inflate returning the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.lucky_menu_item_four, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyMenuItemFourBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clLuckyMenuItemFour = (ConstraintLayout) rootView;

      id = R.id.guide_lucky_header;
      // findViewById checks the root and all its descendants and returns null when nothing has the
      // id; the test below turns that null into a break.
      Guideline guideLuckyHeader = rootView.findViewById(id);
      if (guideLuckyHeader == null) {
        break missingId;
      }

      id = R.id.iv_food_four;
      ImageView ivFoodFour = rootView.findViewById(id);
      if (ivFoodFour == null) {
        break missingId;
      }

      id = R.id.iv_food_four_bg;
      ImageView ivFoodFourBg = rootView.findViewById(id);
      if (ivFoodFourBg == null) {
        break missingId;
      }

      id = R.id.iv_food_one;
      ImageView ivFoodOne = rootView.findViewById(id);
      if (ivFoodOne == null) {
        break missingId;
      }

      id = R.id.iv_food_one_bg;
      ImageView ivFoodOneBg = rootView.findViewById(id);
      if (ivFoodOneBg == null) {
        break missingId;
      }

      id = R.id.iv_food_three;
      ImageView ivFoodThree = rootView.findViewById(id);
      if (ivFoodThree == null) {
        break missingId;
      }

      id = R.id.iv_food_three_bg;
      ImageView ivFoodThreeBg = rootView.findViewById(id);
      if (ivFoodThreeBg == null) {
        break missingId;
      }

      id = R.id.iv_food_two;
      ImageView ivFoodTwo = rootView.findViewById(id);
      if (ivFoodTwo == null) {
        break missingId;
      }

      id = R.id.iv_food_two_bg;
      ImageView ivFoodTwoBg = rootView.findViewById(id);
      if (ivFoodTwoBg == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if several ids are absent only the first one in this
      // sequence is reported.
      id = R.id.tv_add_cart;
      TextView tvAddCart = rootView.findViewById(id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_food_four_name;
      TextView tvFoodFourName = rootView.findViewById(id);
      if (tvFoodFourName == null) {
        break missingId;
      }

      id = R.id.tv_food_one_name;
      TextView tvFoodOneName = rootView.findViewById(id);
      if (tvFoodOneName == null) {
        break missingId;
      }

      id = R.id.tv_food_three_name;
      TextView tvFoodThreeName = rootView.findViewById(id);
      if (tvFoodThreeName == null) {
        break missingId;
      }

      id = R.id.tv_food_two_name;
      TextView tvFoodTwoName = rootView.findViewById(id);
      if (tvFoodTwoName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_desc;
      TextView tvRestaurantDesc = rootView.findViewById(id);
      if (tvRestaurantDesc == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as clLuckyMenuItemFour, so both fields
      // hold the same ConstraintLayout.
      return new LuckyMenuItemFourBinding((ConstraintLayout) rootView, clLuckyMenuItemFour, guideLuckyHeader, ivFoodFour, ivFoodFourBg, ivFoodOne, ivFoodOneBg, ivFoodThree, ivFoodThreeBg, ivFoodTwo, ivFoodTwoBg, tvAddCart, tvFoodFourName, tvFoodOneName, tvFoodThreeName, tvFoodTwoName, tvRestaurantDesc, tvRestaurantName);
    }
    // getResourceName gives the full package:type/entry form, so a missing add-to-cart label is
    // reported by its package:id/tv_add_cart name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces at bind time, when the layout and this class disagree, instead of later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
