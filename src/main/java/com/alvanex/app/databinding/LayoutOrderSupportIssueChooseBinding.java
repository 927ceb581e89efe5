/*
 * Gives typed access to the layout_order_support_issue_choose layout, whose ConstraintLayout root
 * holds one ImageView and one TextView. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. bind finds both children by id before it calls the
 * private constructor, so an instance only exists when every field refers to a real view.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutOrderSupportIssueChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSupportItem;

  @NonNull
  public final TextView tvSupportItem;

  private LayoutOrderSupportIssueChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSupportItem, @NonNull TextView tvSupportItem) {
    this.rootView = rootView;
    this.ivSupportItem = ivSupportItem;
    this.tvSupportItem = tvSupportItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSupportIssueChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSupportIssueChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching the view yet; the
    // view is added below only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_order_support_issue_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSupportIssueChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block with id still naming that view;
    // the constructor is reached only when both lookups succeed.
    missingId: {
      id = R.id.iv_support_item;
      ImageView ivSupportItem = rootView.findViewById(id);
      if (ivSupportItem == null) {
        break missingId;
      }

      id = R.id.tv_support_item;
      TextView tvSupportItem = rootView.findViewById(id);
      if (tvSupportItem == null) {
        break missingId;
      }

      // The cast requires the bound view to be this layout's ConstraintLayout root; any other view
      // type throws ClassCastException.
      return new LayoutOrderSupportIssueChooseBinding((ConstraintLayout) rootView, ivSupportItem,
          tvSupportItem);
    }
    // Only the first missing view is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
