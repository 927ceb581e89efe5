/*
 * Gives typed access to the layout_order_support_other layout, a ConstraintLayout root with a
 * single TextView. Both inflate paths end in bind, which creates the binding only after
 * tv_support_other is found.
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

public final class LayoutOrderSupportOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSupportOther;

  private LayoutOrderSupportOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSupportOther) {
    this.rootView = rootView;
    this.tvSupportOther = tvSupportOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSupportOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSupportOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only supplies layout parameters; the later addView needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_support_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSupportOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With only one lookup, the only failure bind can report is a missing tv_support_other.
    missingId: {
      id = R.id.tv_support_other;
      TextView tvSupportOther = rootView.findViewById(id);
      if (tvSupportOther == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutOrderSupportOtherBinding((ConstraintLayout) rootView, tvSupportOther);
    }
    // Instead of a null field, the missing view's resource name is reported in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
