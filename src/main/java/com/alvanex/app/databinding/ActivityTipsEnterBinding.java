/*
 * Holds the views of the activity_tips_enter layout: a save button, three text inputs, a close
 * icon and a title. Instances come from bind, reached directly or through either inflate overload,
 * and bind fills the six fields only after finding every one of them under the given root. The
 * fields are final and set once in the private constructor, so a binding refers to the same view
 * tree for its whole life.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.alvanex.app.R;

public final class ActivityTipsEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveTips;

  @NonNull
  public final TextInputEditText etFocusTips;

  @NonNull
  public final AppCompatEditText etTips;

  @NonNull
  public final AppCompatEditText etTipsRightEnd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTipsEnterTitle;

  /**
   * Private, so the only caller is bind, which guarantees that each argument is a view it found
   * and that none is null.
   */
  private ActivityTipsEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveTips, @NonNull TextInputEditText etFocusTips,
      @NonNull AppCompatEditText etTips, @NonNull AppCompatEditText etTipsRightEnd,
      @NonNull ImageView ivClose, @NonNull TextView tvTipsEnterTitle) {
    this.rootView = rootView;
    this.btnSaveTips = btnSaveTips;
    this.etFocusTips = etFocusTips;
    this.etTips = etTips;
    this.etTipsRightEnd = etTipsRightEnd;
    this.ivClose = ivClose;
    this.tvTipsEnterTitle = tvTipsEnterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it hands back the layout root for bind. When a parent
    // is given, it still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_tips_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // Six lookups run in field order, from btn_save_tips first to tv_tips_enter_title last. If
    // both et_tips and iv_close are missing, the message names et_tips.
    missingId: {
      id = R.id.btn_save_tips;
      AppCompatButton btnSaveTips = rootView.findViewById(id);
      if (btnSaveTips == null) {
        break missingId;
      }

      id = R.id.et_focus_tips;
      TextInputEditText etFocusTips = rootView.findViewById(id);
      if (etFocusTips == null) {
        break missingId;
      }

      id = R.id.et_tips;
      AppCompatEditText etTips = rootView.findViewById(id);
      if (etTips == null) {
        break missingId;
      }

      id = R.id.et_tips_right_end;
      AppCompatEditText etTipsRightEnd = rootView.findViewById(id);
      if (etTipsRightEnd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tips_enter_title;
      TextView tvTipsEnterTitle = rootView.findViewById(id);
      if (tvTipsEnterTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivityTipsEnterBinding((ConstraintLayout) rootView, btnSaveTips, etFocusTips,
          etTips, etTipsRightEnd, ivClose, tvTipsEnterTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
