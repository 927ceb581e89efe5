/*
 * Binds the fast-delivery checkout item into an object with typed references to its
 * ConstraintLayout root, three IndicatorSeekBar views, an ImageButton and seven TextViews. inflate
 * builds the tree from R.layout.item_checkout_fast_delivery and hands it to bind. bind resolves
 * each id in order and either constructs the binding or throws, naming the first absent one. The
 * root is exposed twice, through getRoot() and clFastDelivery.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Only bind creates instances, so every public field is non-null and final once a binding exists.
 */
public final class ItemCheckoutFastDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(): bind assigns the root view itself here rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout clFastDelivery;

  /**
   * Three separate IndicatorSeekBar views, each with its own id, checked in the order main,
   * background shadow, shadow. This class only holds them and does not link their state.
   */
  @NonNull
  public final IndicatorSeekBar isbFastDelivery;

  @NonNull
  public final IndicatorSeekBar isbFastDeliveryBackgroundShadow;

  @NonNull
  public final IndicatorSeekBar isbFastDeliveryShadow;

  /**
   * The view with this id must be an ImageButton or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageButton ivFastDeliveryIcon;

  @NonNull
  public final TextView tvDividerTop;

  @NonNull
  public final TextView tvFastDeliveryEnd;

  @NonNull
  public final TextView tvFastDeliveryFee;

  @NonNull
  public final TextView tvFastDeliveryFeeLabel;

  @NonNull
  public final TextView tvFastDeliveryStart;

  @NonNull
  public final TextView tvFastDeliveryTime;

  @NonNull
  public final TextView tvFastDeliveryTimeLabel;

  /**
   * Seven of the parameters are TextViews, so a swapped argument still compiles; bind passes them
   * in field order.
   */
  private ItemCheckoutFastDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFastDelivery, @NonNull IndicatorSeekBar isbFastDelivery,
      @NonNull IndicatorSeekBar isbFastDeliveryBackgroundShadow,
      @NonNull IndicatorSeekBar isbFastDeliveryShadow, @NonNull ImageButton ivFastDeliveryIcon,
      @NonNull TextView tvDividerTop, @NonNull TextView tvFastDeliveryEnd,
      @NonNull TextView tvFastDeliveryFee, @NonNull TextView tvFastDeliveryFeeLabel,
      @NonNull TextView tvFastDeliveryStart, @NonNull TextView tvFastDeliveryTime,
      @NonNull TextView tvFastDeliveryTimeLabel) {
    this.rootView = rootView;
    this.clFastDelivery = clFastDelivery;
    this.isbFastDelivery = isbFastDelivery;
    this.isbFastDeliveryBackgroundShadow = isbFastDeliveryBackgroundShadow;
    this.isbFastDeliveryShadow = isbFastDeliveryShadow;
    this.ivFastDeliveryIcon = ivFastDeliveryIcon;
    this.tvDividerTop = tvDividerTop;
    this.tvFastDeliveryEnd = tvFastDeliveryEnd;
    this.tvFastDeliveryFee = tvFastDeliveryFee;
    this.tvFastDeliveryFeeLabel = tvFastDeliveryFeeLabel;
    this.tvFastDeliveryStart = tvFastDeliveryStart;
    this.tvFastDeliveryTime = tvFastDeliveryTime;
    this.tvFastDeliveryTimeLabel = tvFastDeliveryTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutFastDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not derived from any container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutFastDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, since it would then return parent rather than the item
    // root that bind needs. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.item_checkout_fast_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutFastDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once and no missing-view message is produced, whatever the children.
      ConstraintLayout clFastDelivery = (ConstraintLayout) rootView;

      id = R.id.isb_fast_delivery;
      // findViewById searches rootView and its descendants, so the seek bar may sit at any depth
      // in the tree.
      IndicatorSeekBar isbFastDelivery = rootView.findViewById(id);
      if (isbFastDelivery == null) {
        break missingId;
      }

      id = R.id.isb_fast_delivery_background_shadow;
      IndicatorSeekBar isbFastDeliveryBackgroundShadow = rootView.findViewById(id);
      if (isbFastDeliveryBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.isb_fast_delivery_shadow;
      IndicatorSeekBar isbFastDeliveryShadow = rootView.findViewById(id);
      if (isbFastDeliveryShadow == null) {
        break missingId;
      }

      id = R.id.iv_fast_delivery_icon;
      ImageButton ivFastDeliveryIcon = rootView.findViewById(id);
      if (ivFastDeliveryIcon == null) {
        break missingId;
      }

      // The same R.id.tv_divider_top is also looked up by ItemCheckoutDeliveryBinding; each bind
      // only searches its own root, so the shared constant does not clash.
      id = R.id.tv_divider_top;
      TextView tvDividerTop = rootView.findViewById(id);
      if (tvDividerTop == null) {
        break missingId;
      }

      id = R.id.tv_fast_delivery_end;
      TextView tvFastDeliveryEnd = rootView.findViewById(id);
      if (tvFastDeliveryEnd == null) {
        break missingId;
      }

      id = R.id.tv_fast_delivery_fee;
      TextView tvFastDeliveryFee = rootView.findViewById(id);
      if (tvFastDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_fast_delivery_fee_label;
      TextView tvFastDeliveryFeeLabel = rootView.findViewById(id);
      if (tvFastDeliveryFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fast_delivery_start;
      TextView tvFastDeliveryStart = rootView.findViewById(id);
      if (tvFastDeliveryStart == null) {
        break missingId;
      }

      id = R.id.tv_fast_delivery_time;
      TextView tvFastDeliveryTime = rootView.findViewById(id);
      if (tvFastDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_fast_delivery_time_label;
      TextView tvFastDeliveryTimeLabel = rootView.findViewById(id);
      if (tvFastDeliveryTimeLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast repeats the one above on the same
      // object.
      return new ItemCheckoutFastDeliveryBinding((ConstraintLayout) rootView, clFastDelivery,
          isbFastDelivery, isbFastDeliveryBackgroundShadow, isbFastDeliveryShadow,
          ivFastDeliveryIcon, tvDividerTop, tvFastDeliveryEnd, tvFastDeliveryFee,
          tvFastDeliveryFeeLabel, tvFastDeliveryStart, tvFastDeliveryTime, tvFastDeliveryTimeLabel);
    }
    // Example: with isb_fast_delivery present and isb_fast_delivery_shadow absent, id is
    // R.id.isb_fast_delivery_shadow at the break, so the exception message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
