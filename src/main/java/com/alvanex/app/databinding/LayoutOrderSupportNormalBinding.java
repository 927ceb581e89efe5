/*
 * Gives typed access to the layout_order_support_normal layout, whose ConstraintLayout root holds
 * an arrow ImageView and a TextView. The inflate overloads create the view tree and pass it to
 * bind. bind finds both children by id and only then builds the immutable holder, so any instance
 * has both views present.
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

public final class LayoutOrderSupportNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSupportItemArrow;

  @NonNull
  public final TextView tvSupportNormal;

  private LayoutOrderSupportNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSupportItemArrow, @NonNull TextView tvSupportNormal) {
    this.rootView = rootView;
    this.ivSupportItemArrow = ivSupportItemArrow;
    this.tvSupportNormal = tvSupportNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSupportNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSupportNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached while parent still provides layout parameters;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_order_support_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSupportNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null, with id still holding the missing view's id. If
    // iv_support_item_arrow is absent, tv_support_normal is never searched.
    missingId: {
      id = R.id.iv_support_item_arrow;
      ImageView ivSupportItemArrow = rootView.findViewById(id);
      if (ivSupportItemArrow == null) {
        break missingId;
      }

      id = R.id.tv_support_normal;
      TextView tvSupportNormal = rootView.findViewById(id);
      if (tvSupportNormal == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and any other view type throws
      // ClassCastException.
      return new LayoutOrderSupportNormalBinding((ConstraintLayout) rootView, ivSupportItemArrow,
          tvSupportNormal);
    }
    // The resource name of the first missing view goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
