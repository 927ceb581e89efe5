/*
 * Holds typed references to the twelve child views of an inflated item_menu_reward layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up the barriers, the
 * button, the guidelines, the icon and then the text views, and stops at the first id it cannot
 * find. A successful bind passes all twelve to the private constructor, so each field is final and
 * non-null. The layout's root must be a ConstraintLayout for the final cast in bind to succeed.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * A binding exists only after every required child was found under the root, because bind is the
 * only caller of the constructor.
 */
public final class ItemMenuRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and guidelines are layout helpers that constrain other views; they are kept as fields
   * and checked like the visible views, so a layout without them fails to bind.
   */
  @NonNull
  public final Barrier barrierFoodBottom;

  @NonNull
  public final Barrier barrierRewardPoint;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final Guideline guidelineFoodBottom;

  @NonNull
  public final Guideline guidelineFoodRight;

  @NonNull
  public final ImageView ivRewardIcon;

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

  private ItemMenuRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFoodBottom, @NonNull Barrier barrierRewardPoint,
      @NonNull HamburgerButton btnFoodOption, @NonNull Guideline guidelineFoodBottom,
      @NonNull Guideline guidelineFoodRight, @NonNull ImageView ivRewardIcon,
      @NonNull TextView tvFoodInfo, @NonNull TextView tvFoodName, @NonNull TextView tvRewardPoint,
      @NonNull TextView tvRewardSubtitle0, @NonNull TextView tvRewardSubtitle1,
      @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.barrierFoodBottom = barrierFoodBottom;
    this.barrierRewardPoint = barrierRewardPoint;
    this.btnFoodOption = btnFoodOption;
    this.guidelineFoodBottom = guidelineFoodBottom;
    this.guidelineFoodRight = guidelineFoodRight;
    this.ivRewardIcon = ivRewardIcon;
    this.tvFoodInfo = tvFoodInfo;
    this.tvFoodName = tvFoodName;
    this.tvRewardPoint = tvRewardPoint;
    this.tvRewardSubtitle0 = tvRewardSubtitle0;
    this.tvRewardSubtitle1 = tvRewardSubtitle1;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that match the container without
    // attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_menu_reward, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true must come with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById checks the root and all of its descendants. Worked case: if the layout had
      // every view except tv_reward_subtitle1, the first ten lookups succeed, the eleventh breaks
      // with id set to R.id.tv_reward_subtitle1, and tv_reward_title is never looked up.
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

      // The cast checks the root's type only after all twelve lookups, so a root of the wrong type
      // throws ClassCastException even though every child is present.
      return new ItemMenuRewardBinding((ConstraintLayout) rootView, barrierFoodBottom,
          barrierRewardPoint, btnFoodOption, guidelineFoodBottom, guidelineFoodRight, ivRewardIcon,
          tvFoodInfo, tvFoodName, tvRewardPoint, tvRewardSubtitle0, tvRewardSubtitle1,
          tvRewardTitle);
    }
    // id still holds the value from the lookup that broke out of the block; getResourceName
    // renders it as package:id/entry, which is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
