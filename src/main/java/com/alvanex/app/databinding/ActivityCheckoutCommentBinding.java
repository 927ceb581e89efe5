/*
 * Holds ready references to the views of the checkout comment screen: two edit fields, a save
 * button, a close icon and a text view. inflate builds the tree and passes it to bind. bind looks
 * up each id in turn and either builds the instance through the private constructor or throws,
 * naming the first id it could not find.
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

import com.alvanex.app.R;

/**
 * Every field is final and set once in the constructor, so the binding stays tied to the tree it
 * was bound to.
 */
public final class ActivityCheckoutCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveComment;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatEditText etCommentRightEnd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvComment;

  /**
   * Private so that only bind creates instances, and only after all five lookups succeeded.
   */
  private ActivityCheckoutCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveComment, @NonNull AppCompatEditText etComment,
      @NonNull AppCompatEditText etCommentRightEnd, @NonNull ImageView ivClose,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.btnSaveComment = btnSaveComment;
    this.etComment = etComment;
    this.etCommentRightEnd = etCommentRightEnd;
    this.ivClose = ivClose;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive LayoutParams for the root. Attaching is
    // done by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_checkout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the constructor and drops to the exception, with id still holding the failed
    // lookup. The order here decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_save_comment;
      AppCompatButton btnSaveComment = rootView.findViewById(id);
      if (btnSaveComment == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_comment_right_end;
      AppCompatEditText etCommentRightEnd = rootView.findViewById(id);
      if (etCommentRightEnd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // rootView is cast here, so the layout's root must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new ActivityCheckoutCommentBinding((ConstraintLayout) rootView, btnSaveComment,
          etComment, etCommentRightEnd, ivClose, tvComment);
    }
    // getResourceName converts the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
