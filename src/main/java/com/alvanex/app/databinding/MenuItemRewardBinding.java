/*
 * Wraps the reward menu-item layout, a MotionLayout with a reward icon, point and title texts, two
 * subtitles, food name and info texts, an option button and barrier and guideline helpers. Both
 * inflate overloads build the tree from R.layout.menu_item_reward and hand its root to bind. bind
 * performs fourteen id lookups in a fixed order, takes the root itself as motionFood, and creates
 * the binding only when every lookup succeeded. The first absent id stops the lookups and is
 * reported by resource name in a NullPointerException, so a returned binding never has a null
 * field.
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

public final class MenuItemRewardBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier barrierFoodBottom;

  @NonNull
  public final Barrier barrierRewardPoint;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final TextView btnFoodOptionClick;

  @NonNull
  public final Guideline guidelineFoodBottom;

  @NonNull
  public final Guideline guidelineFoodRight;

  @NonNull
  public final ImageView ivRewardIcon;

  /**
   * Assigned from the root, not found by id, so it always equals getRoot.
   */
  @NonNull
  public final MotionLayout motionFood;

  @NonNull
  public final TextView tvFoodClick;

  @NonNull
  public final TextView tvFoodInfo;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvRewardPoint;

  /**
   * The subtitle and title ids are resolved only within this binding's own root, so another layout
   * using the same ids does not affect which views these fields hold.
   */
  @NonNull
  public final TextView tvRewardSubtitle0;

  @NonNull
  public final TextView tvRewardSubtitle1;

  @NonNull
  public final TextView tvRewardTitle;

  /**
   * Private, so bind is the only creator and calls it only after all lookups succeeded.
   */
  private MenuItemRewardBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierFoodBottom, @NonNull Barrier barrierRewardPoint,
      @NonNull HamburgerButton btnFoodOption, @NonNull TextView btnFoodOptionClick,
      @NonNull Guideline guidelineFoodBottom, @NonNull Guideline guidelineFoodRight,
      @NonNull ImageView ivRewardIcon, @NonNull MotionLayout motionFood,
      @NonNull TextView tvFoodClick, @NonNull TextView tvFoodInfo, @NonNull TextView tvFoodName,
      @NonNull TextView tvRewardPoint, @NonNull TextView tvRewardSubtitle0,
      @NonNull TextView tvRewardSubtitle1, @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.barrierFoodBottom = barrierFoodBottom;
    this.barrierRewardPoint = barrierRewardPoint;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionClick = btnFoodOptionClick;
    this.guidelineFoodBottom = guidelineFoodBottom;
    this.guidelineFoodRight = guidelineFoodRight;
    this.ivRewardIcon = ivRewardIcon;
    this.motionFood = motionFood;
    this.tvFoodClick = tvFoodClick;
    this.tvFoodInfo = tvFoodInfo;
    this.tvFoodName = tvFoodName;
    this.tvRewardPoint = tvRewardPoint;
    this.tvRewardSubtitle0 = tvRewardSubtitle0;
    this.tvRewardSubtitle1 = tvRewardSubtitle1;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because it would then return the parent rather than the
    // inflated root bind needs; a non-null parent still sets layout params.
    View root = inflater.inflate(R.layout.menu_item_reward, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order sets which id is reported: with tv_reward_point and tv_reward_title both missing,
    // the block exits at tv_reward_point, which is checked earlier, and the title lookup never
    // runs.
    missingId: {
      id = R.id.barrier_food_bottom;
      // findViewById checks the root and every descendant, so barriers and guidelines are found
      // like other views.
      Barrier barrierFoodBottom = rootView.findViewById(id);
      if (barrierFoodBottom == null) {
        break missingId;
      }

      id = R.id.barrier_reward_point;
      Barrier barrierRewardPoint = rootView.findViewById(id);
      if (barrierRewardPoint == null) {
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

      id = R.id.guideline_food_bottom;
      Guideline guidelineFoodBottom = rootView.findViewById(id);
      if (guidelineFoodBottom == null) {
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

      // Reached only after the seven lookups above succeed; a root that is not a MotionLayout
      // fails with a ClassCastException here.
      MotionLayout motionFood = (MotionLayout) rootView;

      id = R.id.tv_food_click;
      TextView tvFoodClick = rootView.findViewById(id);
      if (tvFoodClick == null) {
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

      id = R.id.tv_reward_point;
      TextView tvRewardPoint = rootView.findViewById(id);
      if (tvRewardPoint == null) {
        break missingId;
      }

      id = R.id.tv_reward_subtitle0;
      TextView tvRewardSubtitle0 = rootView.findViewById(id);
      if (tvRewardSubtitle0 == null) {
        break missingId;
      }

      id = R.id.tv_reward_subtitle1;
      TextView tvRewardSubtitle1 = rootView.findViewById(id);
      if (tvRewardSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = rootView.findViewById(id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views.
      return new MenuItemRewardBinding((MotionLayout) rootView, barrierFoodBottom,
          barrierRewardPoint, btnFoodOption, btnFoodOptionClick, guidelineFoodBottom,
          guidelineFoodRight, ivRewardIcon, motionFood, tvFoodClick, tvFoodInfo, tvFoodName,
          tvRewardPoint, tvRewardSubtitle0, tvRewardSubtitle1, tvRewardTitle);
    }
    // Produces a name such as "com.alvanex.app:id/tv_reward_subtitle1" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes an exception, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
