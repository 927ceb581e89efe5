/*
 * Holds ready references to the views of the driver rating screen: like and dislike image buttons,
 * a submit button, minus and plus images, tip labels, and their containers. Both inflate methods
 * funnel into bind. bind looks up each of the thirteen ids in a fixed order and either builds the
 * instance through the private constructor or throws, naming the first id that was absent. Every
 * field is final and assigned once, so the binding must be rebuilt if the view tree is replaced.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.shadow.LuckyShadowLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class ActivityDriverRatingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to this type, so the layout's root element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an ImageView, not a button type, so btMinus and btPlus only react to taps once the
   * caller sets click listeners on them.
   */
  @NonNull
  public final ImageView btMinus;

  @NonNull
  public final ImageView btPlus;

  @NonNull
  public final ImageButton btnRateDislike;

  @NonNull
  public final ImageButton btnRateLike;

  @NonNull
  public final AppCompatButton btnRateSubmit;

  @NonNull
  public final LuckyShadowLayout layShadowTip;

  @NonNull
  public final LinearLayout llRateContainer;

  /**
   * A ConstraintLayout nested inside the root, separate from the root view itself.
   */
  @NonNull
  public final ConstraintLayout llRateTip;

  @NonNull
  public final TextView tvRateDriverTitle;

  @NonNull
  public final TextView tvTipCurrentValue;

  @NonNull
  public final TextView tvTipLabel;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTipValue;

  /**
   * Private so that only bind creates instances, and only once all thirteen lookups returned
   * non-null views.
   */
  private ActivityDriverRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btMinus,
      @NonNull ImageView btPlus, @NonNull ImageButton btnRateDislike,
      @NonNull ImageButton btnRateLike, @NonNull AppCompatButton btnRateSubmit,
      @NonNull LuckyShadowLayout layShadowTip, @NonNull LinearLayout llRateContainer,
      @NonNull ConstraintLayout llRateTip, @NonNull TextView tvRateDriverTitle,
      @NonNull TextView tvTipCurrentValue, @NonNull TextView tvTipLabel,
      @NonNull TextView tvTipTitle, @NonNull TextView tvTipValue) {
    this.rootView = rootView;
    this.btMinus = btMinus;
    this.btPlus = btPlus;
    this.btnRateDislike = btnRateDislike;
    this.btnRateLike = btnRateLike;
    this.btnRateSubmit = btnRateSubmit;
    this.layShadowTip = layShadowTip;
    this.llRateContainer = llRateContainer;
    this.llRateTip = llRateTip;
    this.tvRateDriverTitle = tvRateDriverTitle;
    this.tvTipCurrentValue = tvTipCurrentValue;
    this.tvTipLabel = tvTipLabel;
    this.tvTipTitle = tvTipTitle;
    this.tvTipValue = tvTipValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no parent-derived LayoutParams, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ActivityDriverRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false keeps control of the add in the step
    // below. That step calls addView directly and so needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_driver_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing view throws while the root stays attached to parent.
    return bind(root);
  }

  /**
   * findViewById matches rootView itself and any descendant, so each id may sit anywhere in the
   * tree, including inside the nested ConstraintLayout.
   */
  @NonNull
  public static ActivityDriverRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the constructor to the exception, with id still holding the failed
    // lookup. If both bt_minus and tv_tip_value were absent, only bt_minus would be reported,
    // because it is looked up first.
    missingId: {
      id = R.id.bt_minus;
      ImageView btMinus = rootView.findViewById(id);
      if (btMinus == null) {
        break missingId;
      }

      id = R.id.bt_plus;
      ImageView btPlus = rootView.findViewById(id);
      if (btPlus == null) {
        break missingId;
      }

      id = R.id.btn_rate_dislike;
      ImageButton btnRateDislike = rootView.findViewById(id);
      if (btnRateDislike == null) {
        break missingId;
      }

      id = R.id.btn_rate_like;
      ImageButton btnRateLike = rootView.findViewById(id);
      if (btnRateLike == null) {
        break missingId;
      }

      id = R.id.btn_rate_submit;
      AppCompatButton btnRateSubmit = rootView.findViewById(id);
      if (btnRateSubmit == null) {
        break missingId;
      }

      id = R.id.lay_shadow_tip;
      LuckyShadowLayout layShadowTip = rootView.findViewById(id);
      if (layShadowTip == null) {
        break missingId;
      }

      id = R.id.ll_rate_container;
      LinearLayout llRateContainer = rootView.findViewById(id);
      if (llRateContainer == null) {
        break missingId;
      }

      id = R.id.ll_rate_tip;
      ConstraintLayout llRateTip = rootView.findViewById(id);
      if (llRateTip == null) {
        break missingId;
      }

      id = R.id.tv_rate_driver_title;
      TextView tvRateDriverTitle = rootView.findViewById(id);
      if (tvRateDriverTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_current_value;
      TextView tvTipCurrentValue = rootView.findViewById(id);
      if (tvTipCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_tip_label;
      TextView tvTipLabel = rootView.findViewById(id);
      if (tvTipLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_value;
      TextView tvTipValue = rootView.findViewById(id);
      if (tvTipValue == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. The cast to ConstraintLayout happens
      // here and throws a ClassCastException for any other root type.
      return new ActivityDriverRatingBinding((ConstraintLayout) rootView, btMinus, btPlus,
          btnRateDislike, btnRateLike, btnRateSubmit, layShadowTip, llRateContainer, llRateTip,
          tvRateDriverTitle, tvTipCurrentValue, tvTipLabel, tvTipTitle, tvTipValue);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // shows which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
