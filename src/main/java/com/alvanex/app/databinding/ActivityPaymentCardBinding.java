/*
 * Gives typed access to the views of the activity_payment_card layout, including a Stripe
 * CardInputWidget for entering a card. inflate builds the tree and bind finds btn_add_card,
 * et_focus_new_card, input_new_card, iv_close and tv_title in that order. It stops at the first
 * absent view with an exception naming it. Each instance holds these references unchanged for its
 * lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.alvanex.app.R;
import com.stripe.android.view.CardInputWidget;

public final class ActivityPaymentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddCard;

  @NonNull
  public final TextInputEditText etFocusNewCard;

  /**
   * Card entry widget from the Stripe Android SDK; the view at input_new_card must be this class
   * or a subclass, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final CardInputWidget inputNewCard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityPaymentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddCard, @NonNull TextInputEditText etFocusNewCard,
      @NonNull CardInputWidget inputNewCard, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.etFocusNewCard = etFocusNewCard;
    this.inputNewCard = inputNewCard;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed whenever attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; true would return
    // parent and break the lookup and the cast.
    View root = inflater.inflate(R.layout.activity_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentCardBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.btn_add_card;
      AppCompatButton btnAddCard = rootView.findViewById(id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.et_focus_new_card;
      // A view with this id that is not a TextInputEditText throws ClassCastException at this
      // assignment rather than being reported as missing.
      TextInputEditText etFocusNewCard = rootView.findViewById(id);
      if (etFocusNewCard == null) {
        break missingId;
      }

      id = R.id.input_new_card;
      CardInputWidget inputNewCard = rootView.findViewById(id);
      if (inputNewCard == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root other than a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityPaymentCardBinding((ConstraintLayout) rootView, btnAddCard, etFocusNewCard,
          inputNewCard, ivClose, tvTitle);
    }
    // Turns the stored id into package:type/entry text; only the first absent view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
