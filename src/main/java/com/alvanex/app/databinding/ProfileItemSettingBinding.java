/*
 * Binds the profile_item_setting layout, a ConstraintLayout root holding fourteen views and one
 * included layout wrapped as its own nested binding. The inflate overloads build the tree and call
 * bind. bind checks each ID in turn and, for the included layout, hands the found view to
 * ItemCheckoutMembershipBinding.bind before going on. The constructor runs only after every lookup
 * has succeeded. The first absent ID aborts the whole bind with a NullPointerException naming it,
 * so no partly filled binding is ever returned.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ProfileItemSettingBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierVip;

  @NonNull
  public final Group groupSubscriptionVip;

  /**
   * Not a view but a nested binding over the included in_membership layout. Its inner views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final ItemCheckoutMembershipBinding inMembership;

  @NonNull
  public final ImageView ivPeronCoinArrow;

  @NonNull
  public final ImageView ivPersonCoupon;

  @NonNull
  public final ImageView ivPersonCouponArrow;

  @NonNull
  public final ImageView ivPersonIcon;

  @NonNull
  public final AppCompatImageView ivSubscriptionArrow;

  @NonNull
  public final AppCompatImageView ivSubscriptionProfile;

  @NonNull
  public final TextView tvPersonCoin;

  @NonNull
  public final TextView tvPersonCoupon;

  @NonNull
  public final TextView tvSectionPerson;

  @NonNull
  public final TextView tvSectionPersonDivider;

  @NonNull
  public final TextView tvSubscriptionCheckDetail;

  @NonNull
  public final TextView tvSubscriptionVip;

  /**
   * The parameter order fixes the order bind must pass arguments in. Many parameters share a type:
   * four ImageViews, two AppCompatImageViews and six TextViews. Swapping two of the same type
   * still compiles but puts the wrong view in a field.
   */
  private ProfileItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierVip,
      @NonNull Group groupSubscriptionVip, @NonNull ItemCheckoutMembershipBinding inMembership,
      @NonNull ImageView ivPeronCoinArrow, @NonNull ImageView ivPersonCoupon,
      @NonNull ImageView ivPersonCouponArrow, @NonNull ImageView ivPersonIcon,
      @NonNull AppCompatImageView ivSubscriptionArrow,
      @NonNull AppCompatImageView ivSubscriptionProfile, @NonNull TextView tvPersonCoin,
      @NonNull TextView tvPersonCoupon, @NonNull TextView tvSectionPerson,
      @NonNull TextView tvSectionPersonDivider, @NonNull TextView tvSubscriptionCheckDetail,
      @NonNull TextView tvSubscriptionVip) {
    this.rootView = rootView;
    this.barrierVip = barrierVip;
    this.groupSubscriptionVip = groupSubscriptionVip;
    this.inMembership = inMembership;
    this.ivPeronCoinArrow = ivPeronCoinArrow;
    this.ivPersonCoupon = ivPersonCoupon;
    this.ivPersonCouponArrow = ivPersonCouponArrow;
    this.ivPersonIcon = ivPersonIcon;
    this.ivSubscriptionArrow = ivSubscriptionArrow;
    this.ivSubscriptionProfile = ivSubscriptionProfile;
    this.tvPersonCoin = tvPersonCoin;
    this.tvPersonCoupon = tvPersonCoupon;
    this.tvSectionPerson = tvSectionPerson;
    this.tvSectionPersonDivider = tvSectionPersonDivider;
    this.tvSubscriptionCheckDetail = tvSubscriptionCheckDetail;
    this.tvSubscriptionVip = tvSubscriptionVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind always receives the layout's own root and not
    // the parent. The manual addView then attaches that root, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Barrier and Group are resolved like any other view. findViewById's generic return is
      // inferred from the declared local type, so a view of another type under this ID fails the
      // assignment with ClassCastException.
      id = R.id.barrier_vip;
      Barrier barrierVip = rootView.findViewById(id);
      if (barrierVip == null) {
        break missingId;
      }

      id = R.id.group_subscription_vip;
      Group groupSubscriptionVip = rootView.findViewById(id);
      if (groupSubscriptionVip == null) {
        break missingId;
      }

      // For the included layout, only the presence of its root view is tested here.
      id = R.id.in_membership;
      View inMembership = rootView.findViewById(id);
      if (inMembership == null) {
        break missingId;
      }
      // The raw View is wrapped at once, and it is this nested binding, not the View, that the
      // constructor stores. Wrapping happens before the remaining lookups, so it runs even when a
      // later ID turns out to be missing.
      ItemCheckoutMembershipBinding binding_inMembership = ItemCheckoutMembershipBinding.bind(inMembership);

      // The field and the ID share this spelling, so a rename has to change both together.
      id = R.id.iv_peron_coin_arrow;
      ImageView ivPeronCoinArrow = rootView.findViewById(id);
      if (ivPeronCoinArrow == null) {
        break missingId;
      }

      id = R.id.iv_person_coupon;
      ImageView ivPersonCoupon = rootView.findViewById(id);
      if (ivPersonCoupon == null) {
        break missingId;
      }

      id = R.id.iv_person_coupon_arrow;
      ImageView ivPersonCouponArrow = rootView.findViewById(id);
      if (ivPersonCouponArrow == null) {
        break missingId;
      }

      id = R.id.iv_person_icon;
      ImageView ivPersonIcon = rootView.findViewById(id);
      if (ivPersonIcon == null) {
        break missingId;
      }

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

      id = R.id.tv_person_coin;
      TextView tvPersonCoin = rootView.findViewById(id);
      if (tvPersonCoin == null) {
        break missingId;
      }

      id = R.id.tv_person_coupon;
      TextView tvPersonCoupon = rootView.findViewById(id);
      if (tvPersonCoupon == null) {
        break missingId;
      }

      id = R.id.tv_section_person;
      TextView tvSectionPerson = rootView.findViewById(id);
      if (tvSectionPerson == null) {
        break missingId;
      }

      id = R.id.tv_section_person_divider;
      TextView tvSectionPersonDivider = rootView.findViewById(id);
      if (tvSectionPersonDivider == null) {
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

      // Arguments follow the constructor's parameter order exactly. Several neighbours share a
      // type, so a reordering here would compile and silently misassign views.
      return new ProfileItemSettingBinding((ConstraintLayout) rootView, barrierVip,
          groupSubscriptionVip, binding_inMembership, ivPeronCoinArrow, ivPersonCoupon,
          ivPersonCouponArrow, ivPersonIcon, ivSubscriptionArrow, ivSubscriptionProfile,
          tvPersonCoin, tvPersonCoupon, tvSectionPerson, tvSectionPersonDivider,
          tvSubscriptionCheckDetail, tvSubscriptionVip);
    }
    // id was last set by the failed lookup. For example, if only tv_person_coin is absent, every
    // earlier check passes and the message names tv_person_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
