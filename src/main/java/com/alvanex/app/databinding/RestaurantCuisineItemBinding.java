/*
 * Holds typed references to the three views of the restaurant_cuisine_item layout, an image, a
 * FrameLayout and a label under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves the views by ID in order and builds the binding only when all three are present.
 * Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class RestaurantCuisineItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCuisine;

  /**
   * Typed as a plain FrameLayout. The view under round_cuisine_highlight must be a FrameLayout or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout roundCuisineHighlight;

  @NonNull
  public final TextView tvCuisineLabel;

  private RestaurantCuisineItemBinding(@NonNull ConstraintLayout rootView,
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
  public static RestaurantCuisineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantCuisineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params because attachToRoot is false. The root is attached
    // by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_cuisine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantCuisineItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // The three lookups stop at the first null, so the error names iv_cuisine,
      // round_cuisine_highlight or tv_cuisine_label, in that order of priority.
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

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new RestaurantCuisineItemBinding((ConstraintLayout) rootView, ivCuisine,
          roundCuisineHighlight, tvCuisineLabel);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null, and
    // getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
