/*
 * Binds the item_menu_normal_new layout, a MotionLayout root with ten looked-up children, and
 * exposes the root a second time as motionFood. Compared with the ConstraintLayout-rooted normal
 * binding, it has fewer fields and no btnFoodOrder or reward fields. Its flow is the same: inflate
 * builds the tree, and bind resolves each ID in order, then either constructs the binding or
 * throws naming the first missing view.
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

public final class ItemMenuNormalNewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier barrierFoodBottom;

  @NonNull
  public final Barrier barrierFoodPrice;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final TextView btnFoodOptionClick;

  @NonNull
  public final Guideline guidelineFoodBottom;

  @NonNull
  public final ImageView ivFoodGroup;

  /**
   * Refers to the root MotionLayout, the same object getRoot returns, so changes made through
   * either reference affect one view.
   */
  @NonNull
  public final MotionLayout motionFood;

  @NonNull
  public final TextView tvFoodGroup;

  @NonNull
  public final TextView tvFoodInfo;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodPrice;

  private ItemMenuNormalNewBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierFoodBottom, @NonNull Barrier barrierFoodPrice,
      @NonNull HamburgerButton btnFoodOption, @NonNull TextView btnFoodOptionClick,
      @NonNull Guideline guidelineFoodBottom, @NonNull ImageView ivFoodGroup,
      @NonNull MotionLayout motionFood, @NonNull TextView tvFoodGroup,
      @NonNull TextView tvFoodInfo, @NonNull TextView tvFoodName, @NonNull TextView tvFoodPrice) {
    this.rootView = rootView;
    this.barrierFoodBottom = barrierFoodBottom;
    this.barrierFoodPrice = barrierFoodPrice;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionClick = btnFoodOptionClick;
    this.guidelineFoodBottom = guidelineFoodBottom;
    this.ivFoodGroup = ivFoodGroup;
    this.motionFood = motionFood;
    this.tvFoodGroup = tvFoodGroup;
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
  public static ItemMenuNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuNormalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_menu_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuNormalNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves the ID of the missing view for the message
      // built after the block. For example, if iv_food_group alone were absent, five lookups would
      // pass and id would be R.id.iv_food_group when the block exits.
      id = R.id.barrier_food_bottom;
      Barrier barrierFoodBottom = rootView.findViewById(id);
      if (barrierFoodBottom == null) {
        break missingId;
      }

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

      id = R.id.iv_food_group;
      ImageView ivFoodGroup = rootView.findViewById(id);
      if (ivFoodGroup == null) {
        break missingId;
      }

      // Unlike the other entries, this one is a cast of the root itself, not a lookup, so it
      // cannot be missing. A root of another type throws ClassCastException here, after the six
      // lookups above and before the four below.
      MotionLayout motionFood = (MotionLayout) rootView;

      id = R.id.tv_food_group;
      TextView tvFoodGroup = rootView.findViewById(id);
      if (tvFoodGroup == null) {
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

      // This cast cannot fail, because the same cast already succeeded above.
      return new ItemMenuNormalNewBinding((MotionLayout) rootView, barrierFoodBottom,
          barrierFoodPrice, btnFoodOption, btnFoodOptionClick, guidelineFoodBottom, ivFoodGroup,
          motionFood, tvFoodGroup, tvFoodInfo, tvFoodName, tvFoodPrice);
    }
    // getResourceName converts the stored ID to a name of the form package:id/entry, so the
    // exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
