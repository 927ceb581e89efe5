/*
 * Binds an inflated item_menu_option_category layout to its two title TextViews. inflate creates
 * the view tree and hands the root to bind. bind looks up tv_title_category first and then
 * tv_title_detail, and it throws at the first one it cannot find. Only a complete set of views
 * reaches the private constructor.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemMenuOptionCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleCategory;

  @NonNull
  public final TextView tvTitleDetail;

  private ItemMenuOptionCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleCategory, @NonNull TextView tvTitleDetail) {
    this.rootView = rootView;
    this.tvTitleCategory = tvTitleCategory;
    this.tvTitleDetail = tvTitleDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuOptionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuOptionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while still using parent for its layout
    // params; the optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_option_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuOptionCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_title_category;
      TextView tvTitleCategory = rootView.findViewById(id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_detail;
      TextView tvTitleDetail = rootView.findViewById(id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown after both lookups have succeeded.
      return new ItemMenuOptionCategoryBinding((ConstraintLayout) rootView, tvTitleCategory,
          tvTitleDetail);
    }
    // id is the first lookup that failed; if only tv_title_detail is absent, the first lookup
    // passes and the message names tv_title_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
