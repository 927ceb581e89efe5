/*
 * Binds the layout_dialog_promo_image layout, a LinearLayout root with two image views, to typed
 * fields. The one-argument inflate calls the three-argument one, which calls bind. bind resolves
 * iv_promo_close before iv_promo_image and builds the instance only when both exist.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutDialogPromoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPromoClose;

  @NonNull
  public final ImageView ivPromoImage;

  private LayoutDialogPromoImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPromoClose, @NonNull ImageView ivPromoImage) {
    this.rootView = rootView;
    this.ivPromoClose = ivPromoClose;
    this.ivPromoImage = ivPromoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the inflater creates no layout parameters for the root from its layout
   * attributes.
   */
  @NonNull
  public static LayoutDialogPromoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPromoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_promo_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, because inflate was called
    // with attachToRoot false.
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPromoImageBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_promo_close;
      ImageView ivPromoClose = rootView.findViewById(id);
      if (ivPromoClose == null) {
        break missingId;
      }

      id = R.id.iv_promo_image;
      ImageView ivPromoImage = rootView.findViewById(id);
      if (ivPromoImage == null) {
        break missingId;
      }

      // A root of another class fails this LinearLayout cast with ClassCastException, after both
      // lookups.
      return new LayoutDialogPromoImageBinding((LinearLayout) rootView, ivPromoClose, ivPromoImage);
    }
    // If iv_promo_close is absent, iv_promo_image is never looked up and the message names
    // iv_promo_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
