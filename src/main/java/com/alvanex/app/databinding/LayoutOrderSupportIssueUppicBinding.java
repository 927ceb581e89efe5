/*
 * Gives typed access to the layout_order_support_issue_uppic layout, whose ConstraintLayout root
 * holds an AppCompatButton and a RecyclerView. Both inflate overloads end in bind, which can also
 * bind a view that was inflated elsewhere. bind finds the button first and then the list, and it
 * builds the object only when both are found, so the fields are never null.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutOrderSupportIssueUppicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSupportPic;

  @NonNull
  public final RecyclerView rvSupportPic;

  private LayoutOrderSupportIssueUppicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSupportPic, @NonNull RecyclerView rvSupportPic) {
    this.rootView = rootView;
    this.btnSupportPic = btnSupportPic;
    this.rvSupportPic = rvSupportPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSupportIssueUppicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSupportIssueUppicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout parameters, and the view is attached only
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_support_issue_uppic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSupportIssueUppicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If btn_support_pic is missing, the block exits before rv_support_pic is searched, and the
    // error names only the button.
    missingId: {
      id = R.id.btn_support_pic;
      AppCompatButton btnSupportPic = rootView.findViewById(id);
      if (btnSupportPic == null) {
        break missingId;
      }

      id = R.id.rv_support_pic;
      RecyclerView rvSupportPic = rootView.findViewById(id);
      if (rvSupportPic == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutOrderSupportIssueUppicBinding((ConstraintLayout) rootView, btnSupportPic,
          rvSupportPic);
    }
    // The failure is reported by the full resource name of the missing view and thrown as a
    // NullPointerException, so no partially bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
