/*
 * Gives typed access to eleven views of the activity_login layout: three edit texts, two
 * ConstraintLayout Group helpers, an ImageView, four text views and a CaptchaCodeTextView. inflate
 * hands the inflated root to bind. bind checks each id in declaration order and either builds the
 * instance or throws for the first absent one. The fields are final and set only by the private
 * constructor, so every reference comes from the single tree passed to bind.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.alvanex.app.R;
import com.alvanex.style.view.CaptchaCodeTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptchaCodeTextView ctVcode;

  @NonNull
  public final TextInputEditText etFocusPhoneNumber;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final AppCompatEditText etPhoneRegion;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * toggling one of these two groups shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group groupLoginPhone;

  @NonNull
  public final Group groupLoginVcode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvVcodeLabel;

  @NonNull
  public final TextView tvVcodePhone;

  @NonNull
  public final TextView tvVcodeResend;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptchaCodeTextView ctVcode, @NonNull TextInputEditText etFocusPhoneNumber,
      @NonNull AppCompatEditText etPhoneNumber, @NonNull AppCompatEditText etPhoneRegion,
      @NonNull Group groupLoginPhone, @NonNull Group groupLoginVcode, @NonNull ImageView ivClose,
      @NonNull TextView tvPhoneLabel, @NonNull TextView tvVcodeLabel,
      @NonNull TextView tvVcodePhone, @NonNull TextView tvVcodeResend) {
    this.rootView = rootView;
    this.ctVcode = ctVcode;
    this.etFocusPhoneNumber = etFocusPhoneNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.etPhoneRegion = etPhoneRegion;
    this.groupLoginPhone = groupLoginPhone;
    this.groupLoginVcode = groupLoginVcode;
    this.ivClose = ivClose;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvVcodeLabel = tvVcodeLabel;
    this.tvVcodePhone = tvVcodePhone;
    this.tvVcodeResend = tvVcodeResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so parent only contributes layout params.
    // addView below does the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id first, so a break leaves it naming the failed view. Example: with
    // ct_vcode found and et_focus_phone_number absent, one lookup has succeeded and the exception
    // names et_focus_phone_number.
    missingId: {
      id = R.id.ct_vcode;
      CaptchaCodeTextView ctVcode = rootView.findViewById(id);
      if (ctVcode == null) {
        break missingId;
      }

      id = R.id.et_focus_phone_number;
      // The local's declared type makes findViewById cast its result, so a view with this id but
      // of an unrelated class throws ClassCastException instead of yielding null.
      TextInputEditText etFocusPhoneNumber = rootView.findViewById(id);
      if (etFocusPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      AppCompatEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_region;
      AppCompatEditText etPhoneRegion = rootView.findViewById(id);
      if (etPhoneRegion == null) {
        break missingId;
      }

      id = R.id.group_login_phone;
      Group groupLoginPhone = rootView.findViewById(id);
      if (groupLoginPhone == null) {
        break missingId;
      }

      id = R.id.group_login_vcode;
      Group groupLoginVcode = rootView.findViewById(id);
      if (groupLoginVcode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = rootView.findViewById(id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_vcode_label;
      TextView tvVcodeLabel = rootView.findViewById(id);
      if (tvVcodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_vcode_phone;
      TextView tvVcodePhone = rootView.findViewById(id);
      if (tvVcodePhone == null) {
        break missingId;
      }

      id = R.id.tv_vcode_resend;
      TextView tvVcodeResend = rootView.findViewById(id);
      if (tvVcodeResend == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast to ConstraintLayout
      // throws ClassCastException if the root is another type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, ctVcode, etFocusPhoneNumber,
          etPhoneNumber, etPhoneRegion, groupLoginPhone, groupLoginVcode, ivClose, tvPhoneLabel,
          tvVcodeLabel, tvVcodePhone, tvVcodeResend);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
