/*
 * Gives typed access to seventeen views of the restaurant_item_vertical_motion layout: ten images
 * paired with background companions, a MotionLayout, a LinearLayout and four texts. inflate
 * creates the tree from that layout and hands the root to bind. bind resolves each view by ID in
 * declaration order and builds the instance only when none is missing. The first absent ID aborts
 * binding with a NullPointerException carrying its resource name, so no instance ever holds a null
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class RestaurantItemVerticalMotionBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout; MotionLayout methods are reached through the
   * motionLayout field, which bind finds by ID and which may or may not be this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields ivLeft through ivRightHiddenBg pair each image with a Bg view for the left, middle
   * and right slots and the hidden left and right slots; bind requires all ten.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivLeftHidden;

  @NonNull
  public final ImageView ivLeftHiddenBg;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivMiddleBg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final ImageView ivRightHidden;

  @NonNull
  public final ImageView ivRightHiddenBg;

  @NonNull
  public final LinearLayout llRestaurantMatchFood;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView tvRestaurantInfo;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantPromotion;

  @NonNull
  public final TextView tvRestaurantVipPromotion;

  /**
   * Private, so only bind constructs it. Most parameters are ImageView, so the argument order in
   * bind's return must match this list exactly; swapping two of them still compiles but wires
   * fields to the wrong views.
   */
  private RestaurantItemVerticalMotionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft, @NonNull ImageView ivLeftBg, @NonNull ImageView ivLeftHidden, @NonNull ImageView ivLeftHiddenBg, @NonNull ImageView ivMiddle, @NonNull ImageView ivMiddleBg, @NonNull ImageView ivRight, @NonNull ImageView ivRightBg, @NonNull ImageView ivRightHidden, @NonNull ImageView ivRightHiddenBg, @NonNull LinearLayout llRestaurantMatchFood, @NonNull MotionLayout motionLayout, @NonNull TextView tvRestaurantInfo, @NonNull TextView tvRestaurantName, @NonNull TextView tvRestaurantPromotion, @NonNull TextView tvRestaurantVipPromotion) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivLeftBg = ivLeftBg;
    this.ivLeftHidden = ivLeftHidden;
    this.ivLeftHiddenBg = ivLeftHiddenBg;
    this.ivMiddle = ivMiddle;
    this.ivMiddleBg = ivMiddleBg;
    this.ivRight = ivRight;
    this.ivRightBg = ivRightBg;
    this.ivRightHidden = ivRightHidden;
    this.ivRightHiddenBg = ivRightHiddenBg;
    this.llRestaurantMatchFood = llRestaurantMatchFood;
    this.motionLayout = motionLayout;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantPromotion = tvRestaurantPromotion;
    this.tvRestaurantVipPromotion = tvRestaurantVipPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemVerticalMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemVerticalMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own top view, the one
    // bind casts; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.restaurant_item_vertical_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemVerticalMotionBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up so the error path can name the missing view.
    int id;
    // Every failed lookup breaks out of this block; otherwise only the final return leaves it.
    missingId: {
      id = R.id.iv_left;
      // Lookups stop at the first absent view, so with iv_left_bg and motion_layout both missing
      // only iv_left_bg is reported.
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_bg;
      ImageView ivLeftBg = rootView.findViewById(id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_left_hidden;
      ImageView ivLeftHidden = rootView.findViewById(id);
      if (ivLeftHidden == null) {
        break missingId;
      }

      id = R.id.iv_left_hidden_bg;
      ImageView ivLeftHiddenBg = rootView.findViewById(id);
      if (ivLeftHiddenBg == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = rootView.findViewById(id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_middle_bg;
      ImageView ivMiddleBg = rootView.findViewById(id);
      if (ivMiddleBg == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_bg;
      ImageView ivRightBg = rootView.findViewById(id);
      if (ivRightBg == null) {
        break missingId;
      }

      id = R.id.iv_right_hidden;
      ImageView ivRightHidden = rootView.findViewById(id);
      if (ivRightHidden == null) {
        break missingId;
      }

      id = R.id.iv_right_hidden_bg;
      ImageView ivRightHiddenBg = rootView.findViewById(id);
      if (ivRightHiddenBg == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_match_food;
      LinearLayout llRestaurantMatchFood = rootView.findViewById(id);
      if (llRestaurantMatchFood == null) {
        break missingId;
      }

      // findViewById is generic, so the type is checked only by this assignment; a view with this
      // ID that is not a MotionLayout fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.motion_layout;
      MotionLayout motionLayout = rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_info;
      TextView tvRestaurantInfo = rootView.findViewById(id);
      if (tvRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_promotion;
      TextView tvRestaurantPromotion = rootView.findViewById(id);
      if (tvRestaurantPromotion == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_vip_promotion;
      TextView tvRestaurantVipPromotion = rootView.findViewById(id);
      if (tvRestaurantVipPromotion == null) {
        break missingId;
      }

      // The root cast is not covered by the checks above; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RestaurantItemVerticalMotionBinding((ConstraintLayout) rootView, ivLeft, ivLeftBg, ivLeftHidden, ivLeftHiddenBg, ivMiddle, ivMiddleBg, ivRight, ivRightBg, ivRightHidden, ivRightHiddenBg, llRestaurantMatchFood, motionLayout, tvRestaurantInfo, tvRestaurantName, tvRestaurantPromotion, tvRestaurantVipPromotion);
    }
    // getResourceName expands the int ID, so a missing tv_restaurant_name yields a message ending
    // in id/tv_restaurant_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
