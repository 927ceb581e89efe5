/*
 * Binds the item_menu_market_new layout, whose root is a MotionLayout, and exposes its ID-bearing
 * views through final fields. The inflate overloads inflate the tree and defer to bind. bind walks
 * the children in a fixed order and stops at the first absent one to report its resource name;
 * otherwise it passes every reference to the private constructor. The root is exposed twice,
 * through getRoot and through motionFood, and both point to the same MotionLayout object.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.button.HamburgerButton;

public final class ItemMenuMarketNewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier barrierFoodPrice;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final TextView btnFoodOptionClick;

  @NonNull
  public final Guideline guidelineFoodRight;

  @NonNull
  public final ImageView ivFoodImg;

  /**
   * Same object as rootView, kept as its own field so callers can reach the MotionLayout by this
   * name as well as through getRoot.
   */
  @NonNull
  public final MotionLayout motionFood;

  @NonNull
  public final TextView tvDividerMarket;

  @NonNull
  public final TextView tvFoodInfo;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodPrice;

  private ItemMenuMarketNewBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierFoodPrice, @NonNull HamburgerButton btnFoodOption,
      @NonNull TextView btnFoodOptionClick, @NonNull Guideline guidelineFoodRight,
      @NonNull ImageView ivFoodImg, @NonNull MotionLayout motionFood,
      @NonNull TextView tvDividerMarket, @NonNull TextView tvFoodInfo, @NonNull TextView tvFoodName,
      @NonNull TextView tvFoodPrice) {
    this.rootView = rootView;
    this.barrierFoodPrice = barrierFoodPrice;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionClick = btnFoodOptionClick;
    this.guidelineFoodRight = guidelineFoodRight;
    this.ivFoodImg = ivFoodImg;
    this.motionFood = motionFood;
    this.tvDividerMarket = tvDividerMarket;
    this.tvFoodInfo = tvFoodInfo;
    this.tvFoodName = tvFoodName;
    this.tvFoodPrice = tvFoodPrice;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuMarketNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuMarketNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it, while attachment
    // stays under the control of attachToParent below.
    View root = inflater.inflate(R.layout.item_menu_market_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuMarketNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barrier_food_price;
      Barrier barrierFoodPrice = rootView.findViewById(id);
      if (barrierFoodPrice == null) {
        break missingId;
      }

      id = R.id.btn_food_option;
      HamburgerButton btnFoodOption = rootView.findViewById(id);
      if (btnFoodOption == null) {
        break missingId;
      }

      // btnFoodOptionClick is typed TextView, not HamburgerButton. If the layout gives this ID a
      // view of another class, the assignment fails with ClassCastException rather than reaching
      // the null check.
      id = R.id.btn_food_option_click;
      TextView btnFoodOptionClick = rootView.findViewById(id);
      if (btnFoodOptionClick == null) {
        break missingId;
      }

      id = R.id.guideline_food_right;
      Guideline guidelineFoodRight = rootView.findViewById(id);
      if (guidelineFoodRight == null) {
        break missingId;
      }

      id = R.id.iv_food_img;
      ImageView ivFoodImg = rootView.findViewById(id);
      if (ivFoodImg == null) {
        break missingId;
      }

      // No lookup is made for motionFood: the root itself is cast, so this entry can never trigger
      // the missing-ID path. A root that is not a MotionLayout throws ClassCastException here,
      // before the remaining lookups run.
      MotionLayout motionFood = (MotionLayout) rootView;

      id = R.id.tv_divider_market;
      TextView tvDividerMarket = rootView.findViewById(id);
      if (tvDividerMarket == null) {
        break missingId;
      }

      id = R.id.tv_food_info;
      TextView tvFoodInfo = rootView.findViewById(id);
      if (tvFoodInfo == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = rootView.findViewById(id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_price;
      TextView tvFoodPrice = rootView.findViewById(id);
      if (tvFoodPrice == null) {
        break missingId;
      }

      // This cast of rootView repeats the one above, so it cannot fail once execution reaches this
      // point.
      return new ItemMenuMarketNewBinding((MotionLayout) rootView, barrierFoodPrice, btnFoodOption,
          btnFoodOptionClick, guidelineFoodRight, ivFoodImg, motionFood, tvDividerMarket,
          tvFoodInfo, tvFoodName, tvFoodPrice);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
