/*
 * Gives typed access to the layout_order_support_issue_normal layout, whose LinearLayout root
 * holds six AppCompatButtons, an AppCompatEditText and three TextViews. The inflate overloads
 * inflate the layout resource and pass the result to bind. bind can also be called directly on an
 * existing view. It resolves all ten children by id before calling the private constructor, so
 * holding an instance guarantees every field is a live view from the same tree. Code that uses
 * this binding reads the public fields directly, and getRoot returns the LinearLayout that owns
 * them.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutOrderSupportIssueNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCallDriver;

  @NonNull
  public final AppCompatButton btnCallRestaurant;

  @NonNull
  public final AppCompatButton btnCallSupport;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnLinkToCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etSupportInput;

  @NonNull
  public final TextView tvSupportDesc;

  @NonNull
  public final TextView tvSupportInputLargeTitle;

  @NonNull
  public final TextView tvSupportInputTitle;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and it calls
   * the constructor only after every argument has been checked for null.
   */
  private LayoutOrderSupportIssueNormalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCallDriver, @NonNull AppCompatButton btnCallRestaurant,
      @NonNull AppCompatButton btnCallSupport, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnLinkToCancel, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText etSupportInput, @NonNull TextView tvSupportDesc,
      @NonNull TextView tvSupportInputLargeTitle, @NonNull TextView tvSupportInputTitle) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.btnCallRestaurant = btnCallRestaurant;
    this.btnCallSupport = btnCallSupport;
    this.btnCancel = btnCancel;
    this.btnLinkToCancel = btnLinkToCancel;
    this.btnSubmit = btnSubmit;
    this.etSupportInput = etSupportInput;
    this.tvSupportDesc = tvSupportDesc;
    this.tvSupportInputLargeTitle = tvSupportInputLargeTitle;
    this.tvSupportInputTitle = tvSupportInputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSupportIssueNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSupportIssueNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the new view detached while still using parent for
    // layout parameters; the explicit addView below attaches it, and it fails if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_support_issue_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSupportIssueNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups run in a fixed order, and each one breaks out on a null result. For example,
    // with btn_cancel missing, the three call buttons are found, id is set to btn_cancel, and the
    // remaining six views are never searched, so only btn_cancel is reported.
    missingId: {
      id = R.id.btn_call_driver;
      AppCompatButton btnCallDriver = rootView.findViewById(id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btn_call_restaurant;
      AppCompatButton btnCallRestaurant = rootView.findViewById(id);
      if (btnCallRestaurant == null) {
        break missingId;
      }

      id = R.id.btn_call_support;
      AppCompatButton btnCallSupport = rootView.findViewById(id);
      if (btnCallSupport == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_link_to_cancel;
      AppCompatButton btnLinkToCancel = rootView.findViewById(id);
      if (btnLinkToCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // et_support_input is the same id name that the input layout binds, so each binding only
      // sees the copy under the root it was given.
      id = R.id.et_support_input;
      AppCompatEditText etSupportInput = rootView.findViewById(id);
      if (etSupportInput == null) {
        break missingId;
      }

      id = R.id.tv_support_desc;
      TextView tvSupportDesc = rootView.findViewById(id);
      if (tvSupportDesc == null) {
        break missingId;
      }

      id = R.id.tv_support_input_large_title;
      TextView tvSupportInputLargeTitle = rootView.findViewById(id);
      if (tvSupportInputLargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_support_input_title;
      TextView tvSupportInputTitle = rootView.findViewById(id);
      if (tvSupportInputTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's LinearLayout root; passing any other
      // view type throws ClassCastException.
      return new LayoutOrderSupportIssueNormalBinding((LinearLayout) rootView, btnCallDriver,
          btnCallRestaurant, btnCallSupport, btnCancel, btnLinkToCancel, btnSubmit, etSupportInput,
          tvSupportDesc, tvSupportInputLargeTitle, tvSupportInputTitle);
    }
    // The resource name of the first missing id goes into the message, and the failure surfaces as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
