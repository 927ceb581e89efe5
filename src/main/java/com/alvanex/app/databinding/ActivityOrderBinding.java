/*
 * Binds the activity_order layout to typed references for a ConstraintLayout root, its scroll and
 * refresh containers, two LinearLayouts, several text and image views, and five included sections.
 * Each included section is found by its include ID and wrapped in that section's own binding
 * class, so callers reach its children through fields such as inOrderMap rather than through this
 * class. bind checks IDs in declaration order and throws on the first one missing. Each included
 * section's binding is created as soon as its root is found, before later IDs are checked.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.app.view.ShareCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flOrderPage;

  /**
   * A binding object for an included layout, not a View; its root is the view found under
   * R.id.in_checkout_pickup.
   */
  @NonNull
  public final ItemCheckoutPickupBinding inCheckoutPickup;

  @NonNull
  public final LayoutOrderFooterBinding inOrderFooter;

  @NonNull
  public final LayoutOrderMapBinding inOrderMap;

  @NonNull
  public final LayoutOrderRestaurantBinding inOrderRestaurant;

  @NonNull
  public final LayoutOrderStatusBinding inOrderStatus;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llOrderFees;

  @NonNull
  public final LinearLayout llOrderItems;

  @NonNull
  public final NestedScrollView nslCheckoutContent;

  @NonNull
  public final ShareCardView scShare;

  @NonNull
  public final SmartRefreshLayout srlOrderContent;

  @NonNull
  public final TextView tvDividerPickup;

  @NonNull
  public final TextView tvOrderHelp;

  /**
   * Private; instances come only from bind, once all fourteen lookups have succeeded.
   */
  private ActivityOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flOrderPage, @NonNull ItemCheckoutPickupBinding inCheckoutPickup,
      @NonNull LayoutOrderFooterBinding inOrderFooter, @NonNull LayoutOrderMapBinding inOrderMap,
      @NonNull LayoutOrderRestaurantBinding inOrderRestaurant,
      @NonNull LayoutOrderStatusBinding inOrderStatus, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llOrderFees, @NonNull LinearLayout llOrderItems,
      @NonNull NestedScrollView nslCheckoutContent, @NonNull ShareCardView scShare,
      @NonNull SmartRefreshLayout srlOrderContent, @NonNull TextView tvDividerPickup,
      @NonNull TextView tvOrderHelp) {
    this.rootView = rootView;
    this.flOrderPage = flOrderPage;
    this.inCheckoutPickup = inCheckoutPickup;
    this.inOrderFooter = inOrderFooter;
    this.inOrderMap = inOrderMap;
    this.inOrderRestaurant = inOrderRestaurant;
    this.inOrderStatus = inOrderStatus;
    this.ivBack = ivBack;
    this.llOrderFees = llOrderFees;
    this.llOrderItems = llOrderItems;
    this.nslCheckoutContent = nslCheckoutContent;
    this.scShare = scShare;
    this.srlOrderContent = srlOrderContent;
    this.tvDividerPickup = tvDividerPickup;
    this.tvOrderHelp = tvOrderHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; whether to attach is decided on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent is not allowed, since addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it identifies the missing view for the error
    // path.
    int id;
    missingId: {
      id = R.id.fl_order_page;
      FrameLayout flOrderPage = rootView.findViewById(id);
      if (flOrderPage == null) {
        break missingId;
      }

      id = R.id.in_checkout_pickup;
      // The include ID resolves to the included layout's root view, which is then handed to the
      // nested binding.
      View inCheckoutPickup = rootView.findViewById(id);
      if (inCheckoutPickup == null) {
        break missingId;
      }
      // Bound immediately, so any exception from the nested bind propagates before in_order_footer
      // and the later IDs are looked up.
      ItemCheckoutPickupBinding binding_inCheckoutPickup = ItemCheckoutPickupBinding.bind(inCheckoutPickup);

      id = R.id.in_order_footer;
      View inOrderFooter = rootView.findViewById(id);
      if (inOrderFooter == null) {
        break missingId;
      }
      LayoutOrderFooterBinding binding_inOrderFooter = LayoutOrderFooterBinding.bind(inOrderFooter);

      id = R.id.in_order_map;
      View inOrderMap = rootView.findViewById(id);
      if (inOrderMap == null) {
        break missingId;
      }
      LayoutOrderMapBinding binding_inOrderMap = LayoutOrderMapBinding.bind(inOrderMap);

      id = R.id.in_order_restaurant;
      View inOrderRestaurant = rootView.findViewById(id);
      if (inOrderRestaurant == null) {
        break missingId;
      }
      LayoutOrderRestaurantBinding binding_inOrderRestaurant = LayoutOrderRestaurantBinding.bind(inOrderRestaurant);

      id = R.id.in_order_status;
      View inOrderStatus = rootView.findViewById(id);
      if (inOrderStatus == null) {
        break missingId;
      }
      // The last of the five included sections; the lookups after this one find plain views
      // directly.
      LayoutOrderStatusBinding binding_inOrderStatus = LayoutOrderStatusBinding.bind(inOrderStatus);

      id = R.id.iv_back;
      // findViewById's generic result is cast to AppCompatImageView, so the element in the layout
      // must be that type or a subclass.
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_order_fees;
      LinearLayout llOrderFees = rootView.findViewById(id);
      if (llOrderFees == null) {
        break missingId;
      }

      id = R.id.ll_order_items;
      LinearLayout llOrderItems = rootView.findViewById(id);
      if (llOrderItems == null) {
        break missingId;
      }

      id = R.id.nsl_checkout_content;
      NestedScrollView nslCheckoutContent = rootView.findViewById(id);
      if (nslCheckoutContent == null) {
        break missingId;
      }

      id = R.id.sc_share;
      ShareCardView scShare = rootView.findViewById(id);
      if (scShare == null) {
        break missingId;
      }

      id = R.id.srl_order_content;
      SmartRefreshLayout srlOrderContent = rootView.findViewById(id);
      if (srlOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_divider_pickup;
      TextView tvDividerPickup = rootView.findViewById(id);
      if (tvDividerPickup == null) {
        break missingId;
      }

      id = R.id.tv_order_help;
      TextView tvOrderHelp = rootView.findViewById(id);
      if (tvOrderHelp == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires a ConstraintLayout
      // root.
      return new ActivityOrderBinding((ConstraintLayout) rootView, flOrderPage,
          binding_inCheckoutPickup, binding_inOrderFooter, binding_inOrderMap,
          binding_inOrderRestaurant, binding_inOrderStatus, ivBack, llOrderFees, llOrderItems,
          nslCheckoutContent, scShare, srlOrderContent, tvDividerPickup, tvOrderHelp);
    }
    // Builds the error message from the resource name of the ID that failed, for example the name
    // of R.id.sc_share when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
