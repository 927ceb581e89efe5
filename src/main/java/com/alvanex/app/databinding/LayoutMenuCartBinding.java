/*
 * Binds the layout_menu_cart layout, a ConstraintLayout root, to five children found by id plus
 * the root itself under a second name. Inflation through either overload ends in bind. bind checks
 * the children in declaration order and throws a NullPointerException naming the first missing
 * one. Once constructed, the instance holds only final view references.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutMenuCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view at btn_menu_cart must be a TextView or subclass, or bind's
   * implicit cast throws ClassCastException.
   */
  @NonNull
  public final TextView btnMenuCart;

  /**
   * Not a separate child: bind assigns it the root view, so clMenuCart and getRoot return the same
   * ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout clMenuCart;

  @NonNull
  public final RecyclerView rcvMenuCart;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDividerMenuCart;

  @NonNull
  public final TextView tvMenuCartCount;

  private LayoutMenuCartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMenuCart,
      @NonNull ConstraintLayout clMenuCart, @NonNull RecyclerView rcvMenuCart,
      @NonNull TextView tvDelivery, @NonNull TextView tvDividerMenuCart,
      @NonNull TextView tvMenuCartCount) {
    this.rootView = rootView;
    this.btnMenuCart = btnMenuCart;
    this.clMenuCart = clMenuCart;
    this.rcvMenuCart = rcvMenuCart;
    this.tvDelivery = tvDelivery;
    this.tvDividerMenuCart = tvDividerMenuCart;
    this.tvMenuCartCount = tvMenuCartCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, the view that bind then casts and
    // stores twice.
    View root = inflater.inflate(R.layout.layout_menu_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. Five children are
   * looked up by id.
   */
  @NonNull
  public static LayoutMenuCartBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.btn_menu_cart;
      TextView btnMenuCart = rootView.findViewById(id);
      if (btnMenuCart == null) {
        break missingId;
      }

      // This cast runs once btn_menu_cart has been found, so a missing btn_menu_cart is reported
      // first, while a wrong root type throws before the other four lookups.
      ConstraintLayout clMenuCart = (ConstraintLayout) rootView;

      id = R.id.rcv_menu_cart;
      RecyclerView rcvMenuCart = rootView.findViewById(id);
      if (rcvMenuCart == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_divider_menu_cart;
      TextView tvDividerMenuCart = rootView.findViewById(id);
      if (tvDividerMenuCart == null) {
        break missingId;
      }

      id = R.id.tv_menu_cart_count;
      TextView tvMenuCartCount = rootView.findViewById(id);
      if (tvMenuCartCount == null) {
        break missingId;
      }

      // The root is cast again here for rootView; this second cast cannot fail because the first
      // one already succeeded.
      return new LayoutMenuCartBinding((ConstraintLayout) rootView, btnMenuCart, clMenuCart,
          rcvMenuCart, tvDelivery, tvDividerMenuCart, tvMenuCartCount);
    }
    // id is the first failing lookup among btn_menu_cart, rcv_menu_cart, tv_delivery,
    // tv_divider_menu_cart and tv_menu_cart_count, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
