/*
 * Binds the frame_drawable_loading layout, a ConstraintLayout root with a TextView and a
 * DrawableAnimationView, to typed fields. The inflate overloads build the view tree and hand it to
 * bind, which can also be called on a tree inflated elsewhere. bind looks each child up by id and
 * throws on the first one it cannot find, so an instance only exists with every field set.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;
import com.alvanex.style.view.DrawableAnimationView;

public final class FrameDrawableLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final DrawableAnimationView vDrawableLoading;

  private FrameDrawableLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLoading, @NonNull DrawableAnimationView vDrawableLoading) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
    this.vDrawableLoading = vDrawableLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameDrawableLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameDrawableLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_drawable_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameDrawableLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The checks run in field order, so if both ids are absent the error names tv_loading.
    missingId: {
      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.v_drawable_loading;
      DrawableAnimationView vDrawableLoading = rootView.findViewById(id);
      if (vDrawableLoading == null) {
        break missingId;
      }

      return new FrameDrawableLoadingBinding((ConstraintLayout) rootView, tvLoading,
          vDrawableLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
