/*
 * Wraps the market menu-item layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate overloads build the view tree from R.layout.menu_item_market
 * and hand its root to bind. bind looks up each required child by id in a fixed order and calls
 * the private constructor only when all of them were found, so every field of a returned binding
 * is non-null. A layout that lacks one of these ids fails at bind time with a NullPointerException
 * naming the first absent id, not later when a field is read.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class MenuItemMarketBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier barrierFoodPrice;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final TextView btnFoodOptionClick;

  @NonNull
  public final FrameLayout flDividerMarket;

  @NonNull
  public final Guideline guidelineFoodRight;

  @NonNull
  public final ImageView ivFoodImg;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot always refer to
   * the same MotionLayout.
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
  public final TextView tvFoodOriginalPrice;

  @NonNull
  public final TextView tvFoodPrice;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup succeeded.
   */
  private MenuItemMarketBinding(@NonNull MotionLayout rootView, @NonNull Barrier barrierFoodPrice,
      @NonNull HamburgerButton btnFoodOption, @NonNull TextView btnFoodOptionClick,
      @NonNull FrameLayout flDividerMarket, @NonNull Guideline guidelineFoodRight,
      @NonNull ImageView ivFoodImg, @NonNull MotionLayout motionFood,
      @NonNull TextView tvDividerMarket, @NonNull TextView tvFoodInfo, @NonNull TextView tvFoodName,
      @NonNull TextView tvFoodOriginalPrice, @NonNull TextView tvFoodPrice) {
    this.rootView = rootView;
    this.barrierFoodPrice = barrierFoodPrice;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionClick = btnFoodOptionClick;
    this.flDividerMarket = flDividerMarket;
    this.guidelineFoodRight = guidelineFoodRight;
    this.ivFoodImg = ivFoodImg;
    this.motionFood = motionFood;
    this.tvDividerMarket = tvDividerMarket;
    this.tvFoodInfo = tvFoodInfo;
    this.tvFoodName = tvFoodName;
    this.tvFoodOriginalPrice = tvFoodOriginalPrice;
    this.tvFoodPrice = tvFoodPrice;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent rather than the inflated root that bind must receive. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.menu_item_market, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemMarketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id the error reports: if tv_food_info and tv_food_price were
    // both absent, the block exits at tv_food_info because it is checked first, and the later
    // lookup never runs.
    missingId: {
      id = R.id.barrier_food_price;
      // findViewById checks the root and all of its descendants, so each view may sit at any depth
      // of the layout.
      Barrier barrierFoodPrice = rootView.findViewById(id);
      if (barrierFoodPrice == null) {
        break missingId;
      }

      id = R.id.btn_food_option;
      HamburgerButton btnFoodOption = rootView.findViewById(id);
      if (btnFoodOption == null) {
        break missingId;
      }

      id = R.id.btn_food_option_click;
      TextView btnFoodOptionClick = rootView.findViewById(id);
      if (btnFoodOptionClick == null) {
        break missingId;
      }

      id = R.id.fl_divider_market;
      FrameLayout flDividerMarket = rootView.findViewById(id);
      if (flDividerMarket == null) {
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

      // This cast runs only after the six lookups above succeed, so a root that is not a
      // MotionLayout fails here with a ClassCastException rather than with the missing-id message.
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

      id = R.id.tv_food_original_price;
      TextView tvFoodOriginalPrice = rootView.findViewById(id);
      if (tvFoodOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_food_price;
      TextView tvFoodPrice = rootView.findViewById(id);
      if (tvFoodPrice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views.
      return new MenuItemMarketBinding((MotionLayout) rootView, barrierFoodPrice, btnFoodOption,
          btnFoodOptionClick, flDividerMarket, guidelineFoodRight, ivFoodImg, motionFood,
          tvDividerMarket, tvFoodInfo, tvFoodName, tvFoodOriginalPrice, tvFoodPrice);
    }
    // The full name has the form "com.alvanex.app:id/tv_food_price", so the message names the exact
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception carrying the resource name, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
