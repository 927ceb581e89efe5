/*
 * Holds typed references to the views of an inflated item_menu_reward_new layout, whose root is a
 * MotionLayout. inflate builds the tree and hands its root to bind. bind finds fourteen children
 * by id in a fixed order and treats motionFood as the root itself. The first child that is absent
 * stops binding with a NullPointerException naming its id. Only a fully resolved set reaches the
 * private constructor, so all fifteen public fields are final and non-null.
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

/**
 * Built only by bind; getRoot returns the MotionLayout root, which is the view to add to a
 * container or recycle.
 */
public final class ItemMenuRewardNewBinding implements ViewBinding {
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
   * Refers to the same object as rootView: bind casts the root rather than looking up a child, so
   * there is no separate motion_food view to find.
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

  @NonNull
  public final TextView tvRewardSubtitle0;

  @NonNull
  public final TextView tvRewardSubtitle1;

  @NonNull
  public final TextView tvRewardTitle;

  /**
   * Private so no instance can exist with an unchecked view; bind has already rejected null for
   * each looked-up argument.
   */
  private ItemMenuRewardNewBinding(@NonNull MotionLayout rootView,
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
  public static ItemMenuRewardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuRewardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point; false stops the inflater from
    // attaching it, and addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_reward_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuRewardNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported. For example, with
      // btn_food_option_click and tv_food_click both absent, btn_food_option_click breaks first at
      // the fourth lookup, and the later missing view is never reached.
      id = R.id.barrier_food_bottom;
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

      // This sits between the lookups with no null check and no id update. If the root is not a
      // MotionLayout, the cast throws ClassCastException before tv_food_click is searched, even
      // when later children are missing.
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

      // The root is cast again here; the cast passed once above, so this cannot fail at this
      // point.
      return new ItemMenuRewardNewBinding((MotionLayout) rootView, barrierFoodBottom,
          barrierRewardPoint, btnFoodOption, btnFoodOptionClick, guidelineFoodBottom,
          guidelineFoodRight, ivRewardIcon, motionFood, tvFoodClick, tvFoodInfo, tvFoodName,
          tvRewardPoint, tvRewardSubtitle0, tvRewardSubtitle1, tvRewardTitle);
    }
    // Only a break reaches this point, so id is the first failed lookup; getResourceName gives
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
