/*
 * Binds the layout_map_location layout, a ConstraintLayout root with one image view, to a typed
 * field. Both inflate overloads inflate and then call bind, which looks up iv_location_img and
 * either constructs the instance or throws a NullPointerException naming that id.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutMapLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocationImg;

  private LayoutMapLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocationImg) {
    this.rootView = rootView;
    this.ivLocationImg = ivLocationImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout parameters; the view is added to it only when
   * attachToParent is true, and a null parent then fails at addView.
   */
  @NonNull
  public static LayoutMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapLocationBinding bind(@NonNull View rootView) {
    // Looks up the child view; breaks out with its id if it is missing.
    int id;
    missingId: {
      id = R.id.iv_location_img;
      ImageView ivLocationImg = rootView.findViewById(id);
      if (ivLocationImg == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookup, so a wrong root type surfaces as
      // ClassCastException only when the image view exists.
      return new LayoutMapLocationBinding((ConstraintLayout) rootView, ivLocationImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
