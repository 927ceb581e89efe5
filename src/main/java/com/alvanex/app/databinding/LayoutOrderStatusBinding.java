/*
 * Turns the order status layout, whose root is a LinearLayout, into typed references: two
 * AppCompatButtons, one AutoSplitTextView and five TextViews. inflate creates the tree from the
 * layout resource and hands the root to bind. bind resolves each child by id in a fixed order and
 * builds the holder only when all eight are present. The first absent id ends the lookup with a
 * NullPointerException naming it.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.view.AutoSplitTextView;

/**
 * Public fields are final and set only through bind. A holder therefore never refers to a view
 * outside the tree it was bound to.
 */
public final class LayoutOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOrderPay;

  @NonNull
  public final AppCompatButton btnOrderRating;

  @NonNull
  public final TextView tvOrderBottomMargin;

  /**
   * Declared with the AutoSplitTextView type from the style package, not as a TextView. The view
   * in the layout with this id must be that class, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AutoSplitTextView tvOrderDelivery;

  @NonNull
  public final TextView tvOrderDeliveryAlvanex;

  @NonNull
  public final TextView tvOrderMessage;

  @NonNull
  public final TextView tvOrderPendingWarning;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Parameter order mirrors the constructor call in bind. Several TextView parameters sit next to
   * each other, so a reordering mistake would compile without error.
   */
  private LayoutOrderStatusBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOrderPay, @NonNull AppCompatButton btnOrderRating,
      @NonNull TextView tvOrderBottomMargin, @NonNull AutoSplitTextView tvOrderDelivery,
      @NonNull TextView tvOrderDeliveryAlvanex, @NonNull TextView tvOrderMessage,
      @NonNull TextView tvOrderPendingWarning, @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.btnOrderPay = btnOrderPay;
    this.btnOrderRating = btnOrderRating;
    this.tvOrderBottomMargin = tvOrderBottomMargin;
    this.tvOrderDelivery = tvOrderDelivery;
    this.tvOrderDeliveryAlvanex = tvOrderDeliveryAlvanex;
    this.tvOrderMessage = tvOrderMessage;
    this.tvOrderPendingWarning = tvOrderPendingWarning;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent then attaches via addView, which
    // needs the parent to be non-null.
    View root = inflater.inflate(R.layout.layout_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The buttons are looked up first. For example, if btn_order_rating and tv_order_status are
      // both missing, the error names btn_order_rating, because the break happens at the second
      // lookup.
      id = R.id.btn_order_pay;
      AppCompatButton btnOrderPay = rootView.findViewById(id);
      if (btnOrderPay == null) {
        break missingId;
      }

      id = R.id.btn_order_rating;
      AppCompatButton btnOrderRating = rootView.findViewById(id);
      if (btnOrderRating == null) {
        break missingId;
      }

      id = R.id.tv_order_bottom_margin;
      TextView tvOrderBottomMargin = rootView.findViewById(id);
      if (tvOrderBottomMargin == null) {
        break missingId;
      }

      // Unlike the neighbouring text lookups, this one assigns to AutoSplitTextView. A type
      // mismatch fails here as a cast error, not as a missing view.
      id = R.id.tv_order_delivery;
      AutoSplitTextView tvOrderDelivery = rootView.findViewById(id);
      if (tvOrderDelivery == null) {
        break missingId;
      }

      id = R.id.tv_order_delivery_alvanex;
      TextView tvOrderDeliveryAlvanex = rootView.findViewById(id);
      if (tvOrderDeliveryAlvanex == null) {
        break missingId;
      }

      id = R.id.tv_order_message;
      TextView tvOrderMessage = rootView.findViewById(id);
      if (tvOrderMessage == null) {
        break missingId;
      }

      id = R.id.tv_order_pending_warning;
      TextView tvOrderPendingWarning = rootView.findViewById(id);
      if (tvOrderPendingWarning == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which is the root type getRoot returns. Any other root
      // type throws ClassCastException.
      return new LayoutOrderStatusBinding((LinearLayout) rootView, btnOrderPay, btnOrderRating,
          tvOrderBottomMargin, tvOrderDelivery, tvOrderDeliveryAlvanex, tvOrderMessage,
          tvOrderPendingWarning, tvOrderStatus);
    }
    // Resolves the id left by the failing lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
