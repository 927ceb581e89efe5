/*
 * Binds the layout_common_container layout, a ConstraintLayout root around a single LinearLayout,
 * to typed fields. Both inflate overloads funnel into bind, which locates the LinearLayout by id
 * and fails with its resource name when it is not in the tree.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;

public final class LayoutCommonContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCommonContainer;

  private LayoutCommonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCommonContainer) {
    this.rootView = rootView;
    this.llCommonContainer = llCommonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The layout is inflated detached and added
    // to parent by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.ll_common_container;
      LinearLayout llCommonContainer = rootView.findViewById(id);
      if (llCommonContainer == null) {
        break missingId;
      }

      return new LayoutCommonContainerBinding((ConstraintLayout) rootView, llCommonContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
