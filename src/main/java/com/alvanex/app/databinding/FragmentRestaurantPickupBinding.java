/*
 * Wraps the inflated restaurant pickup layout in an object holding typed, non-null references to
 * its ConstraintLayout root and five child views. Both inflate overloads build the view tree from
 * R.layout.fragment_restaurant_pickup and pass it to bind, which looks up each child by id. bind
 * then either builds the binding or throws, naming the first child it could not find. Callers that
 * already hold an inflated view can call bind directly.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.map.overlay.PulseOverlayLayout;
import com.alvanex.style.shadow.ShadowLayout;

/**
 * Only bind calls the constructor, so every public field has passed a null check before an
 * instance exists, and all fields are final and set once.
 */
public final class FragmentRestaurantPickupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); typed as ConstraintLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameRestaurantHorizontal;

  @NonNull
  public final ShadowLayout mapLocation;

  @NonNull
  public final PulseOverlayLayout mapOverlay;

  @NonNull
  public final ShadowLayout mapSearch;

  @NonNull
  public final RecyclerView rvRestaurantHorizontal;

  private FragmentRestaurantPickupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameRestaurantHorizontal, @NonNull ShadowLayout mapLocation,
      @NonNull PulseOverlayLayout mapOverlay, @NonNull ShadowLayout mapSearch,
      @NonNull RecyclerView rvRestaurantHorizontal) {
    this.rootView = rootView;
    this.frameRestaurantHorizontal = frameRestaurantHorizontal;
    this.mapLocation = mapLocation;
    this.mapOverlay = mapOverlay;
    this.mapSearch = mapSearch;
    this.rvRestaurantHorizontal = rvRestaurantHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so the root gets
    // matching layout params. When asked to attach, the inflater would return parent rather than
    // the root, so attaching is done by hand below and bind still receives the root.
    View root = inflater.inflate(R.layout.fragment_restaurant_pickup, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantPickupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame_restaurant_horizontal;
      // findViewById checks rootView and then its descendants, so a view with this id anywhere in
      // the tree satisfies the check.
      FrameLayout frameRestaurantHorizontal = rootView.findViewById(id);
      if (frameRestaurantHorizontal == null) {
        break missingId;
      }

      id = R.id.map_location;
      ShadowLayout mapLocation = rootView.findViewById(id);
      if (mapLocation == null) {
        break missingId;
      }

      id = R.id.map_overlay;
      PulseOverlayLayout mapOverlay = rootView.findViewById(id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.map_search;
      ShadowLayout mapSearch = rootView.findViewById(id);
      if (mapSearch == null) {
        break missingId;
      }

      id = R.id.rv_restaurant_horizontal;
      RecyclerView rvRestaurantHorizontal = rootView.findViewById(id);
      if (rvRestaurantHorizontal == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new FragmentRestaurantPickupBinding((ConstraintLayout) rootView,
          frameRestaurantHorizontal, mapLocation, mapOverlay, mapSearch, rvRestaurantHorizontal);
    }
    // Turns the int id into a readable name, for example "com.alvanex.app:id/map_location", so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so if map_location and map_search are both absent, the break at
    // map_location fires first and only that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
