/*
 * Turns the menu container layout into a set of typed view references. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds six required children,
 * then returns an instance that holds them with the ConstraintLayout root. Code that already has
 * the tree can call bind directly. Either way, a missing child ends in a NullPointerException that
 * names the first absent id.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Instances are created only through bind. So every public field holds a view that was found in
 * the tree, and final fields keep it from being replaced.
 */
public final class LayoutMenuContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuFeaturedBg;

  @NonNull
  public final LinearLayout llMenuContainer;

  @NonNull
  public final TextView tvCategoryDescription;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMenuMarginBottom;

  /**
   * Stores the references without checking them, because bind has already rejected each null
   * before calling this.
   */
  private LayoutMenuContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenuFeaturedBg, @NonNull LinearLayout llMenuContainer,
      @NonNull TextView tvCategoryDescription, @NonNull TextView tvCategoryName,
      @NonNull TextView tvDivider, @NonNull TextView tvMenuMarginBottom) {
    this.rootView = rootView;
    this.ivMenuFeaturedBg = ivMenuFeaturedBg;
    this.llMenuContainer = llMenuContainer;
    this.tvCategoryDescription = tvCategoryDescription;
    this.tvCategoryName = tvCategoryName;
    this.tvDivider = tvDivider;
    this.tvMenuMarginBottom = tvMenuMarginBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached anywhere and its XML layout attributes are
    // not turned into layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes are resolved against it. Attaching
    // is done below with addView, so passing attachToParent as true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.layout_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest. For example, if tv_category_name and tv_divider are both missing, id holds the
      // tv_category_name id at the first break, and that name is reported.
      id = R.id.iv_menu_featured_bg;
      ImageView ivMenuFeaturedBg = rootView.findViewById(id);
      if (ivMenuFeaturedBg == null) {
        break missingId;
      }

      id = R.id.ll_menu_container;
      LinearLayout llMenuContainer = rootView.findViewById(id);
      if (llMenuContainer == null) {
        break missingId;
      }

      id = R.id.tv_category_description;
      TextView tvCategoryDescription = rootView.findViewById(id);
      if (tvCategoryDescription == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_menu_margin_bottom;
      TextView tvMenuMarginBottom = rootView.findViewById(id);
      if (tvMenuMarginBottom == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast expects the tree's root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new LayoutMenuContainerBinding((ConstraintLayout) rootView, ivMenuFeaturedBg,
          llMenuContainer, tvCategoryDescription, tvCategoryName, tvDivider, tvMenuMarginBottom);
    }
    // Converts the numeric id back to its resource name, so the exception message shows a readable
    // identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
