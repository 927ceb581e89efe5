/*
 * Binds the reward_summary_item layout and exposes a coin image plus three text views for points,
 * redeem and restaurant name, all under a ConstraintLayout root. inflate builds the view tree and
 * passes it to bind. bind resolves the four children in order, then either constructs the holder
 * or throws a NullPointerException naming the first missing ID. Callers then read the public
 * fields; getRoot returns the layout root for adding to a container or a list item.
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

public final class RewardSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCoin;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRestaurantName;

  private RewardSummaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icCoin,
      @NonNull TextView tvPoint, @NonNull TextView tvRedeem, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.icCoin = icCoin;
    this.tvPoint = tvPoint;
    this.tvRedeem = tvRedeem;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; the view is actually added to parent on
    // the next lines, and only when asked.
    View root = inflater.inflate(R.layout.reward_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order ic_coin, tv_point, tv_redeem, tv_restaurant_name. Only the
    // first missing view is reported, even when several are absent, because the block exits at the
    // first null.
    missingId: {
      id = R.id.ic_coin;
      ImageView icCoin = rootView.findViewById(id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      TextView tvRedeem = rootView.findViewById(id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // All four children are non-null at this point, which matches the @NonNull fields; the cast
      // requires the root to be a ConstraintLayout.
      return new RewardSummaryItemBinding((ConstraintLayout) rootView, icCoin, tvPoint, tvRedeem,
          tvRestaurantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
