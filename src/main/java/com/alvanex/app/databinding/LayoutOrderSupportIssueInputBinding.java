/*
 * Gives typed access to the layout_order_support_issue_input layout, whose LinearLayout root holds
 * two AppCompatButtons and an AppCompatEditText. Both inflate overloads funnel into bind, which
 * can also be used on an existing view. bind finds the three children in a fixed order and builds
 * the object only when all three are present, so none of the public fields is ever null.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutOrderSupportIssueInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmitPrimary;

  @NonNull
  public final AppCompatButton btnSubmitSecondary;

  @NonNull
  public final AppCompatEditText etSupportInput;

  private LayoutOrderSupportIssueInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmitPrimary, @NonNull AppCompatButton btnSubmitSecondary,
      @NonNull AppCompatEditText etSupportInput) {
    this.rootView = rootView;
    this.btnSubmitPrimary = btnSubmitPrimary;
    this.btnSubmitSecondary = btnSubmitSecondary;
    this.etSupportInput = etSupportInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSupportIssueInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSupportIssueInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters; adding the
    // view is done separately afterwards, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_order_support_issue_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSupportIssueInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in this order and stop at the first null. For example, if
    // btn_submit_secondary is absent, the primary button is found, id becomes
    // btn_submit_secondary, and et_support_input is never searched.
    missingId: {
      id = R.id.btn_submit_primary;
      AppCompatButton btnSubmitPrimary = rootView.findViewById(id);
      if (btnSubmitPrimary == null) {
        break missingId;
      }

      id = R.id.btn_submit_secondary;
      AppCompatButton btnSubmitSecondary = rootView.findViewById(id);
      if (btnSubmitSecondary == null) {
        break missingId;
      }

      id = R.id.et_support_input;
      AppCompatEditText etSupportInput = rootView.findViewById(id);
      if (etSupportInput == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type fails here with
      // ClassCastException.
      return new LayoutOrderSupportIssueInputBinding((LinearLayout) rootView, btnSubmitPrimary,
          btnSubmitSecondary, etSupportInput);
    }
    // The missing view is named by its resource name, and a NullPointerException is thrown instead
    // of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
