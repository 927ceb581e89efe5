/*
 * Binds the activity_menu_preview_market layout, a ConstraintLayout root holding one required
 * image, to a typed reference; both inflate overloads end in bind.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityMenuPreviewMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFoodImg;

  private ActivityMenuPreviewMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFoodImg) {
    this.rootView = rootView;
    this.ivFoodImg = ivFoodImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuPreviewMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuPreviewMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_menu_preview_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuPreviewMarketBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the check and the throw sit inline.
    int id = R.id.iv_food_img;
    ImageView ivFoodImg = rootView.findViewById(id);
    if (ivFoodImg == null) {
      // The resource name of the missing ID makes the NullPointerException message say which view
      // the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
    return new ActivityMenuPreviewMarketBinding((ConstraintLayout) rootView, ivFoodImg);
  }
}
