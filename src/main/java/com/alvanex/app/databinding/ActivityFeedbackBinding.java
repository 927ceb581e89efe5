/*
 * Gives typed access to the root, the button and the two text inputs of the activity_feedback
 * layout. Both inflate overloads inflate that layout and pass the root to bind. bind finds each
 * view by id in a fixed order and builds the instance, or throws naming the first id it could not
 * find. Apart from these final fields and getRoot, the class keeps no state.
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

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFeedback;

  @NonNull
  public final AppCompatEditText etFeedbackInput;

  @NonNull
  public final AppCompatEditText etFeedbackPhone;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFeedback, @NonNull AppCompatEditText etFeedbackInput,
      @NonNull AppCompatEditText etFeedbackPhone) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.etFeedbackInput = etFeedbackInput;
    this.etFeedbackPhone = etFeedbackPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params here; the attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves id holding the lookup that failed; the constructor runs only after all
    // three views are found.
    missingId: {
      id = R.id.btn_feedback;
      AppCompatButton btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.et_feedback_input;
      AppCompatEditText etFeedbackInput = rootView.findViewById(id);
      if (etFeedbackInput == null) {
        break missingId;
      }

      id = R.id.et_feedback_phone;
      AppCompatEditText etFeedbackPhone = rootView.findViewById(id);
      if (etFeedbackPhone == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnFeedback, etFeedbackInput,
          etFeedbackPhone);
    }
    // Example: if et_feedback_input is absent, id is R.id.et_feedback_input and the message ends
    // with a name like package:id/et_feedback_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
