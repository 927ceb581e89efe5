/*
 * Holds typed references to the views of an inflated item_menu_option_new layout, whose root is a
 * MotionLayout. inflate builds the tree and passes its root to bind. bind finds eight children by
 * id in a fixed order and takes motionFood to be the root itself rather than a looked-up child.
 * The first missing child ends binding with an exception that names it, so a returned binding
 * always has every field set.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.button.HamburgerButton;

/**
 * Created only through bind; getRoot returns the MotionLayout root, so callers that add it to a
 * parent add the whole item.
 */
public final class ItemMenuOptionNewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier barrierFoodPrice;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final TextView btnFoodOptionClick;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final LinearLayout llFoodPrice;

  /**
   * The same object as rootView, because bind casts the root instead of searching for it, so
   * changes to either one affect both.
   */
  @NonNull
  public final MotionLayout motionFood;

  @NonNull
  public final TextView tvFoodInfo;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodPrice;

  private ItemMenuOptionNewBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierFoodPrice, @NonNull HamburgerButton btnFoodOption,
      @NonNull TextView btnFoodOptionClick, @NonNull ImageView ivRewardIcon,
      @NonNull LinearLayout llFoodPrice, @NonNull MotionLayout motionFood,
      @NonNull TextView tvFoodInfo, @NonNull TextView tvFoodName, @NonNull TextView tvFoodPrice) {
    this.rootView = rootView;
    this.barrierFoodPrice = barrierFoodPrice;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionClick = btnFoodOptionClick;
    this.ivRewardIcon = ivRewardIcon;
    this.llFoodPrice = llFoodPrice;
    this.motionFood = motionFood;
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
  public static ItemMenuOptionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuOptionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the inflater attaches nothing, and the addView
    // below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_option_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuOptionNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence of these lookups sets which id is reported when more than one view is absent.
      // For example, if tv_food_info and tv_food_price are both absent, tv_food_info is named.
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

      // No id lookup and no null check: the root is taken as motionFood, and this cast throws
      // ClassCastException if the root is not a MotionLayout.
      MotionLayout motionFood = (MotionLayout) rootView;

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

      return new ItemMenuOptionNewBinding((MotionLayout) rootView, barrierFoodPrice, btnFoodOption,
          btnFoodOptionClick, ivRewardIcon, llFoodPrice, motionFood, tvFoodInfo, tvFoodName,
          tvFoodPrice);
    }
    // Only a break reaches this point, so id holds the first absent child. getResourceName gives
    // its package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
