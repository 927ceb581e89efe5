/*
 * Binds the layout_dialog_input layout: a LinearLayout root holding an AppCompatEditText for input
 * and a TextView for the message. The inflate overloads build the tree and call bind, which can
 * also take a tree inflated elsewhere. bind resolves the edit text first and the message view
 * second, and throws on the first id it does not find, so both fields are set in any instance.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;

public final class LayoutDialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etDialogInput;

  @NonNull
  public final TextView tvDialogMessage;

  private LayoutDialogInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etDialogInput, @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.etDialogInput = etDialogInput;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the parent only supplies layout params. addView attaches
    // the layout, and it throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.et_dialog_input;
      AppCompatEditText etDialogInput = rootView.findViewById(id);
      if (etDialogInput == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new LayoutDialogInputBinding((LinearLayout) rootView, etDialogInput, tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
