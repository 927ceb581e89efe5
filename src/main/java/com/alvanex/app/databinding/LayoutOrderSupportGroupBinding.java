/*
 * Turns the order support group layout into a ConstraintLayout root and a single title TextView.
 * inflate builds the tree and passes it to bind. bind finds the title by id and throws a
 * NullPointerException with its resource name if it is absent.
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

public final class LayoutOrderSupportGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSupportGroupTitle;

  /**
   * Stores the root and the title, which bind has already checked for null.
   */
  private LayoutOrderSupportGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSupportGroupTitle) {
    this.rootView = rootView;
    this.tvSupportGroupTitle = tvSupportGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSupportGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSupportGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_support_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSupportGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // There is only one required child. So when this throws, the message always names
      // tv_support_group_title.
      id = R.id.tv_support_group_title;
      TextView tvSupportGroupTitle = rootView.findViewById(id);
      if (tvSupportGroupTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. A different root type throws
      // ClassCastException even when the title is present.
      return new LayoutOrderSupportGroupBinding((ConstraintLayout) rootView, tvSupportGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
