/*
 * Binds the restaurant_item_plan layout, which holds three membership text views (title, subtitle
 * and apply) under a ConstraintLayout root. The inflate overloads create the root and call bind,
 * which finds the three labels by id and builds the binding only when all are present.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class RestaurantItemPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMembershipApply;

  @NonNull
  public final TextView tvMembershipSubtitle;

  @NonNull
  public final TextView tvMembershipTitle;

  /**
   * Stores the three labels exactly as bind passes them; no lookup happens here.
   */
  private RestaurantItemPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMembershipApply, @NonNull TextView tvMembershipSubtitle, @NonNull TextView tvMembershipTitle) {
    this.rootView = rootView;
    this.tvMembershipApply = tvMembershipApply;
    this.tvMembershipSubtitle = tvMembershipSubtitle;
    this.tvMembershipTitle = tvMembershipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout params shape the root even though the add is done
    // separately below.
    View root = inflater.inflate(R.layout.restaurant_item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labels are looked up as apply, subtitle, then title, and the first missing one ends
      // the block with id still set to it.
      id = R.id.tv_membership_apply;
      TextView tvMembershipApply = rootView.findViewById(id);
      if (tvMembershipApply == null) {
        break missingId;
      }

      id = R.id.tv_membership_subtitle;
      TextView tvMembershipSubtitle = rootView.findViewById(id);
      if (tvMembershipSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_membership_title;
      TextView tvMembershipTitle = rootView.findViewById(id);
      if (tvMembershipTitle == null) {
        break missingId;
      }

      return new RestaurantItemPlanBinding((ConstraintLayout) rootView, tvMembershipApply, tvMembershipSubtitle, tvMembershipTitle);
    }
    // The thrown NullPointerException carries the missing view's resource name, so a layout
    // mismatch can be traced to one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
