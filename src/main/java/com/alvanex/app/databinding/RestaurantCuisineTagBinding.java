/*
 * Wraps the restaurant_cuisine_tag layout so callers reach its image, highlight frame and label as
 * typed fields instead of repeated findViewById calls. Both inflate overloads end in bind, which
 * resolves each required child by ID, throws naming the first one absent, and otherwise builds the
 * binding around the ConstraintLayout root.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and it passes only
 * views it has already checked for null.
 */
public final class RestaurantCuisineTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCuisine;

  @NonNull
  public final FrameLayout roundCuisineHighlight;

  @NonNull
  public final TextView tvCuisineLabel;

  private RestaurantCuisineTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCuisine, @NonNull FrameLayout roundCuisineHighlight,
      @NonNull TextView tvCuisineLabel) {
    this.rootView = rootView;
    this.ivCuisine = ivCuisine;
    this.roundCuisineHighlight = roundCuisineHighlight;
    this.tvCuisineLabel = tvCuisineLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantCuisineTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantCuisineTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still lets it build the root's
    // layout params from its XML attributes, while attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_cuisine_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantCuisineTagBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_cuisine;
      ImageView ivCuisine = rootView.findViewById(id);
      if (ivCuisine == null) {
        break missingId;
      }

      id = R.id.round_cuisine_highlight;
      FrameLayout roundCuisineHighlight = rootView.findViewById(id);
      if (roundCuisineHighlight == null) {
        break missingId;
      }

      id = R.id.tv_cuisine_label;
      TextView tvCuisineLabel = rootView.findViewById(id);
      if (tvCuisineLabel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of reaching the missing-view message.
      return new RestaurantCuisineTagBinding((ConstraintLayout) rootView, ivCuisine,
          roundCuisineHighlight, tvCuisineLabel);
    }
    // id still holds the lookup that failed: if the image is found but the highlight frame is not,
    // it is R.id.round_cuisine_highlight, and getResourceName renders it as a package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
