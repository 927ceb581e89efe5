/*
 * Holds typed references to the nine child views of one inflated item_menu_option layout, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves each child by id in a fixed order and stops at the first
 * one that is absent, reporting it by resource name. A successful bind passes every reference to
 * the private constructor, so each field is final and set exactly once.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.button.HamburgerButton;

/**
 * Instances only come out of bind, directly or through inflate, so every field refers to a view
 * that was actually found under the root.
 */
public final class ItemMenuOptionBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind; it is private and read only
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierFoodPrice;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final HamburgerButton btnFoodOptionReward;

  @NonNull
  public final Guideline guidelineFoodRight;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final LinearLayout llFoodPrice;

  @NonNull
  public final TextView tvFoodInfo;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodPrice;

  /**
   * Private, so bind is the only way in; bind has already checked each argument against null
   * before this runs.
   */
  private ItemMenuOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFoodPrice, @NonNull HamburgerButton btnFoodOption,
      @NonNull HamburgerButton btnFoodOptionReward, @NonNull Guideline guidelineFoodRight,
      @NonNull ImageView ivRewardIcon, @NonNull LinearLayout llFoodPrice,
      @NonNull TextView tvFoodInfo, @NonNull TextView tvFoodName, @NonNull TextView tvFoodPrice) {
    this.rootView = rootView;
    this.barrierFoodPrice = barrierFoodPrice;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionReward = btnFoodOptionReward;
    this.guidelineFoodRight = guidelineFoodRight;
    this.ivRewardIcon = ivRewardIcon;
    this.llFoodPrice = llFoodPrice;
    this.tvFoodInfo = tvFoodInfo;
    this.tvFoodName = tvFoodName;
    this.tvFoodPrice = tvFoodPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height attributes are not applied until something adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; false here keeps the
    // inflater from attaching it, and the attach, if wanted, happens just below.
    View root = inflater.inflate(R.layout.item_menu_option, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a call with attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. The order of these lookups decides
      // which id is reported when several views are absent; for example, if both ll_food_price and
      // tv_food_name are absent, only ll_food_price is named.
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

      id = R.id.btn_food_option_reward;
      HamburgerButton btnFoodOptionReward = rootView.findViewById(id);
      if (btnFoodOptionReward == null) {
        break missingId;
      }

      id = R.id.guideline_food_right;
      Guideline guidelineFoodRight = rootView.findViewById(id);
      if (guidelineFoodRight == null) {
        break missingId;
      }

      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = rootView.findViewById(id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.ll_food_price;
      LinearLayout llFoodPrice = rootView.findViewById(id);
      if (llFoodPrice == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemMenuOptionBinding((ConstraintLayout) rootView, barrierFoodPrice, btnFoodOption,
          btnFoodOptionReward, guidelineFoodRight, ivRewardIcon, llFoodPrice, tvFoodInfo, tvFoodName,
          tvFoodPrice);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
