/*
 * Binds the item_support_issue_image layout, whose root is a CardView, to its two image views.
 * Both inflate overloads defer to bind after inflating, and bind can also wrap a view inflated
 * elsewhere. It finds each image view by id and stops with a NullPointerException on the first one
 * absent.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemSupportIssueImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSupportIssue;

  @NonNull
  public final ImageView ivSupportIssueDel;

  private ItemSupportIssueImageBinding(@NonNull CardView rootView,
      @NonNull ImageView ivSupportIssue, @NonNull ImageView ivSupportIssueDel) {
    this.rootView = rootView;
    this.ivSupportIssue = ivSupportIssue;
    this.ivSupportIssueDel = ivSupportIssueDel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportIssueImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the card itself is returned; only when attachToParent is true is
   * it added to parent, which must then be non-null.
   */
  @NonNull
  public static ItemSupportIssueImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support_issue_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportIssueImageBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_support_issue;
      ImageView ivSupportIssue = rootView.findViewById(id);
      if (ivSupportIssue == null) {
        break missingId;
      }

      // Reached only when iv_support_issue was found, so an error naming iv_support_issue_del
      // means the first image view exists.
      id = R.id.iv_support_issue_del;
      ImageView ivSupportIssueDel = rootView.findViewById(id);
      if (ivSupportIssueDel == null) {
        break missingId;
      }

      // Requires the root to be a CardView; otherwise ClassCastException after both lookups.
      return new ItemSupportIssueImageBinding((CardView) rootView, ivSupportIssue, ivSupportIssueDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
