/*
 * Binds a coupon_item row: a ConstraintLayout Group, a coupon image, and four text views for code,
 * condition, detail and price. Either inflate overload passes the new root to bind. bind tries the
 * six IDs in a fixed order and builds the binding only when all of them are found, so no field is
 * ever null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupCouponItem;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponCondition;

  @NonNull
  public final TextView tvCouponDetail;

  @NonNull
  public final TextView tvCouponPrice;

  /**
   * Reached only from bind, so every argument is already known to be non-null.
   */
  private CouponItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCouponItem,
      @NonNull ImageView ivCoupon, @NonNull TextView tvCouponCode,
      @NonNull TextView tvCouponCondition, @NonNull TextView tvCouponDetail,
      @NonNull TextView tvCouponPrice) {
    this.rootView = rootView;
    this.groupCouponItem = groupCouponItem;
    this.ivCoupon = ivCoupon;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponCondition = tvCouponCondition;
    this.tvCouponDetail = tvCouponDetail;
    this.tvCouponPrice = tvCouponPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives attach set to false, so it returns the item root, which is what bind
    // casts. Attaching, if requested, is done by addView right after.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // The block exits early at the first null. If tv_coupon_code and tv_coupon_price are both
    // missing, only tv_coupon_code appears in the error, since it is searched first.
    missingId: {
      id = R.id.group_coupon_item;
      Group groupCouponItem = rootView.findViewById(id);
      if (groupCouponItem == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = rootView.findViewById(id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      TextView tvCouponCode = rootView.findViewById(id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_condition;
      TextView tvCouponCondition = rootView.findViewById(id);
      if (tvCouponCondition == null) {
        break missingId;
      }

      id = R.id.tv_coupon_detail;
      TextView tvCouponDetail = rootView.findViewById(id);
      if (tvCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = rootView.findViewById(id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new CouponItemBinding((ConstraintLayout) rootView, groupCouponItem, ivCoupon,
          tvCouponCode, tvCouponCondition, tvCouponDetail, tvCouponPrice);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName resolves
    // the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
