/*
 * Holds typed references to the five views of the profile_item_recent_order layout, whose root is
 * a ShadowLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves each child by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that ID's resource name. A successful bind returns an instance
 * whose final fields point into that one tree.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.round.RoundImageView;
import com.alvanex.style.round.RoundLayout;
import com.alvanex.style.shadow.ShadowLayout;

public final class ProfileItemRecentOrderBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrower ShadowLayout type.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RoundImageView ivOrderAddress;

  @NonNull
  public final RoundLayout roundOrderAddress;

  @NonNull
  public final RoundLayout roundOrderAddressPlaceholder;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvRestaurantLabel;

  private ProfileItemRecentOrderBinding(@NonNull ShadowLayout rootView,
      @NonNull RoundImageView ivOrderAddress, @NonNull RoundLayout roundOrderAddress,
      @NonNull RoundLayout roundOrderAddressPlaceholder, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvRestaurantLabel) {
    this.rootView = rootView;
    this.ivOrderAddress = ivOrderAddress;
    this.roundOrderAddress = roundOrderAddress;
    this.roundOrderAddressPlaceholder = roundOrderAddressPlaceholder;
    this.tvOrderStatus = tvOrderStatus;
    this.tvRestaurantLabel = tvRestaurantLabel;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemRecentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemRecentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. The manual addView
    // below attaches the root only when asked, and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.profile_item_recent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemRecentOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Lookups run in this order and end at the first null. If several IDs are absent, only the
      // earliest, iv_order_address before round_order_address and so on, is reported.
      id = R.id.iv_order_address;
      RoundImageView ivOrderAddress = rootView.findViewById(id);
      if (ivOrderAddress == null) {
        break missingId;
      }

      id = R.id.round_order_address;
      RoundLayout roundOrderAddress = rootView.findViewById(id);
      if (roundOrderAddress == null) {
        break missingId;
      }

      id = R.id.round_order_address_placeholder;
      RoundLayout roundOrderAddressPlaceholder = rootView.findViewById(id);
      if (roundOrderAddressPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_label;
      TextView tvRestaurantLabel = rootView.findViewById(id);
      if (tvRestaurantLabel == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if bind is given a view that is not a ShadowLayout,
      // for instance a child of this layout instead of its root.
      return new ProfileItemRecentOrderBinding((ShadowLayout) rootView, ivOrderAddress,
          roundOrderAddress, roundOrderAddressPlaceholder, tvOrderStatus, tvRestaurantLabel);
    }
    // Reached only through a break, so id is the failed lookup's ID and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
