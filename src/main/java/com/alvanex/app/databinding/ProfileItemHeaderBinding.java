/*
 * Binds the profile_item_header layout: thirteen child views plus one included layout, which is
 * exposed as its own ItemCheckoutMembershipBinding rather than a raw view. Besides text and image
 * views it holds ConstraintLayout helpers, one Barrier and two Groups; a Group applies its
 * visibility to the views it references. bind looks up each id in field order and builds the
 * binding only when all are present. The first missing id ends in a NullPointerException carrying
 * its resource name.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ProfileItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group helpers sit in the view tree like any other child, so each needs its id in
   * the layout or bind fails for it.
   */
  @NonNull
  public final Barrier barrierVip;

  @NonNull
  public final Group groupSaving;

  @NonNull
  public final Group groupSubscriptionVip;

  /**
   * Holds the nested binding built from the view with id in_membership, not that view itself.
   */
  @NonNull
  public final ItemCheckoutMembershipBinding inMembership;

  /**
   * Both subscription images are typed AppCompatImageView; a view of another type at either id
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivSubscriptionArrow;

  @NonNull
  public final AppCompatImageView ivSubscriptionProfile;

  @NonNull
  public final TextView tvDaysOn;

  @NonNull
  public final TextView tvDaysOnLabel;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderCountLabel;

  @NonNull
  public final TextView tvSaving;

  @NonNull
  public final TextView tvSavingLabel;

  @NonNull
  public final TextView tvSubscriptionCheckDetail;

  @NonNull
  public final TextView tvSubscriptionVip;

  private ProfileItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierVip, @NonNull Group groupSaving,
      @NonNull Group groupSubscriptionVip, @NonNull ItemCheckoutMembershipBinding inMembership,
      @NonNull AppCompatImageView ivSubscriptionArrow,
      @NonNull AppCompatImageView ivSubscriptionProfile, @NonNull TextView tvDaysOn,
      @NonNull TextView tvDaysOnLabel, @NonNull TextView tvOrderCount,
      @NonNull TextView tvOrderCountLabel, @NonNull TextView tvSaving,
      @NonNull TextView tvSavingLabel, @NonNull TextView tvSubscriptionCheckDetail,
      @NonNull TextView tvSubscriptionVip) {
    this.rootView = rootView;
    this.barrierVip = barrierVip;
    this.groupSaving = groupSaving;
    this.groupSubscriptionVip = groupSubscriptionVip;
    this.inMembership = inMembership;
    this.ivSubscriptionArrow = ivSubscriptionArrow;
    this.ivSubscriptionProfile = ivSubscriptionProfile;
    this.tvDaysOn = tvDaysOn;
    this.tvDaysOnLabel = tvDaysOnLabel;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderCountLabel = tvOrderCountLabel;
    this.tvSaving = tvSaving;
    this.tvSavingLabel = tvSavingLabel;
    this.tvSubscriptionCheckDetail = tvSubscriptionCheckDetail;
    this.tvSubscriptionVip = tvSubscriptionVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves layout params for that container. The
    // root is added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    // Every step assigns id before findViewById, so a break leaves id on the view that was absent.
    // Missing tv_days_on and tv_saving together report only tv_days_on, which is checked first.
    missingId: {
      id = R.id.barrier_vip;
      Barrier barrierVip = rootView.findViewById(id);
      if (barrierVip == null) {
        break missingId;
      }

      id = R.id.group_saving;
      Group groupSaving = rootView.findViewById(id);
      if (groupSaving == null) {
        break missingId;
      }

      id = R.id.group_subscription_vip;
      Group groupSubscriptionVip = rootView.findViewById(id);
      if (groupSubscriptionVip == null) {
        break missingId;
      }

      id = R.id.in_membership;
      // The include is found as a plain View, so only its presence is checked here before it is
      // handed on.
      View inMembership = rootView.findViewById(id);
      if (inMembership == null) {
        break missingId;
      }
      // The nested binding's bind runs in the middle of the lookups, so any exception it throws
      // propagates before the ids after in_membership are checked.
      ItemCheckoutMembershipBinding binding_inMembership = ItemCheckoutMembershipBinding.bind(inMembership);

      id = R.id.iv_subscription_arrow;
      AppCompatImageView ivSubscriptionArrow = rootView.findViewById(id);
      if (ivSubscriptionArrow == null) {
        break missingId;
      }

      id = R.id.iv_subscription_profile;
      AppCompatImageView ivSubscriptionProfile = rootView.findViewById(id);
      if (ivSubscriptionProfile == null) {
        break missingId;
      }

      id = R.id.tv_days_on;
      TextView tvDaysOn = rootView.findViewById(id);
      if (tvDaysOn == null) {
        break missingId;
      }

      id = R.id.tv_days_on_label;
      TextView tvDaysOnLabel = rootView.findViewById(id);
      if (tvDaysOnLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_order_count_label;
      TextView tvOrderCountLabel = rootView.findViewById(id);
      if (tvOrderCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_saving;
      TextView tvSaving = rootView.findViewById(id);
      if (tvSaving == null) {
        break missingId;
      }

      id = R.id.tv_saving_label;
      TextView tvSavingLabel = rootView.findViewById(id);
      if (tvSavingLabel == null) {
        break missingId;
      }

      id = R.id.tv_subscription_check_detail;
      TextView tvSubscriptionCheckDetail = rootView.findViewById(id);
      if (tvSubscriptionCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_subscription_vip;
      TextView tvSubscriptionVip = rootView.findViewById(id);
      if (tvSubscriptionVip == null) {
        break missingId;
      }

      // The included layout enters the constructor as its binding, not as a view. The root cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ProfileItemHeaderBinding((ConstraintLayout) rootView, barrierVip, groupSaving,
          groupSubscriptionVip, binding_inMembership, ivSubscriptionArrow, ivSubscriptionProfile,
          tvDaysOn, tvDaysOnLabel, tvOrderCount, tvOrderCountLabel, tvSaving, tvSavingLabel,
          tvSubscriptionCheckDetail, tvSubscriptionVip);
    }
    // getResourceName gives the id's package:type/entry name, so the exception text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
