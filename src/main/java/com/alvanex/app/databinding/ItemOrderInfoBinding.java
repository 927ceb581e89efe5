/*
 * Binds the item_order_info layout to typed references for its twelve id-bearing child views under
 * a ConstraintLayout root. Both inflate overloads inflate the layout and then delegate to bind,
 * and bind can also be called on a view inflated elsewhere. bind resolves every child by id and
 * only then calls the private constructor. The object keeps nothing but these final references. A
 * missing child aborts the bind with a NullPointerException that names the id.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.button.HamburgerButton;

public final class ItemOrderInfoBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRightText;

  @NonNull
  public final HamburgerButton btnItemOption;

  /**
   * The guidelines and the barrier are ConstraintLayout helper views bound like any other child,
   * so removing one from the layout makes bind throw even if nothing reads the field.
   */
  @NonNull
  public final Guideline guidelineItemBottom;

  @NonNull
  public final Guideline guidelineItemLeft;

  @NonNull
  public final Guideline guidelineItemRight;

  @NonNull
  public final Guideline guidelineItemTop;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final LinearLayout layLeftText;

  @NonNull
  public final TextView tvLeftInfo;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightText;

  /**
   * Private so every instance comes from bind, after each argument was found non-null.
   */
  private ItemOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRightText, @NonNull HamburgerButton btnItemOption,
      @NonNull Guideline guidelineItemBottom, @NonNull Guideline guidelineItemLeft,
      @NonNull Guideline guidelineItemRight, @NonNull Guideline guidelineItemTop,
      @NonNull AppCompatImageView ivLeftIcon, @NonNull AppCompatImageView ivRightIcon,
      @NonNull LinearLayout layLeftText, @NonNull TextView tvLeftInfo, @NonNull TextView tvLeftText,
      @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.barrierRightText = barrierRightText;
    this.btnItemOption = btnItemOption;
    this.guidelineItemBottom = guidelineItemBottom;
    this.guidelineItemLeft = guidelineItemLeft;
    this.guidelineItemRight = guidelineItemRight;
    this.guidelineItemTop = guidelineItemTop;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.layLeftText = layLeftText;
    this.tvLeftInfo = tvLeftInfo;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater; attachment happens separately below.
   * attachToParent true with a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.item_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast implicitly to the declared field type, so a view of the wrong
   * class at an id throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static ItemOrderInfoBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.barrier_right_text;
      Barrier barrierRightText = rootView.findViewById(id);
      if (barrierRightText == null) {
        break missingId;
      }

      id = R.id.btn_item_option;
      HamburgerButton btnItemOption = rootView.findViewById(id);
      if (btnItemOption == null) {
        break missingId;
      }

      id = R.id.guideline_item_bottom;
      Guideline guidelineItemBottom = rootView.findViewById(id);
      if (guidelineItemBottom == null) {
        break missingId;
      }

      id = R.id.guideline_item_left;
      Guideline guidelineItemLeft = rootView.findViewById(id);
      if (guidelineItemLeft == null) {
        break missingId;
      }

      id = R.id.guideline_item_right;
      Guideline guidelineItemRight = rootView.findViewById(id);
      if (guidelineItemRight == null) {
        break missingId;
      }

      id = R.id.guideline_item_top;
      Guideline guidelineItemTop = rootView.findViewById(id);
      if (guidelineItemTop == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      AppCompatImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.lay_left_text;
      LinearLayout layLeftText = rootView.findViewById(id);
      if (layLeftText == null) {
        break missingId;
      }

      id = R.id.tv_left_info;
      TextView tvLeftInfo = rootView.findViewById(id);
      if (tvLeftInfo == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = rootView.findViewById(id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast comes last, so a
      // non-ConstraintLayout root fails only once every child was found.
      return new ItemOrderInfoBinding((ConstraintLayout) rootView, barrierRightText, btnItemOption,
          guidelineItemBottom, guidelineItemLeft, guidelineItemRight, guidelineItemTop, ivLeftIcon,
          ivRightIcon, layLeftText, tvLeftInfo, tvLeftText, tvRightText);
    }
    // id still holds the failed lookup's value; getResourceName turns it into the
    // package:type/entry form, so a missing tv_right_text yields a message ending in
    // id/tv_right_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
