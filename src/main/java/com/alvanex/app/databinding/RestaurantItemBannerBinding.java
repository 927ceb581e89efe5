/*
 * Binds the restaurant_item_banner layout, a ConstraintLayout root whose ten required children
 * include a Group and a Guideline. Both inflate overloads produce the root view and route it
 * through bind. bind checks each ID in sequence, stopping at the first missing one to throw with
 * its resource name, and otherwise hands all ten views to the private constructor. The resulting
 * binding holds them as final fields for the life of that view tree.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Fields are set once in the constructor, so a binding can be reused for its view tree but never
 * rebound to another one.
 */
public final class RestaurantItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBannerButton;

  /**
   * A ConstraintLayout Group controls visibility and elevation for the views it references without
   * being their parent. The views it references are set outside this class.
   */
  @NonNull
  public final Group groupBannerButton;

  /**
   * A Guideline is a ConstraintLayout helper that other views can be constrained to. It does not
   * display content itself.
   */
  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final ImageView ivBannerArrow;

  @NonNull
  public final ImageView ivBannerIcon;

  @NonNull
  public final FrameLayout llBannerTitle;

  @NonNull
  public final TextView tvBannerButton;

  @NonNull
  public final TextView tvBannerSubtitle;

  /**
   * Typed as AppCompatTextView, so the view with ID tv_banner_title must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView tvBannerTitle;

  @NonNull
  public final TextView tvBannerTitleGuideline;

  private RestaurantItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBannerButton, @NonNull Group groupBannerButton,
      @NonNull Guideline guidelineTitle, @NonNull ImageView ivBannerArrow,
      @NonNull ImageView ivBannerIcon, @NonNull FrameLayout llBannerTitle,
      @NonNull TextView tvBannerButton, @NonNull TextView tvBannerSubtitle,
      @NonNull AppCompatTextView tvBannerTitle, @NonNull TextView tvBannerTitleGuideline) {
    this.rootView = rootView;
    this.btnBannerButton = btnBannerButton;
    this.groupBannerButton = groupBannerButton;
    this.guidelineTitle = guidelineTitle;
    this.ivBannerArrow = ivBannerArrow;
    this.ivBannerIcon = ivBannerIcon;
    this.llBannerTitle = llBannerTitle;
    this.tvBannerButton = tvBannerButton;
    this.tvBannerSubtitle = tvBannerSubtitle;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerTitleGuideline = tvBannerTitleGuideline;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type. The value is the root
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are lost; use the other
    // overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Returning the unattached root is
    // what lets bind search and cast it as this layout's top view.
    View root = inflater.inflate(R.layout.restaurant_item_banner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemBannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_banner_button;
      TextView btnBannerButton = rootView.findViewById(id);
      if (btnBannerButton == null) {
        break missingId;
      }

      id = R.id.group_banner_button;
      Group groupBannerButton = rootView.findViewById(id);
      if (groupBannerButton == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      // The assignment casts the generic findViewById result. A view with this ID of another class
      // throws ClassCastException instead of reaching the missing-view message.
      Guideline guidelineTitle = rootView.findViewById(id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.iv_banner_arrow;
      ImageView ivBannerArrow = rootView.findViewById(id);
      if (ivBannerArrow == null) {
        break missingId;
      }

      id = R.id.iv_banner_icon;
      ImageView ivBannerIcon = rootView.findViewById(id);
      if (ivBannerIcon == null) {
        break missingId;
      }

      id = R.id.ll_banner_title;
      FrameLayout llBannerTitle = rootView.findViewById(id);
      if (llBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_button;
      TextView tvBannerButton = rootView.findViewById(id);
      if (tvBannerButton == null) {
        break missingId;
      }

      id = R.id.tv_banner_subtitle;
      TextView tvBannerSubtitle = rootView.findViewById(id);
      if (tvBannerSubtitle == null) {
        break missingId;
      }

      // Example: if the first eight lookups succeed and this one fails, id stays
      // R.id.tv_banner_title, so the message names tv_banner_title even if
      // tv_banner_title_guideline is also absent.
      id = R.id.tv_banner_title;
      AppCompatTextView tvBannerTitle = rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_title_guideline;
      TextView tvBannerTitleGuideline = rootView.findViewById(id);
      if (tvBannerTitleGuideline == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass; a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new RestaurantItemBannerBinding((ConstraintLayout) rootView, btnBannerButton,
          groupBannerButton, guidelineTitle, ivBannerArrow, ivBannerIcon, llBannerTitle,
          tvBannerButton, tvBannerSubtitle, tvBannerTitle, tvBannerTitleGuideline);
    }
    // getResourceName expands the integer ID into its package:type/entry name so the exception
    // identifies the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
