/*
 * Wraps the normal menu-item layout, a MotionLayout holding a food group image and label, name,
 * info, two price texts, an option button and layout helpers. Both inflate overloads build the
 * tree from R.layout.menu_item_normal and pass its root to bind. bind finds each required child by
 * id in a fixed order and builds the binding only when all were found, so no field of a returned
 * binding is null. The first missing id ends the lookups and is reported by its full resource name
 * in a NullPointerException.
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

public final class MenuItemNormalBinding implements ViewBinding {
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
   * Not looked up: bind assigns the root itself, so this field and getRoot refer to one
   * MotionLayout.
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
  public final TextView tvFoodOriginalPrice;

  @NonNull
  public final TextView tvFoodPrice;

  /**
   * Private, so every instance comes from bind after all lookups succeeded.
   */
  private MenuItemNormalBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierFoodBottom, @NonNull Barrier barrierFoodPrice,
      @NonNull HamburgerButton btnFoodOption, @NonNull TextView btnFoodOptionClick,
      @NonNull Guideline guidelineFoodBottom, @NonNull ImageView ivFoodGroup,
      @NonNull MotionLayout motionFood, @NonNull TextView tvFoodGroup, @NonNull TextView tvFoodInfo,
      @NonNull TextView tvFoodName, @NonNull TextView tvFoodOriginalPrice,
      @NonNull TextView tvFoodPrice) {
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
    this.tvFoodOriginalPrice = tvFoodOriginalPrice;
    this.tvFoodPrice = tvFoodPrice;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since it would then return the parent instead of the inflated
    // root that bind requires; a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.menu_item_normal, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // barrier_food_bottom is checked first and tv_food_price last, so with both missing the error
    // names barrier_food_bottom and no later lookup runs.
    missingId: {
      id = R.id.barrier_food_bottom;
      // findViewById searches the root and all of its descendants, so helper views such as
      // barriers and guidelines are found like any other child.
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

      // Runs only after the six lookups above succeed, so a root of another type fails here with a
      // ClassCastException rather than the missing-id message.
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
      return new MenuItemNormalBinding((MotionLayout) rootView, barrierFoodBottom, barrierFoodPrice,
          btnFoodOption, btnFoodOptionClick, guidelineFoodBottom, ivFoodGroup, motionFood,
          tvFoodGroup, tvFoodInfo, tvFoodName, tvFoodOriginalPrice, tvFoodPrice);
    }
    // The name has the form "com.alvanex.app:id/tv_food_group", so the exception names the first
    // absent id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so a layout missing a view never yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
