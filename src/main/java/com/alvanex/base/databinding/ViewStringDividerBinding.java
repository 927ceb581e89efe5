/*
 * Binds the view_string_divider layout: a ConstraintLayout root with a right-side ImageView and
 * three TextViews for detail, divider and string text. The inflate overloads create the tree and
 * pass it to bind. bind searches for the four children by id in field order and throws a
 * NullPointerException naming the first one absent, so every field is non-null once constructed.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;

public final class ViewStringDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemRightIcon;

  @NonNull
  public final TextView tvItemDetail;

  @NonNull
  public final TextView tvItemDivider;

  @NonNull
  public final TextView tvItemString;

  private ViewStringDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemRightIcon, @NonNull TextView tvItemDetail,
      @NonNull TextView tvItemDivider, @NonNull TextView tvItemString) {
    this.rootView = rootView;
    this.ivItemRightIcon = ivItemRightIcon;
    this.tvItemDetail = tvItemDetail;
    this.tvItemDivider = tvItemDivider;
    this.tvItemString = tvItemString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStringDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStringDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes the layout params. Attaching is left to addView,
    // which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_string_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStringDividerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Lookups run icon, detail, divider, string. If only tv_item_divider is absent, the first two
    // succeed and the third breaks with id set to it, so the message names tv_item_divider.
    missingId: {
      id = R.id.iv_item_right_icon;
      ImageView ivItemRightIcon = rootView.findViewById(id);
      if (ivItemRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_detail;
      TextView tvItemDetail = rootView.findViewById(id);
      if (tvItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_divider;
      TextView tvItemDivider = rootView.findViewById(id);
      if (tvItemDivider == null) {
        break missingId;
      }

      id = R.id.tv_item_string;
      TextView tvItemString = rootView.findViewById(id);
      if (tvItemString == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewStringDividerBinding((ConstraintLayout) rootView, ivItemRightIcon, tvItemDetail,
          tvItemDivider, tvItemString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
