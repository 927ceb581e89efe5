/*
 * Gives typed access to the activity_tips layout: a close icon, a list for choosing a tip, and
 * three text views. Callers either inflate the layout here or pass an already inflated root to
 * bind. Every route ends in bind, which resolves each of the five IDs in turn and builds the
 * object only when all of them are present. getRoot returns the ConstraintLayout under which the
 * fields were found.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTipsSelect;

  @NonNull
  public final TextView tvTipPrompt;

  @NonNull
  public final TextView tvTipsCustom;

  @NonNull
  public final TextView tvTipsTitle;

  private ActivityTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvTipsSelect, @NonNull TextView tvTipPrompt,
      @NonNull TextView tvTipsCustom, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTipsSelect = rvTipsSelect;
    this.tvTipPrompt = tvTipPrompt;
    this.tvTipsCustom = tvTipsCustom;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs.
    // Attaching, when asked for, happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // Lookups run from iv_close to tv_tips_title, and the first null jumps past the return. With
    // tv_tip_prompt and tv_tips_custom both missing, the message names tv_tip_prompt.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_tips_select;
      RecyclerView rvTipsSelect = rootView.findViewById(id);
      if (rvTipsSelect == null) {
        break missingId;
      }

      id = R.id.tv_tip_prompt;
      TextView tvTipPrompt = rootView.findViewById(id);
      if (tvTipPrompt == null) {
        break missingId;
      }

      id = R.id.tv_tips_custom;
      TextView tvTipsCustom = rootView.findViewById(id);
      if (tvTipsCustom == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = rootView.findViewById(id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTipsBinding((ConstraintLayout) rootView, ivClose, rvTipsSelect,
          tvTipPrompt, tvTipsCustom, tvTipsTitle);
    }
    // id holds the failing lookup's value here, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
