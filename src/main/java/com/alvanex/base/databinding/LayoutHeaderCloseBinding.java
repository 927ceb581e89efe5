/*
 * Binds the layout_header_close layout: a ConstraintLayout root with a Barrier, a close
 * AppCompatImageView and a title TextView. The inflate overloads build the tree and call bind.
 * bind resolves the barrier, the close icon and the title by id in that order and throws naming
 * the first one absent. layTitle is the root view itself rather than a separate child.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;

public final class LayoutHeaderCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTitleLeft;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutHeaderCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitleLeft, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout layTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierTitleLeft = barrierTitleLeft;
    this.ivClose = ivClose;
    this.layTitle = layTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so layout params come from parent. addView then attaches the layout,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.barrier_title_left;
      // The Barrier is required like the other views: a layout without barrier_title_left fails
      // here even if the visible views exist.
      Barrier barrierTitleLeft = rootView.findViewById(id);
      if (barrierTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // layTitle is the root cast to ConstraintLayout, so it is the same object getRoot() returns
      // and no id check applies to it.
      ConstraintLayout layTitle = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHeaderCloseBinding((ConstraintLayout) rootView, barrierTitleLeft, ivClose,
          layTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
