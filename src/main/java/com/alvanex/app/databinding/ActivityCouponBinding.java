/*
 * Holds ready references to the views of the coupon screen: two coupon entry fields, an add
 * button, a Group, a close icon, a list and a title. Both inflate methods end in bind. bind finds
 * each id in turn, builds the instance through the private constructor only when all seven lookups
 * succeed, and otherwise throws, naming the first missing id. The binding only stores references.
 * Adapters, listeners and text are left to the code that uses it.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.alvanex.app.R;

/**
 * Every field is final and set once, so the binding reflects only the tree it was bound to.
 */
public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddCoupon;

  @NonNull
  public final AppCompatEditText etAddCoupon;

  /**
   * Held as a Material TextInputEditText, a different type from etAddCoupon, so calls specific to
   * either field must go through the right reference.
   */
  @NonNull
  public final TextInputEditText etFocusAddCoupon;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so toggling it
   * shows or hides several views together.
   */
  @NonNull
  public final Group groupCouponAdd;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nothing here sets an adapter on the list. Whatever the list shows comes from the code that
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private ActivityCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddCoupon, @NonNull AppCompatEditText etAddCoupon,
      @NonNull TextInputEditText etFocusAddCoupon, @NonNull Group groupCouponAdd,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvCouponList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCoupon = btnAddCoupon;
    this.etAddCoupon = etAddCoupon;
    this.etFocusAddCoupon = etFocusAddCoupon;
    this.groupCouponAdd = groupCouponAdd;
    this.ivClose = ivClose;
    this.rvCouponList = rvCouponList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. The add happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves the block with id set to the lookup that failed, and skips the
    // constructor. When several views are missing, the one earliest in this order is reported.
    missingId: {
      id = R.id.btn_add_coupon;
      AppCompatButton btnAddCoupon = rootView.findViewById(id);
      if (btnAddCoupon == null) {
        break missingId;
      }

      id = R.id.et_add_coupon;
      AppCompatEditText etAddCoupon = rootView.findViewById(id);
      if (etAddCoupon == null) {
        break missingId;
      }

      id = R.id.et_focus_add_coupon;
      TextInputEditText etFocusAddCoupon = rootView.findViewById(id);
      if (etFocusAddCoupon == null) {
        break missingId;
      }

      id = R.id.group_coupon_add;
      Group groupCouponAdd = rootView.findViewById(id);
      if (groupCouponAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = rootView.findViewById(id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityCouponBinding((ConstraintLayout) rootView, btnAddCoupon, etAddCoupon,
          etFocusAddCoupon, groupCouponAdd, ivClose, rvCouponList, tvTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the exception
    // names the id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
