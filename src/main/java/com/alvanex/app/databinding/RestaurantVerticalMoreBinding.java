/*
 * Holds typed references to the see-all button text, its arrow image and a second see-all text in
 * the restaurant_vertical_more layout, under a ConstraintLayout root. A holder comes only from
 * bind, called either directly on an existing view or through inflate, and only once btn_see_all,
 * iv_see_all_arrow and tv_see_all are all found under the root. btnSeeAll is typed as TextView, so
 * the view with that ID must be a TextView or a subclass of it.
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

public final class RestaurantVerticalMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSeeAll;

  @NonNull
  public final ImageView ivSeeAllArrow;

  @NonNull
  public final TextView tvSeeAll;

  private RestaurantVerticalMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSeeAll, @NonNull ImageView ivSeeAllArrow, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.ivSeeAllArrow = ivSeeAllArrow;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantVerticalMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantVerticalMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root itself; the optional attach to
    // parent follows.
    View root = inflater.inflate(R.layout.restaurant_vertical_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantVerticalMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that was not found.
    // Example: with no iv_see_all_arrow present, the block exits with id equal to
    // R.id.iv_see_all_arrow.
    missingId: {
      id = R.id.btn_see_all;
      TextView btnSeeAll = rootView.findViewById(id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.iv_see_all_arrow;
      ImageView ivSeeAllArrow = rootView.findViewById(id);
      if (ivSeeAllArrow == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      return new RestaurantVerticalMoreBinding((ConstraintLayout) rootView, btnSeeAll, ivSeeAllArrow,
          tvSeeAll);
    }
    // Resolved to a resource name so the exception message shows a readable name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
