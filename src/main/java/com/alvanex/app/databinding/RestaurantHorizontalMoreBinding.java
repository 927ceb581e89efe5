/*
 * Binds the restaurant_horizontal_more layout, exposing two RoundLayout children and a TextView
 * under a ConstraintLayout root. The inflate overloads create the view tree and pass it to bind,
 * which resolves the three IDs in order and either builds the binding or throws naming the first
 * absent one.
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
import com.alvanex.style.round.RoundLayout;

/**
 * Instances exist only through bind, which checks every child first, so the three public fields
 * are never null.
 */
public final class RestaurantHorizontalMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout roundSeeAll;

  @NonNull
  public final RoundLayout roundSeeAllPlaceholder;

  @NonNull
  public final TextView tvSeeAll;

  private RestaurantHorizontalMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLayout roundSeeAll, @NonNull RoundLayout roundSeeAllPlaceholder,
      @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.roundSeeAll = roundSeeAll;
    this.roundSeeAllPlaceholder = roundSeeAllPlaceholder;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantHorizontalMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are discarded until a container assigns its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantHorizontalMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here; the parent only supplies layout params, and the optional
    // addView below attaches afterwards, throwing if parent is null.
    View root = inflater.inflate(R.layout.restaurant_horizontal_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantHorizontalMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.round_see_all;
      RoundLayout roundSeeAll = rootView.findViewById(id);
      if (roundSeeAll == null) {
        break missingId;
      }

      id = R.id.round_see_all_placeholder;
      // Declared as RoundLayout, so the view under this ID must be of that class; any other class
      // throws ClassCastException on assignment instead of breaking out.
      RoundLayout roundSeeAllPlaceholder = rootView.findViewById(id);
      if (roundSeeAllPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // Reached only when all three views exist; the ConstraintLayout cast is the last check bind
      // makes.
      return new RestaurantHorizontalMoreBinding((ConstraintLayout) rootView, roundSeeAll,
          roundSeeAllPlaceholder, tvSeeAll);
    }
    // id holds the failing lookup, e.g. R.id.tv_see_all when both RoundLayouts were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
