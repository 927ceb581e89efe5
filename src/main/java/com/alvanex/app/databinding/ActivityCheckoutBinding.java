/*
 * Holds ready references to the views of the checkout screen layout, so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and callers that already hold an
 * inflated tree can call bind directly. bind finds every required view by id, stops at the first
 * one that is absent, and otherwise builds the instance through the private constructor. Six of
 * the references are not views but binding objects for included sub-layouts, each built from the
 * view found under its include id. Every field is final and set once, so a binding only reflects
 * the tree it was bound to and has to be rebuilt if that tree is replaced.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.base.view.RicePoolView;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * concrete layout.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root view to this type, so the
   * layout's root element must be a ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCheckoutOrder;

  @NonNull
  public final FrameLayout flCheckoutPage;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field shows or hides several views of the layout together.
   */
  @NonNull
  public final Group groupCheckoutOrder;

  /**
   * This field and the five after it hold binding objects for included layouts rather than views,
   * so the views inside each include are reached through that binding.
   */
  @NonNull
  public final ItemCheckoutDeliveryBinding inCheckoutDelivery;

  @NonNull
  public final ItemCheckoutFastDeliveryBinding inCheckoutFastDelivery;

  @NonNull
  public final ItemCheckoutMembershipBinding inCheckoutMembership;

  @NonNull
  public final ItemCheckoutPaymentBinding inCheckoutPayment;

  @NonNull
  public final ItemCheckoutPickupBinding inCheckoutPickup;

  @NonNull
  public final ItemCheckoutPolicyBinding inCheckoutPolicy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheckoutComments;

  @NonNull
  public final LinearLayout llCheckoutExtrafees;

  @NonNull
  public final LinearLayout llCheckoutFees;

  @NonNull
  public final LinearLayout llCheckoutNormal;

  @NonNull
  public final NestedScrollView nslCheckoutContent;

  @NonNull
  public final TextView placeholderCheckoutOrderBottom;

  @NonNull
  public final RicePoolView rtvPool;

  @NonNull
  public final TextView tvCheckoutNormalDividerBottom;

  @NonNull
  public final TextView tvCheckoutNormalDividerTop;

  @NonNull
  public final TextView tvCheckoutOrderPlace;

  @NonNull
  public final TextView tvCheckoutOrderPrice;

  @NonNull
  public final TextView tvDividerCheckoutOrder;

  @NonNull
  public final TextView tvDividerFees;

  @NonNull
  public final TextView tvFeesDiff;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before calling it.
   */
  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCheckoutOrder, @NonNull FrameLayout flCheckoutPage,
      @NonNull Group groupCheckoutOrder, @NonNull ItemCheckoutDeliveryBinding inCheckoutDelivery,
      @NonNull ItemCheckoutFastDeliveryBinding inCheckoutFastDelivery,
      @NonNull ItemCheckoutMembershipBinding inCheckoutMembership,
      @NonNull ItemCheckoutPaymentBinding inCheckoutPayment,
      @NonNull ItemCheckoutPickupBinding inCheckoutPickup,
      @NonNull ItemCheckoutPolicyBinding inCheckoutPolicy, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCheckoutComments, @NonNull LinearLayout llCheckoutExtrafees,
      @NonNull LinearLayout llCheckoutFees, @NonNull LinearLayout llCheckoutNormal,
      @NonNull NestedScrollView nslCheckoutContent,
      @NonNull TextView placeholderCheckoutOrderBottom, @NonNull RicePoolView rtvPool,
      @NonNull TextView tvCheckoutNormalDividerBottom, @NonNull TextView tvCheckoutNormalDividerTop,
      @NonNull TextView tvCheckoutOrderPlace, @NonNull TextView tvCheckoutOrderPrice,
      @NonNull TextView tvDividerCheckoutOrder, @NonNull TextView tvDividerFees,
      @NonNull TextView tvFeesDiff) {
    this.rootView = rootView;
    this.btnCheckoutOrder = btnCheckoutOrder;
    this.flCheckoutPage = flCheckoutPage;
    this.groupCheckoutOrder = groupCheckoutOrder;
    this.inCheckoutDelivery = inCheckoutDelivery;
    this.inCheckoutFastDelivery = inCheckoutFastDelivery;
    this.inCheckoutMembership = inCheckoutMembership;
    this.inCheckoutPayment = inCheckoutPayment;
    this.inCheckoutPickup = inCheckoutPickup;
    this.inCheckoutPolicy = inCheckoutPolicy;
    this.ivClose = ivClose;
    this.llCheckoutComments = llCheckoutComments;
    this.llCheckoutExtrafees = llCheckoutExtrafees;
    this.llCheckoutFees = llCheckoutFees;
    this.llCheckoutNormal = llCheckoutNormal;
    this.nslCheckoutContent = nslCheckoutContent;
    this.placeholderCheckoutOrderBottom = placeholderCheckoutOrderBottom;
    this.rtvPool = rtvPool;
    this.tvCheckoutNormalDividerBottom = tvCheckoutNormalDividerBottom;
    this.tvCheckoutNormalDividerTop = tvCheckoutNormalDividerTop;
    this.tvCheckoutOrderPlace = tvCheckoutOrderPlace;
    this.tvCheckoutOrderPrice = tvCheckoutOrderPrice;
    this.tvDividerCheckoutOrder = tvDividerCheckoutOrder;
    this.tvDividerFees = tvDividerFees;
    this.tvFeesDiff = tvFeesDiff;
  }

  /**
   * Returns the root view that was handed to bind. It is not a new view, so adding it to a
   * hierarchy is the caller's job unless inflate already attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no LayoutParams derived
   * from a parent, and the caller must place getRoot() into a container itself.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false lets the inflater derive LayoutParams
    // for the root from the parent, but leaves adding the view to the explicit step below. With a
    // null parent, no such params are built.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a view is missing, the exception is thrown while the root
    // stays added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout. findViewById also matches rootView
   * itself and then searches its descendants, so ids nested inside included layouts are found as
   * well.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failure. Any break skips the constructor call and
    // falls through to the exception below, with id still holding the id that was not found.
    missingId: {
      // Lookup order decides which id is reported. If both iv_close and tv_fees_diff were absent,
      // the block would stop at iv_close, and only that name would appear in the message.
      id = R.id.btn_checkout_order;
      TextView btnCheckoutOrder = rootView.findViewById(id);
      if (btnCheckoutOrder == null) {
        break missingId;
      }

      id = R.id.fl_checkout_page;
      FrameLayout flCheckoutPage = rootView.findViewById(id);
      if (flCheckoutPage == null) {
        break missingId;
      }

      id = R.id.group_checkout_order;
      Group groupCheckoutOrder = rootView.findViewById(id);
      if (groupCheckoutOrder == null) {
        break missingId;
      }

      id = R.id.in_checkout_delivery;
      // The include is first fetched as a plain View. It is handed to the included layout's
      // binding class only after the null check, so that class is never given null.
      View inCheckoutDelivery = rootView.findViewById(id);
      if (inCheckoutDelivery == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so this work is still done when
      // a later view turns out to be missing and the whole bind throws.
      ItemCheckoutDeliveryBinding binding_inCheckoutDelivery = ItemCheckoutDeliveryBinding.bind(inCheckoutDelivery);

      id = R.id.in_checkout_fast_delivery;
      View inCheckoutFastDelivery = rootView.findViewById(id);
      if (inCheckoutFastDelivery == null) {
        break missingId;
      }
      ItemCheckoutFastDeliveryBinding binding_inCheckoutFastDelivery = ItemCheckoutFastDeliveryBinding.bind(inCheckoutFastDelivery);

      id = R.id.in_checkout_membership;
      View inCheckoutMembership = rootView.findViewById(id);
      if (inCheckoutMembership == null) {
        break missingId;
      }
      ItemCheckoutMembershipBinding binding_inCheckoutMembership = ItemCheckoutMembershipBinding.bind(inCheckoutMembership);

      id = R.id.in_checkout_payment;
      View inCheckoutPayment = rootView.findViewById(id);
      if (inCheckoutPayment == null) {
        break missingId;
      }
      ItemCheckoutPaymentBinding binding_inCheckoutPayment = ItemCheckoutPaymentBinding.bind(inCheckoutPayment);

      id = R.id.in_checkout_pickup;
      View inCheckoutPickup = rootView.findViewById(id);
      if (inCheckoutPickup == null) {
        break missingId;
      }
      ItemCheckoutPickupBinding binding_inCheckoutPickup = ItemCheckoutPickupBinding.bind(inCheckoutPickup);

      id = R.id.in_checkout_policy;
      View inCheckoutPolicy = rootView.findViewById(id);
      if (inCheckoutPolicy == null) {
        break missingId;
      }
      ItemCheckoutPolicyBinding binding_inCheckoutPolicy = ItemCheckoutPolicyBinding.bind(inCheckoutPolicy);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_checkout_comments;
      LinearLayout llCheckoutComments = rootView.findViewById(id);
      if (llCheckoutComments == null) {
        break missingId;
      }

      id = R.id.ll_checkout_extrafees;
      LinearLayout llCheckoutExtrafees = rootView.findViewById(id);
      if (llCheckoutExtrafees == null) {
        break missingId;
      }

      id = R.id.ll_checkout_fees;
      LinearLayout llCheckoutFees = rootView.findViewById(id);
      if (llCheckoutFees == null) {
        break missingId;
      }

      id = R.id.ll_checkout_normal;
      LinearLayout llCheckoutNormal = rootView.findViewById(id);
      if (llCheckoutNormal == null) {
        break missingId;
      }

      id = R.id.nsl_checkout_content;
      NestedScrollView nslCheckoutContent = rootView.findViewById(id);
      if (nslCheckoutContent == null) {
        break missingId;
      }

      id = R.id.placeholder_checkout_order_bottom;
      TextView placeholderCheckoutOrderBottom = rootView.findViewById(id);
      if (placeholderCheckoutOrderBottom == null) {
        break missingId;
      }

      id = R.id.rtv_pool;
      RicePoolView rtvPool = rootView.findViewById(id);
      if (rtvPool == null) {
        break missingId;
      }

      id = R.id.tv_checkout_normal_divider_bottom;
      TextView tvCheckoutNormalDividerBottom = rootView.findViewById(id);
      if (tvCheckoutNormalDividerBottom == null) {
        break missingId;
      }

      id = R.id.tv_checkout_normal_divider_top;
      TextView tvCheckoutNormalDividerTop = rootView.findViewById(id);
      if (tvCheckoutNormalDividerTop == null) {
        break missingId;
      }

      id = R.id.tv_checkout_order_place;
      TextView tvCheckoutOrderPlace = rootView.findViewById(id);
      if (tvCheckoutOrderPlace == null) {
        break missingId;
      }

      id = R.id.tv_checkout_order_price;
      TextView tvCheckoutOrderPrice = rootView.findViewById(id);
      if (tvCheckoutOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_divider_checkout_order;
      TextView tvDividerCheckoutOrder = rootView.findViewById(id);
      if (tvDividerCheckoutOrder == null) {
        break missingId;
      }

      id = R.id.tv_divider_fees;
      TextView tvDividerFees = rootView.findViewById(id);
      if (tvDividerFees == null) {
        break missingId;
      }

      id = R.id.tv_fees_diff;
      TextView tvFeesDiff = rootView.findViewById(id);
      if (tvFeesDiff == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast of rootView to ConstraintLayout
      // happens here, after every lookup.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, btnCheckoutOrder,
          flCheckoutPage, groupCheckoutOrder, binding_inCheckoutDelivery,
          binding_inCheckoutFastDelivery, binding_inCheckoutMembership, binding_inCheckoutPayment,
          binding_inCheckoutPickup, binding_inCheckoutPolicy, ivClose, llCheckoutComments,
          llCheckoutExtrafees, llCheckoutFees, llCheckoutNormal, nslCheckoutContent,
          placeholderCheckoutOrderBottom, rtvPool, tvCheckoutNormalDividerBottom,
          tvCheckoutNormalDividerTop, tvCheckoutOrderPlace, tvCheckoutOrderPrice,
          tvDividerCheckoutOrder, tvDividerFees, tvFeesDiff);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated tree lacks a view this binding requires, for
    // example when bind is given a view from a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
