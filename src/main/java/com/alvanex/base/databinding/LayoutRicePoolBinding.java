/*
 * Binds the layout_rice_pool layout: a ShadowLayout root containing an ImageView, two TextViews
 * and a FrameLayout, exposed as public fields. The inflate overloads produce the tree and pass it
 * to bind. bind finds each child by id in field order and throws a NullPointerException with the
 * resource name of the first one not present. An instance therefore exists only when all four
 * children were found.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;
import com.alvanex.style.shadow.ShadowLayout;

public final class LayoutRicePoolBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivPoolTimer;

  @NonNull
  public final TextView tvPoolMessage;

  @NonNull
  public final TextView tvPoolTimer;

  @NonNull
  public final FrameLayout tvTopBackground;

  private LayoutRicePoolBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivPoolTimer,
      @NonNull TextView tvPoolMessage, @NonNull TextView tvPoolTimer,
      @NonNull FrameLayout tvTopBackground) {
    this.rootView = rootView;
    this.ivPoolTimer = ivPoolTimer;
    this.tvPoolMessage = tvPoolMessage;
    this.tvPoolTimer = tvPoolTimer;
    this.tvTopBackground = tvTopBackground;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRicePoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRicePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so parent only provides layout params. addView
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rice_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRicePoolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.iv_pool_timer;
      ImageView ivPoolTimer = rootView.findViewById(id);
      if (ivPoolTimer == null) {
        break missingId;
      }

      id = R.id.tv_pool_message;
      TextView tvPoolMessage = rootView.findViewById(id);
      if (tvPoolMessage == null) {
        break missingId;
      }

      id = R.id.tv_pool_timer;
      TextView tvPoolTimer = rootView.findViewById(id);
      if (tvPoolTimer == null) {
        break missingId;
      }

      id = R.id.tv_top_background;
      // The view with this id must be a FrameLayout: the generic findViewById result is cast to
      // the variable's type, so any other view type fails with ClassCastException.
      FrameLayout tvTopBackground = rootView.findViewById(id);
      if (tvTopBackground == null) {
        break missingId;
      }

      // The root must be a ShadowLayout, or the cast throws ClassCastException.
      return new LayoutRicePoolBinding((ShadowLayout) rootView, ivPoolTimer, tvPoolMessage,
          tvPoolTimer, tvTopBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
