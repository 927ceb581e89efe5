/*
 * Binds the checkout delivery item layout into an object with typed, non-null references to its
 * ConstraintLayout root and twenty-five child views: barriers, groups, images, rounded containers
 * and text views. inflate creates the tree from R.layout.item_checkout_delivery and passes it to
 * bind. bind checks each id in turn and either constructs the binding or throws, naming the first
 * absent view. The root is held twice, as rootView and as clDeliveryAddress, so a change made
 * through one is seen through the other.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.round.RoundImageView;
import com.alvanex.style.round.RoundLayout;

/**
 * Only bind constructs it, so each public field is non-null and fixed for the life of the binding.
 */
public final class ItemCheckoutDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views that sit in the view tree, so findViewById
   * finds them like any other view. A Group applies its visibility to the views it references.
   */
  @NonNull
  public final Barrier barrierDeliveryTimeBottom;

  @NonNull
  public final Barrier barrierDeliveryTimeTop;

  /**
   * Not a separate child: bind assigns the root view itself to this field, so it and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clDeliveryAddress;

  @NonNull
  public final Group groupDeliveryGuarantee;

  @NonNull
  public final Group groupDeliveryType;

  /**
   * The view with id iv_delivery_address must be a RoundImageView or a subclass; any other type
   * fails the assignment in bind with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RoundImageView ivDeliveryAddress;

  @NonNull
  public final ImageView ivDeliveryAddressArrow;

  @NonNull
  public final ImageView ivDeliveryGuarantee;

  @NonNull
  public final ImageView ivDeliveryGuaranteeInfo;

  @NonNull
  public final ImageView ivDeliveryTimeArrow;

  @NonNull
  public final ImageView ivDeliveryTypeArrow;

  /**
   * Like the other typed fields, the view behind each of these ids must be a RoundLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RoundLayout roundDeliveryAddress;

  @NonNull
  public final RoundLayout roundDeliveryAddressPlaceholder;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryAddressError;

  @NonNull
  public final TextView tvDeliveryAddressErrorClick;

  @NonNull
  public final TextView tvDeliveryAddressLeftClick;

  @NonNull
  public final TextView tvDeliveryAddressRightClick;

  @NonNull
  public final TextView tvDeliveryCity;

  @NonNull
  public final TextView tvDeliveryGuarantee;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvDeliveryTypePlaceholder;

  @NonNull
  public final TextView tvDividerAddress;

  @NonNull
  public final TextView tvDividerTop;

  @NonNull
  public final TextView tvQuoteNote;

  /**
   * Takes the root twice, as rootView and as clDeliveryAddress; bind passes the same object for
   * both.
   */
  private ItemCheckoutDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDeliveryTimeBottom, @NonNull Barrier barrierDeliveryTimeTop,
      @NonNull ConstraintLayout clDeliveryAddress, @NonNull Group groupDeliveryGuarantee,
      @NonNull Group groupDeliveryType, @NonNull RoundImageView ivDeliveryAddress,
      @NonNull ImageView ivDeliveryAddressArrow, @NonNull ImageView ivDeliveryGuarantee,
      @NonNull ImageView ivDeliveryGuaranteeInfo, @NonNull ImageView ivDeliveryTimeArrow,
      @NonNull ImageView ivDeliveryTypeArrow, @NonNull RoundLayout roundDeliveryAddress,
      @NonNull RoundLayout roundDeliveryAddressPlaceholder, @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDeliveryAddressError, @NonNull TextView tvDeliveryAddressErrorClick,
      @NonNull TextView tvDeliveryAddressLeftClick, @NonNull TextView tvDeliveryAddressRightClick,
      @NonNull TextView tvDeliveryCity, @NonNull TextView tvDeliveryGuarantee,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvDeliveryType,
      @NonNull TextView tvDeliveryTypePlaceholder, @NonNull TextView tvDividerAddress,
      @NonNull TextView tvDividerTop, @NonNull TextView tvQuoteNote) {
    this.rootView = rootView;
    this.barrierDeliveryTimeBottom = barrierDeliveryTimeBottom;
    this.barrierDeliveryTimeTop = barrierDeliveryTimeTop;
    this.clDeliveryAddress = clDeliveryAddress;
    this.groupDeliveryGuarantee = groupDeliveryGuarantee;
    this.groupDeliveryType = groupDeliveryType;
    this.ivDeliveryAddress = ivDeliveryAddress;
    this.ivDeliveryAddressArrow = ivDeliveryAddressArrow;
    this.ivDeliveryGuarantee = ivDeliveryGuarantee;
    this.ivDeliveryGuaranteeInfo = ivDeliveryGuaranteeInfo;
    this.ivDeliveryTimeArrow = ivDeliveryTimeArrow;
    this.ivDeliveryTypeArrow = ivDeliveryTypeArrow;
    this.roundDeliveryAddress = roundDeliveryAddress;
    this.roundDeliveryAddressPlaceholder = roundDeliveryAddressPlaceholder;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryAddressError = tvDeliveryAddressError;
    this.tvDeliveryAddressErrorClick = tvDeliveryAddressErrorClick;
    this.tvDeliveryAddressLeftClick = tvDeliveryAddressLeftClick;
    this.tvDeliveryAddressRightClick = tvDeliveryAddressRightClick;
    this.tvDeliveryCity = tvDeliveryCity;
    this.tvDeliveryGuarantee = tvDeliveryGuarantee;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryType = tvDeliveryType;
    this.tvDeliveryTypePlaceholder = tvDeliveryTypePlaceholder;
    this.tvDividerAddress = tvDividerAddress;
    this.tvDividerTop = tvDividerTop;
    this.tvQuoteNote = tvQuoteNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; the three-argument form
    // lets the inflater derive them from a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return parent instead of the
    // item root, which bind needs. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_checkout_delivery, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its tree holds every id below and its
   * root is a ConstraintLayout.
   */
  @NonNull
  public static ItemCheckoutDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier_delivery_time_bottom;
      // findViewById searches rootView and all its descendants; if the layout repeats an id,
      // whichever match the search reaches first is bound.
      Barrier barrierDeliveryTimeBottom = rootView.findViewById(id);
      if (barrierDeliveryTimeBottom == null) {
        break missingId;
      }

      id = R.id.barrier_delivery_time_top;
      Barrier barrierDeliveryTimeTop = rootView.findViewById(id);
      if (barrierDeliveryTimeTop == null) {
        break missingId;
      }

      // This cast comes after the two barrier checks but before the other lookups. So an absent
      // barrier is still reported by name, while a root of another type then throws
      // ClassCastException here even if later ids are absent.
      ConstraintLayout clDeliveryAddress = (ConstraintLayout) rootView;

      id = R.id.group_delivery_guarantee;
      Group groupDeliveryGuarantee = rootView.findViewById(id);
      if (groupDeliveryGuarantee == null) {
        break missingId;
      }

      id = R.id.group_delivery_type;
      Group groupDeliveryType = rootView.findViewById(id);
      if (groupDeliveryType == null) {
        break missingId;
      }

      id = R.id.iv_delivery_address;
      RoundImageView ivDeliveryAddress = rootView.findViewById(id);
      if (ivDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.iv_delivery_address_arrow;
      ImageView ivDeliveryAddressArrow = rootView.findViewById(id);
      if (ivDeliveryAddressArrow == null) {
        break missingId;
      }

      id = R.id.iv_delivery_guarantee;
      ImageView ivDeliveryGuarantee = rootView.findViewById(id);
      if (ivDeliveryGuarantee == null) {
        break missingId;
      }

      id = R.id.iv_delivery_guarantee_info;
      ImageView ivDeliveryGuaranteeInfo = rootView.findViewById(id);
      if (ivDeliveryGuaranteeInfo == null) {
        break missingId;
      }

      id = R.id.iv_delivery_time_arrow;
      ImageView ivDeliveryTimeArrow = rootView.findViewById(id);
      if (ivDeliveryTimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_delivery_type_arrow;
      ImageView ivDeliveryTypeArrow = rootView.findViewById(id);
      if (ivDeliveryTypeArrow == null) {
        break missingId;
      }

      id = R.id.round_delivery_address;
      RoundLayout roundDeliveryAddress = rootView.findViewById(id);
      if (roundDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.round_delivery_address_placeholder;
      RoundLayout roundDeliveryAddressPlaceholder = rootView.findViewById(id);
      if (roundDeliveryAddressPlaceholder == null) {
        break missingId;
      }

      // Each of the address TextViews has its own id and null check, so removing or renaming one
      // in the layout fails only its own lookup and the message names that id.
      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = rootView.findViewById(id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address_error;
      TextView tvDeliveryAddressError = rootView.findViewById(id);
      if (tvDeliveryAddressError == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address_error_click;
      TextView tvDeliveryAddressErrorClick = rootView.findViewById(id);
      if (tvDeliveryAddressErrorClick == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address_left_click;
      TextView tvDeliveryAddressLeftClick = rootView.findViewById(id);
      if (tvDeliveryAddressLeftClick == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address_right_click;
      TextView tvDeliveryAddressRightClick = rootView.findViewById(id);
      if (tvDeliveryAddressRightClick == null) {
        break missingId;
      }

      id = R.id.tv_delivery_city;
      TextView tvDeliveryCity = rootView.findViewById(id);
      if (tvDeliveryCity == null) {
        break missingId;
      }

      id = R.id.tv_delivery_guarantee;
      TextView tvDeliveryGuarantee = rootView.findViewById(id);
      if (tvDeliveryGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = rootView.findViewById(id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type;
      TextView tvDeliveryType = rootView.findViewById(id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type_placeholder;
      TextView tvDeliveryTypePlaceholder = rootView.findViewById(id);
      if (tvDeliveryTypePlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_divider_address;
      TextView tvDividerAddress = rootView.findViewById(id);
      if (tvDividerAddress == null) {
        break missingId;
      }

      // tv_divider_top is also looked up by ItemCheckoutFastDeliveryBinding; sharing the R.id
      // constant works because each bind searches only within its own root.
      id = R.id.tv_divider_top;
      TextView tvDividerTop = rootView.findViewById(id);
      if (tvDividerTop == null) {
        break missingId;
      }

      id = R.id.tv_quote_note;
      TextView tvQuoteNote = rootView.findViewById(id);
      if (tvQuoteNote == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The arguments must follow the
      // constructor's parameter order, because many neighbours share a type and swapping two of
      // them would still compile.
      return new ItemCheckoutDeliveryBinding((ConstraintLayout) rootView, barrierDeliveryTimeBottom,
          barrierDeliveryTimeTop, clDeliveryAddress, groupDeliveryGuarantee, groupDeliveryType,
          ivDeliveryAddress, ivDeliveryAddressArrow, ivDeliveryGuarantee, ivDeliveryGuaranteeInfo,
          ivDeliveryTimeArrow, ivDeliveryTypeArrow, roundDeliveryAddress,
          roundDeliveryAddressPlaceholder, tvDeliveryAddress, tvDeliveryAddressError,
          tvDeliveryAddressErrorClick, tvDeliveryAddressLeftClick, tvDeliveryAddressRightClick,
          tvDeliveryCity, tvDeliveryGuarantee, tvDeliveryTime, tvDeliveryType,
          tvDeliveryTypePlaceholder, tvDividerAddress, tvDividerTop, tvQuoteNote);
    }
    // Resolves the failing id to a name such as "com.alvanex.app:id/tv_quote_note". The
    // NullPointerException then tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_delivery_guarantee and tv_quote_note are both absent, the break at
    // iv_delivery_guarantee fires first, so only that name is reported; the other absence shows up
    // only once that view is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
