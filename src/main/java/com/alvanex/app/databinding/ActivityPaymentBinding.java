/*
 * Gives typed access to the four views of the activity_payment layout. inflate builds the tree and
 * bind looks up btn_login, iv_close, rv_payment_list and tv_title in that order beneath the root.
 * The first absent view stops the lookup and raises an exception naming its id. Each instance
 * keeps its references in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvPaymentList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvPaymentList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivClose = ivClose;
    this.rvPaymentList = rvPaymentList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, because with true LayoutInflater returns
    // parent instead. Parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_login;
      // findViewById casts to the declared type, so a view with this id of an incompatible class
      // throws ClassCastException here rather than reporting a missing id.
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_payment_list;
      RecyclerView rvPaymentList = rootView.findViewById(id);
      if (rvPaymentList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found; the root itself must be a ConstraintLayout or this cast throws.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, btnLogin, ivClose,
          rvPaymentList, tvTitle);
    }
    // getResourceName turns the stored id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
