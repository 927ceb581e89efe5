/*
 * Binds the restaurant_item_lucky_combine layout: three images, a MotionLayout, a RecyclerView and
 * a text view under a ConstraintLayout root. inflate builds the root and may add it to a parent.
 * bind then finds each child by id in a fixed order, throws for the first one that is absent, and
 * passes them all to the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class RestaurantItemLuckyCombineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLucky;

  @NonNull
  public final ImageView ivLuckyNoCardBg;

  @NonNull
  public final ImageView ivLuckyRefresh;

  /**
   * Typed as MotionLayout, so the view with this id must be a MotionLayout or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MotionLayout motionLuckyMenu;

  @NonNull
  public final RecyclerView rvLuckyMenu;

  @NonNull
  public final TextView tvFeelingLucky;

  private RestaurantItemLuckyCombineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLucky, @NonNull ImageView ivLuckyNoCardBg, @NonNull ImageView ivLuckyRefresh, @NonNull MotionLayout motionLuckyMenu, @NonNull RecyclerView rvLuckyMenu, @NonNull TextView tvFeelingLucky) {
    this.rootView = rootView;
    this.ivLucky = ivLucky;
    this.ivLuckyNoCardBg = ivLuckyNoCardBg;
    this.ivLuckyRefresh = ivLuckyRefresh;
    this.motionLuckyMenu = motionLuckyMenu;
    this.rvLuckyMenu = rvLuckyMenu;
    this.tvFeelingLucky = tvFeelingLucky;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemLuckyCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemLuckyCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.restaurant_item_lucky_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemLuckyCombineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_lucky;
      ImageView ivLucky = rootView.findViewById(id);
      if (ivLucky == null) {
        break missingId;
      }

      id = R.id.iv_lucky_no_card_bg;
      ImageView ivLuckyNoCardBg = rootView.findViewById(id);
      if (ivLuckyNoCardBg == null) {
        break missingId;
      }

      id = R.id.iv_lucky_refresh;
      ImageView ivLuckyRefresh = rootView.findViewById(id);
      if (ivLuckyRefresh == null) {
        break missingId;
      }

      id = R.id.motion_lucky_menu;
      MotionLayout motionLuckyMenu = rootView.findViewById(id);
      if (motionLuckyMenu == null) {
        break missingId;
      }

      id = R.id.rv_lucky_menu;
      RecyclerView rvLuckyMenu = rootView.findViewById(id);
      if (rvLuckyMenu == null) {
        break missingId;
      }

      // tv_feeling_lucky is shared with RestaurantItemLuckyBinding's layout, but each binding
      // searches only its own root, so neither picks up the other's view.
      id = R.id.tv_feeling_lucky;
      TextView tvFeelingLucky = rootView.findViewById(id);
      if (tvFeelingLucky == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast here, after the child
      // checks.
      return new RestaurantItemLuckyCombineBinding((ConstraintLayout) rootView, ivLucky, ivLuckyNoCardBg, ivLuckyRefresh, motionLuckyMenu, rvLuckyMenu, tvFeelingLucky);
    }
    // Resolves the int id saved before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
