/*
 * Binds the menu_item_category layout, a ConstraintLayout holding a category image, name and
 * description labels, and tvDivider. inflate builds the tree and passes it to bind. bind looks up
 * the four children in order and returns a binding whose fields reference them, so callers can set
 * content without their own findViewById calls. A layout without one of these ids makes bind throw
 * a NullPointerException naming it.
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

public final class MenuItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCategoryImg;

  @NonNull
  public final TextView tvCategoryDescription;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvDivider;

  private MenuItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCategoryImg, @NonNull TextView tvCategoryDescription,
      @NonNull TextView tvCategoryName, @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.ivCategoryImg = ivCategoryImg;
    this.tvCategoryDescription = tvCategoryDescription;
    this.tvCategoryName = tvCategoryName;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MenuItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when it is not attached. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.menu_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so a null result can break out and report exactly which
      // view is absent. For example, a missing tv_divider is reported only after the three earlier
      // lookups succeed.
      id = R.id.iv_category_img;
      ImageView ivCategoryImg = rootView.findViewById(R.id.iv_category_img);
      if (ivCategoryImg == null) {
        break missingId;
      }

      id = R.id.tv_category_description;
      TextView tvCategoryDescription = rootView.findViewById(R.id.tv_category_description);
      if (tvCategoryDescription == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(R.id.tv_category_name);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(R.id.tv_divider);
      if (tvDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded. A non-ConstraintLayout root
      // therefore surfaces as ClassCastException only when no id is missing.
      return new MenuItemCategoryBinding((ConstraintLayout) rootView, ivCategoryImg,
          tvCategoryDescription, tvCategoryName, tvDivider);
    }
    // getResourceName turns the stored numeric id into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
