/*
 * Wraps the inflated item_menu_featured_tips layout and holds direct references to its root
 * ConstraintLayout, one image view and one text view, so callers skip repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which resolves both children by ID
 * and fails fast if one is absent. bind can also be called on its own with a view inflated
 * elsewhere.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemMenuFeaturedTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeaturedTips;

  @NonNull
  public final TextView tvFeaturedTips;

  private ItemMenuFeaturedTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFeaturedTips, @NonNull TextView tvFeaturedTips) {
    this.rootView = rootView;
    this.ivFeaturedTips = ivFeaturedTips;
    this.tvFeaturedTips = tvFeaturedTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuFeaturedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuFeaturedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The add happens below only when asked, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_menu_featured_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuFeaturedTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_featured_tips;
      AppCompatImageView ivFeaturedTips = rootView.findViewById(id);
      if (ivFeaturedTips == null) {
        break missingId;
      }

      id = R.id.tv_featured_tips;
      TextView tvFeaturedTips = rootView.findViewById(id);
      if (tvFeaturedTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when both children were found.
      return new ItemMenuFeaturedTipsBinding((ConstraintLayout) rootView, ivFeaturedTips,
          tvFeaturedTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
