/*
 * Holds typed references to the profile banner section of the restaurant_banner layout: a Banner
 * from the com.youth.banner library and three text views under a LinearLayout root. inflate builds
 * the tree and passes it to bind. bind resolves each ID in turn and throws a NullPointerException
 * naming the first absent one. The fields are final and filled only when all four lookups succeed.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.youth.banner.Banner;

public final class RestaurantBannerBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared Banner type decides what findViewById is inferred to return in bind. The view
   * under banner_restaurant must be that class or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final Banner bannerRestaurant;

  @NonNull
  public final TextView tvBannerDivider;

  @NonNull
  public final TextView tvMotdDivider;

  @NonNull
  public final TextView tvMotdTitle;

  private RestaurantBannerBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerRestaurant, @NonNull TextView tvBannerDivider,
      @NonNull TextView tvMotdDivider, @NonNull TextView tvMotdTitle) {
    this.rootView = rootView;
    this.bannerRestaurant = bannerRestaurant;
    this.tvBannerDivider = tvBannerDivider;
    this.tvMotdDivider = tvMotdDivider;
    this.tvMotdTitle = tvMotdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is always this layout's own. The explicit
    // addView attaches it when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.restaurant_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantBannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      id = R.id.banner_restaurant;
      Banner bannerRestaurant = rootView.findViewById(id);
      if (bannerRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_banner_divider;
      TextView tvBannerDivider = rootView.findViewById(id);
      if (tvBannerDivider == null) {
        break missingId;
      }

      id = R.id.tv_motd_divider;
      TextView tvMotdDivider = rootView.findViewById(id);
      if (tvMotdDivider == null) {
        break missingId;
      }

      id = R.id.tv_motd_title;
      TextView tvMotdTitle = rootView.findViewById(id);
      if (tvMotdTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. The three TextViews must be passed in the
      // constructor's order, since a swap between them would still compile.
      return new RestaurantBannerBinding((LinearLayout) rootView, bannerRestaurant, tvBannerDivider,
          tvMotdDivider, tvMotdTitle);
    }
    // Reached only by a break, so id is the lookup that failed. For example, a missing
    // tv_motd_divider makes the message name that ID after the first two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
