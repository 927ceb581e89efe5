/*
 * Binds the activity_order_support layout, a ConstraintLayout root with a LinearLayout container
 * and an order-code text view, to typed references. inflate delegates to bind, which looks up both
 * IDs and throws a NullPointerException naming the first one absent.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityOrderSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llOrderSupport;

  @NonNull
  public final TextView tvOrderCode;

  private ActivityOrderSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llOrderSupport, @NonNull TextView tvOrderCode) {
    this.rootView = rootView;
    this.llOrderSupport = llOrderSupport;
    this.tvOrderCode = tvOrderCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_order_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSupportBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which ID failed.
    int id;
    missingId: {
      id = R.id.ll_order_support;
      LinearLayout llOrderSupport = rootView.findViewById(id);
      if (llOrderSupport == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        // If ll_order_support is found but tv_order_code is not, id still holds R.id.tv_order_code
        // when the block is left, so that name appears in the message.
        break missingId;
      }

      // Reached only when both views exist; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityOrderSupportBinding((ConstraintLayout) rootView, llOrderSupport,
          tvOrderCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
