/*
 * Turns the order footer layout into typed references: four AppCompatButtons, an
 * AppCompatImageView and three TextViews under a ConstraintLayout root. inflate creates the tree
 * from the layout resource and delegates to bind. bind resolves each child by id in declaration
 * order and returns the holder only if none are missing. Callers then wire click listeners and
 * text through the public fields, and reach the top-level view through getRoot.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Each field is assigned once in the private constructor. The only way to obtain an instance is
 * through bind, directly or through inflate.
 */
public final class LayoutOrderFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOrderCallDriver;

  @NonNull
  public final AppCompatButton btnOrderChat;

  @NonNull
  public final AppCompatButton btnOrderReceipt;

  @NonNull
  public final AppCompatButton btnOrderReorder;

  @NonNull
  public final AppCompatImageView ivOrderPaymentMethod;

  @NonNull
  public final TextView tvOrderAddress;

  @NonNull
  public final TextView tvOrderPaymentMethod;

  @NonNull
  public final TextView tvOrderPhone;

  /**
   * Parameter order must match the argument order in bind. The four AppCompatButton parameters are
   * adjacent and share a type, so swapping any two would compile yet mix up the buttons.
   */
  private LayoutOrderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOrderCallDriver, @NonNull AppCompatButton btnOrderChat,
      @NonNull AppCompatButton btnOrderReceipt, @NonNull AppCompatButton btnOrderReorder,
      @NonNull AppCompatImageView ivOrderPaymentMethod, @NonNull TextView tvOrderAddress,
      @NonNull TextView tvOrderPaymentMethod, @NonNull TextView tvOrderPhone) {
    this.rootView = rootView;
    this.btnOrderCallDriver = btnOrderCallDriver;
    this.btnOrderChat = btnOrderChat;
    this.btnOrderReceipt = btnOrderReceipt;
    this.btnOrderReorder = btnOrderReorder;
    this.ivOrderPaymentMethod = ivOrderPaymentMethod;
    this.tvOrderAddress = tvOrderAddress;
    this.tvOrderPaymentMethod = tvOrderPaymentMethod;
    this.tvOrderPhone = tvOrderPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root stays detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later by hand gives the root layout params that fit the
    // parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_order_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The four buttons are resolved first, so a missing button is reported before any missing
      // image or text view. For example, with btn_order_reorder and tv_order_phone both absent,
      // the message names btn_order_reorder.
      id = R.id.btn_order_call_driver;
      AppCompatButton btnOrderCallDriver = rootView.findViewById(id);
      if (btnOrderCallDriver == null) {
        break missingId;
      }

      id = R.id.btn_order_chat;
      AppCompatButton btnOrderChat = rootView.findViewById(id);
      if (btnOrderChat == null) {
        break missingId;
      }

      id = R.id.btn_order_receipt;
      AppCompatButton btnOrderReceipt = rootView.findViewById(id);
      if (btnOrderReceipt == null) {
        break missingId;
      }

      id = R.id.btn_order_reorder;
      AppCompatButton btnOrderReorder = rootView.findViewById(id);
      if (btnOrderReorder == null) {
        break missingId;
      }

      id = R.id.iv_order_payment_method;
      // findViewById infers the target type from this assignment. A view with this id that is not
      // an AppCompatImageView causes a ClassCastException rather than a missing-view error.
      AppCompatImageView ivOrderPaymentMethod = rootView.findViewById(id);
      if (ivOrderPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_order_address;
      TextView tvOrderAddress = rootView.findViewById(id);
      if (tvOrderAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_method;
      TextView tvOrderPaymentMethod = rootView.findViewById(id);
      if (tvOrderPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_order_phone;
      TextView tvOrderPhone = rootView.findViewById(id);
      if (tvOrderPhone == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. It runs only after all eight children were
      // found.
      return new LayoutOrderFooterBinding((ConstraintLayout) rootView, btnOrderCallDriver,
          btnOrderChat, btnOrderReceipt, btnOrderReorder, ivOrderPaymentMethod, tvOrderAddress,
          tvOrderPaymentMethod, tvOrderPhone);
    }
    // Resolves the failing id to its resource name for the exception message. The thrown type is
    // NullPointerException, even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
