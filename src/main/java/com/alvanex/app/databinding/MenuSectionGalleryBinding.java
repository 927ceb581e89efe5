/*
 * Binds the menu_section_gallery layout, exposing four children, two image views, a text view and
 * a RecyclerView, together with the ConstraintLayout root. Both inflate overloads delegate to bind
 * after any optional attaching. bind finds each view in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class MenuSectionGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view at iv_featured_tips must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivFeaturedTips;

  @NonNull
  public final ImageView ivMenuFeaturedBg;

  /**
   * Only the RecyclerView itself is held. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMenuContainer;

  @NonNull
  public final TextView tvFeaturedTips;

  private MenuSectionGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFeaturedTips, @NonNull ImageView ivMenuFeaturedBg,
      @NonNull RecyclerView rvMenuContainer, @NonNull TextView tvFeaturedTips) {
    this.rootView = rootView;
    this.ivFeaturedTips = ivFeaturedTips;
    this.ivMenuFeaturedBg = ivMenuFeaturedBg;
    this.rvMenuContainer = rvMenuContainer;
    this.tvFeaturedTips = tvFeaturedTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSectionGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSectionGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false prevents attaching during inflation, so the
    // root is never added twice. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.menu_section_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSectionGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    // Lookups run from iv_featured_tips to tv_featured_tips, and the first null breaks out with id
    // left on that view, so later ids are not checked.
    missingId: {
      id = R.id.iv_featured_tips;
      AppCompatImageView ivFeaturedTips = rootView.findViewById(id);
      if (ivFeaturedTips == null) {
        break missingId;
      }

      id = R.id.iv_menu_featured_bg;
      ImageView ivMenuFeaturedBg = rootView.findViewById(id);
      if (ivMenuFeaturedBg == null) {
        break missingId;
      }

      id = R.id.rv_menu_container;
      RecyclerView rvMenuContainer = rootView.findViewById(id);
      if (rvMenuContainer == null) {
        break missingId;
      }

      id = R.id.tv_featured_tips;
      TextView tvFeaturedTips = rootView.findViewById(id);
      if (tvFeaturedTips == null) {
        break missingId;
      }

      return new MenuSectionGalleryBinding((ConstraintLayout) rootView, ivFeaturedTips,
          ivMenuFeaturedBg, rvMenuContainer, tvFeaturedTips);
    }
    // id maps to a package:type/entry resource name, which makes the message identify the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
