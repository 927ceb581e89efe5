/*
 * Holds direct references to the views of the activity_menu_feedback layout, each found once by
 * id. inflate builds the layout and passes the root to bind. bind looks up each of the ten
 * required views in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. On success, the private constructor only stores the root and the found views.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityMenuFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFeedbackSumit;

  @NonNull
  public final AppCompatEditText etOtherFeedback;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageHelpful;

  @NonNull
  public final ImageView ivOtherFeedback;

  @NonNull
  public final ImageView ivWrongImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvImageHelpful;

  @NonNull
  public final TextView tvOtherFeedback;

  @NonNull
  public final TextView tvWrongImage;

  private ActivityMenuFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFeedbackSumit, @NonNull AppCompatEditText etOtherFeedback,
      @NonNull ImageView ivClose, @NonNull ImageView ivImageHelpful,
      @NonNull ImageView ivOtherFeedback, @NonNull ImageView ivWrongImage,
      @NonNull TextView tvAddress, @NonNull TextView tvImageHelpful,
      @NonNull TextView tvOtherFeedback, @NonNull TextView tvWrongImage) {
    this.rootView = rootView;
    this.btnFeedbackSumit = btnFeedbackSumit;
    this.etOtherFeedback = etOtherFeedback;
    this.ivClose = ivClose;
    this.ivImageHelpful = ivImageHelpful;
    this.ivOtherFeedback = ivOtherFeedback;
    this.ivWrongImage = ivWrongImage;
    this.tvAddress = tvAddress;
    this.tvImageHelpful = tvImageHelpful;
    this.tvOtherFeedback = tvOtherFeedback;
    this.tvWrongImage = tvWrongImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the manual addView below, not by the inflater; passing true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_menu_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuFeedbackBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // A lookup that returns null breaks out with id still set to that view's resource id, so only
    // the first missing view in this order is reported and later views are not searched.
    missingId: {
      id = R.id.btn_feedback_sumit;
      Button btnFeedbackSumit = rootView.findViewById(id);
      if (btnFeedbackSumit == null) {
        break missingId;
      }

      id = R.id.et_other_feedback;
      AppCompatEditText etOtherFeedback = rootView.findViewById(id);
      if (etOtherFeedback == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image_helpful;
      ImageView ivImageHelpful = rootView.findViewById(id);
      if (ivImageHelpful == null) {
        break missingId;
      }

      id = R.id.iv_other_feedback;
      ImageView ivOtherFeedback = rootView.findViewById(id);
      if (ivOtherFeedback == null) {
        break missingId;
      }

      id = R.id.iv_wrong_image;
      ImageView ivWrongImage = rootView.findViewById(id);
      if (ivWrongImage == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_image_helpful;
      TextView tvImageHelpful = rootView.findViewById(id);
      if (tvImageHelpful == null) {
        break missingId;
      }

      id = R.id.tv_other_feedback;
      TextView tvOtherFeedback = rootView.findViewById(id);
      if (tvOtherFeedback == null) {
        break missingId;
      }

      id = R.id.tv_wrong_image;
      TextView tvWrongImage = rootView.findViewById(id);
      if (tvWrongImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMenuFeedbackBinding((ConstraintLayout) rootView, btnFeedbackSumit,
          etOtherFeedback, ivClose, ivImageHelpful, ivOtherFeedback, ivWrongImage, tvAddress,
          tvImageHelpful, tvOtherFeedback, tvWrongImage);
    }
    // Reached only after a break; the numeric id is turned into its resource name to build the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
