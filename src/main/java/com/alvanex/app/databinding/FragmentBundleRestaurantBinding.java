/*
 * Binds the fragment_bundle_restaurant layout: a confirm button, a list, and an included header
 * whose own views are bound by LayoutHeaderCloseBinding. Both inflate overloads call bind, which
 * checks the three IDs in order and wraps the include in its nested binding before finishing. The
 * fields are reached through the CoordinatorLayout root that getRoot returns.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.base.databinding.LayoutHeaderCloseBinding;

public final class FragmentBundleRestaurantBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnBundleConfirm;

  @NonNull
  public final LayoutHeaderCloseBinding inTitle;

  @NonNull
  public final RecyclerView rvBundleRestaurant;

  private FragmentBundleRestaurantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnBundleConfirm, @NonNull LayoutHeaderCloseBinding inTitle,
      @NonNull RecyclerView rvBundleRestaurant) {
    this.rootView = rootView;
    this.btnBundleConfirm = btnBundleConfirm;
    this.inTitle = inTitle;
    this.rvBundleRestaurant = rvBundleRestaurant;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBundleRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBundleRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind; addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.fragment_bundle_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBundleRestaurantBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_bundle_confirm;
      Button btnBundleConfirm = rootView.findViewById(id);
      if (btnBundleConfirm == null) {
        break missingId;
      }

      id = R.id.in_title;
      // The include is first found as a plain View, so if it is absent the break below reports it
      // under in_title.
      View inTitle = rootView.findViewById(id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested bind runs before rv_bundle_restaurant is checked. Anything it throws leaves
      // this method directly rather than through the missingId break.
      LayoutHeaderCloseBinding binding_inTitle = LayoutHeaderCloseBinding.bind(inTitle);

      id = R.id.rv_bundle_restaurant;
      RecyclerView rvBundleRestaurant = rootView.findViewById(id);
      if (rvBundleRestaurant == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new FragmentBundleRestaurantBinding((CoordinatorLayout) rootView, btnBundleConfirm,
          binding_inTitle, rvBundleRestaurant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
