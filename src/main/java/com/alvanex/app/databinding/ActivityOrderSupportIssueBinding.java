/*
 * Gives typed access to the views of the activity_order_support_issue layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required view by id,
 * wraps the included in_support_normal view in a LayoutOrderSupportIssueNormalBinding, and hands
 * everything to the private constructor. bind also works on a tree inflated elsewhere, provided
 * the root is a ConstraintLayout and every listed id is present beneath it; otherwise it throws
 * instead of returning a partial object.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityOrderSupportIssueBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot from the ViewBinding interface; it is
   * the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found at in_support_normal, so the included layout's
   * children are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutOrderSupportIssueNormalBinding inSupportNormal;

  @NonNull
  public final LinearLayout llSupportFood;

  @NonNull
  public final LinearLayout llSupportInput;

  @NonNull
  public final LinearLayout llSupportMethod;

  @NonNull
  public final LinearLayout llSupportProblem;

  @NonNull
  public final LinearLayout llSupportUppic;

  @NonNull
  public final TextView tvSupportFood;

  @NonNull
  public final TextView tvSupportInput;

  @NonNull
  public final TextView tvSupportMethod;

  @NonNull
  public final TextView tvSupportProblem;

  @NonNull
  public final TextView tvSupportUppic;

  @NonNull
  public final TextView tvSupportUppicSubtitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityOrderSupportIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOrderSupportIssueNormalBinding inSupportNormal,
      @NonNull LinearLayout llSupportFood, @NonNull LinearLayout llSupportInput,
      @NonNull LinearLayout llSupportMethod, @NonNull LinearLayout llSupportProblem,
      @NonNull LinearLayout llSupportUppic, @NonNull TextView tvSupportFood,
      @NonNull TextView tvSupportInput, @NonNull TextView tvSupportMethod,
      @NonNull TextView tvSupportProblem, @NonNull TextView tvSupportUppic,
      @NonNull TextView tvSupportUppicSubtitle) {
    this.rootView = rootView;
    this.inSupportNormal = inSupportNormal;
    this.llSupportFood = llSupportFood;
    this.llSupportInput = llSupportInput;
    this.llSupportMethod = llSupportMethod;
    this.llSupportProblem = llSupportProblem;
    this.llSupportUppic = llSupportUppic;
    this.tvSupportFood = tvSupportFood;
    this.tvSupportInput = tvSupportInput;
    this.tvSupportMethod = tvSupportMethod;
    this.tvSupportProblem = tvSupportProblem;
    this.tvSupportUppic = tvSupportUppic;
    this.tvSupportUppicSubtitle = tvSupportUppicSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere;
   * the caller must add it, for example through setContentView.
   */
  @NonNull
  public static ActivityOrderSupportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityOrderSupportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while parent, when given, still
    // supplies layout params. With true, LayoutInflater would return parent itself, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_order_support_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, and lookup stops at the first id that findViewById does
   * not find in rootView or its descendants.
   */
  @NonNull
  public static ActivityOrderSupportIssueBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.in_support_normal;
      View inSupportNormal = rootView.findViewById(id);
      if (inSupportNormal == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves from here before any of the ids below are
      // checked.
      LayoutOrderSupportIssueNormalBinding binding_inSupportNormal = LayoutOrderSupportIssueNormalBinding.bind(inSupportNormal);

      id = R.id.ll_support_food;
      LinearLayout llSupportFood = rootView.findViewById(id);
      if (llSupportFood == null) {
        break missingId;
      }

      id = R.id.ll_support_input;
      LinearLayout llSupportInput = rootView.findViewById(id);
      if (llSupportInput == null) {
        break missingId;
      }

      id = R.id.ll_support_method;
      LinearLayout llSupportMethod = rootView.findViewById(id);
      if (llSupportMethod == null) {
        break missingId;
      }

      id = R.id.ll_support_problem;
      LinearLayout llSupportProblem = rootView.findViewById(id);
      if (llSupportProblem == null) {
        break missingId;
      }

      id = R.id.ll_support_uppic;
      LinearLayout llSupportUppic = rootView.findViewById(id);
      if (llSupportUppic == null) {
        break missingId;
      }

      id = R.id.tv_support_food;
      TextView tvSupportFood = rootView.findViewById(id);
      if (tvSupportFood == null) {
        break missingId;
      }

      id = R.id.tv_support_input;
      TextView tvSupportInput = rootView.findViewById(id);
      if (tvSupportInput == null) {
        break missingId;
      }

      id = R.id.tv_support_method;
      TextView tvSupportMethod = rootView.findViewById(id);
      if (tvSupportMethod == null) {
        break missingId;
      }

      id = R.id.tv_support_problem;
      TextView tvSupportProblem = rootView.findViewById(id);
      if (tvSupportProblem == null) {
        break missingId;
      }

      id = R.id.tv_support_uppic;
      TextView tvSupportUppic = rootView.findViewById(id);
      if (tvSupportUppic == null) {
        break missingId;
      }

      id = R.id.tv_support_uppic_subtitle;
      TextView tvSupportUppicSubtitle = rootView.findViewById(id);
      if (tvSupportUppicSubtitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityOrderSupportIssueBinding((ConstraintLayout) rootView, binding_inSupportNormal,
          llSupportFood, llSupportInput, llSupportMethod, llSupportProblem, llSupportUppic,
          tvSupportFood, tvSupportInput, tvSupportMethod, tvSupportProblem, tvSupportUppic,
          tvSupportUppicSubtitle);
    }
    // id still holds the last value assigned before the break, which is the missing one;
    // getResourceName turns it into package:type/entry form, so a missing tv_support_food gives a
    // message ending in id/tv_support_food.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named, even if later ones are also missing, and callers never
    // receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
