/*
 * Holds typed references to the restaurant_item_recommend layout: eight images split into top and
 * week groups, each with left and right variants in a plain and a dish form, plus four text views.
 * Callers reach bind through inflate or directly. bind walks twelve ids in a fixed order and
 * throws for the first absent one, so a returned binding always has every field non-null. The
 * references are captured once and never refreshed.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Instances exist only through bind, which makes the twelve field assignments all-or-nothing.
 */
public final class RestaurantItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four iv_recommend_dish fields are looked up before the four iv_recommend fields, matching
   * the order of checks in bind.
   */
  @NonNull
  public final ImageView ivRecommendDishTopLeft;

  @NonNull
  public final ImageView ivRecommendDishTopRight;

  @NonNull
  public final ImageView ivRecommendDishWeekLeft;

  @NonNull
  public final ImageView ivRecommendDishWeekRight;

  @NonNull
  public final ImageView ivRecommendTopLeft;

  @NonNull
  public final ImageView ivRecommendTopRight;

  @NonNull
  public final ImageView ivRecommendWeekLeft;

  @NonNull
  public final ImageView ivRecommendWeekRight;

  /**
   * The text views are found after all eight images, so a missing image is reported even if a text
   * view is also absent.
   */
  @NonNull
  public final TextView tvRecommendTop;

  @NonNull
  public final TextView tvRecommendTopClick;

  @NonNull
  public final TextView tvRecommendWeek;

  @NonNull
  public final TextView tvRecommendWeekClick;

  /**
   * Argument order must line up with the constructor call at the end of bind; the parameters after
   * rootView come in runs of the same type, so two swapped views would still compile.
   */
  private RestaurantItemRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecommendDishTopLeft, @NonNull ImageView ivRecommendDishTopRight, @NonNull ImageView ivRecommendDishWeekLeft, @NonNull ImageView ivRecommendDishWeekRight, @NonNull ImageView ivRecommendTopLeft, @NonNull ImageView ivRecommendTopRight, @NonNull ImageView ivRecommendWeekLeft, @NonNull ImageView ivRecommendWeekRight, @NonNull TextView tvRecommendTop, @NonNull TextView tvRecommendTopClick, @NonNull TextView tvRecommendWeek, @NonNull TextView tvRecommendWeekClick) {
    this.rootView = rootView;
    this.ivRecommendDishTopLeft = ivRecommendDishTopLeft;
    this.ivRecommendDishTopRight = ivRecommendDishTopRight;
    this.ivRecommendDishWeekLeft = ivRecommendDishWeekLeft;
    this.ivRecommendDishWeekRight = ivRecommendDishWeekRight;
    this.ivRecommendTopLeft = ivRecommendTopLeft;
    this.ivRecommendTopRight = ivRecommendTopRight;
    this.ivRecommendWeekLeft = ivRecommendWeekLeft;
    this.ivRecommendWeekRight = ivRecommendWeekRight;
    this.tvRecommendTop = tvRecommendTop;
    this.tvRecommendTopClick = tvRecommendTopClick;
    this.tvRecommendWeek = tvRecommendWeek;
    this.tvRecommendWeekClick = tvRecommendWeekClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching lets the inflater size the root for that parent, and keeps
    // the return value the layout root that bind needs.
    View root = inflater.inflate(R.layout.restaurant_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemRecommendBinding bind(@NonNull View rootView) {
    // Tracks the id under test, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      // findViewById searches the whole subtree of rootView and returns null when no view carries
      // the id.
      id = R.id.iv_recommend_dish_top_left;
      ImageView ivRecommendDishTopLeft = rootView.findViewById(id);
      if (ivRecommendDishTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_recommend_dish_top_right;
      ImageView ivRecommendDishTopRight = rootView.findViewById(id);
      if (ivRecommendDishTopRight == null) {
        break missingId;
      }

      id = R.id.iv_recommend_dish_week_left;
      ImageView ivRecommendDishWeekLeft = rootView.findViewById(id);
      if (ivRecommendDishWeekLeft == null) {
        break missingId;
      }

      id = R.id.iv_recommend_dish_week_right;
      ImageView ivRecommendDishWeekRight = rootView.findViewById(id);
      if (ivRecommendDishWeekRight == null) {
        break missingId;
      }

      id = R.id.iv_recommend_top_left;
      ImageView ivRecommendTopLeft = rootView.findViewById(id);
      if (ivRecommendTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_recommend_top_right;
      ImageView ivRecommendTopRight = rootView.findViewById(id);
      if (ivRecommendTopRight == null) {
        break missingId;
      }

      id = R.id.iv_recommend_week_left;
      ImageView ivRecommendWeekLeft = rootView.findViewById(id);
      if (ivRecommendWeekLeft == null) {
        break missingId;
      }

      id = R.id.iv_recommend_week_right;
      ImageView ivRecommendWeekRight = rootView.findViewById(id);
      if (ivRecommendWeekRight == null) {
        break missingId;
      }

      // From here the lookups assign to TextView, so a view with one of these ids must be a
      // TextView or the assignment throws ClassCastException.
      id = R.id.tv_recommend_top;
      TextView tvRecommendTop = rootView.findViewById(id);
      if (tvRecommendTop == null) {
        break missingId;
      }

      id = R.id.tv_recommend_top_click;
      TextView tvRecommendTopClick = rootView.findViewById(id);
      if (tvRecommendTopClick == null) {
        break missingId;
      }

      id = R.id.tv_recommend_week;
      TextView tvRecommendWeek = rootView.findViewById(id);
      if (tvRecommendWeek == null) {
        break missingId;
      }

      id = R.id.tv_recommend_week_click;
      TextView tvRecommendWeekClick = rootView.findViewById(id);
      if (tvRecommendWeekClick == null) {
        break missingId;
      }

      // All twelve views were found; the root cast to ConstraintLayout is the last check and
      // throws ClassCastException for any other root type.
      return new RestaurantItemRecommendBinding((ConstraintLayout) rootView, ivRecommendDishTopLeft, ivRecommendDishTopRight, ivRecommendDishWeekLeft, ivRecommendDishWeekRight, ivRecommendTopLeft, ivRecommendTopRight, ivRecommendWeekLeft, ivRecommendWeekRight, tvRecommendTop, tvRecommendTopClick, tvRecommendWeek, tvRecommendWeekClick);
    }
    // getResourceName turns the saved int into package:id/name form for the message, for example
    // package:id/tv_recommend_week_click if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
