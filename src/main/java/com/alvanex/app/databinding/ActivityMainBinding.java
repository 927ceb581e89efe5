/*
 * Holds direct references to the views of the activity_main layout, each found once by id, so
 * callers can reach them without further lookups. inflate builds the layout and passes the root to
 * bind. bind looks up each required view in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. On success, the private constructor only stores the root and the
 * found views.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.app.restaurant.SwitchView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierSwitchView;

  @NonNull
  public final FrameLayout flMotionLaunch;

  @NonNull
  public final FrameLayout fragmentRestaurantContainer;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSplashScreen;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final MotionLayout motionLaunch;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView tvAddress;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierSwitchView,
      @NonNull FrameLayout flMotionLaunch, @NonNull FrameLayout fragmentRestaurantContainer,
      @NonNull ImageView ivProfile, @NonNull ImageView ivSearch, @NonNull ImageView ivSplashScreen,
      @NonNull LinearLayout llAddress, @NonNull MotionLayout motionLaunch,
      @NonNull SwitchView switchView, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.barrierSwitchView = barrierSwitchView;
    this.flMotionLaunch = flMotionLaunch;
    this.fragmentRestaurantContainer = fragmentRestaurantContainer;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.ivSplashScreen = ivSplashScreen;
    this.llAddress = llAddress;
    this.motionLaunch = motionLaunch;
    this.switchView = switchView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params, and the view is added
    // manually below, so parent must be non-null whenever attachToParent is true or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource id
    // that failed; because the lookups run in this order, when several views are missing only the
    // first one is reported.
    missingId: {
      id = R.id.barrier_switch_view;
      Barrier barrierSwitchView = rootView.findViewById(id);
      if (barrierSwitchView == null) {
        break missingId;
      }

      id = R.id.fl_motion_launch;
      FrameLayout flMotionLaunch = rootView.findViewById(id);
      if (flMotionLaunch == null) {
        break missingId;
      }

      id = R.id.fragment_restaurant_container;
      FrameLayout fragmentRestaurantContainer = rootView.findViewById(id);
      if (fragmentRestaurantContainer == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_splash_screen;
      ImageView ivSplashScreen = rootView.findViewById(id);
      if (ivSplashScreen == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.motion_launch;
      MotionLayout motionLaunch = rootView.findViewById(id);
      if (motionLaunch == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, barrierSwitchView, flMotionLaunch,
          fragmentRestaurantContainer, ivProfile, ivSearch, ivSplashScreen, llAddress, motionLaunch,
          switchView, tvAddress);
    }
    // Reached only after a break, since full success returns inside the block; getResourceName
    // turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
