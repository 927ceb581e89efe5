/*
 * Turns the order map layout, whose root is a FrameLayout, into typed references. bind finds three
 * children by id: a CardView, an ImageView and a TextView. It exposes the root twice, as the
 * private rootView and as the public llOrderMap. Both inflate overloads build the tree and pass it
 * to bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutOrderMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardDeliveryNote;

  @NonNull
  public final ImageView ivDeliveryNote;

  /**
   * Refers to the same FrameLayout object as rootView, not to a child found by id.
   */
  @NonNull
  public final FrameLayout llOrderMap;

  @NonNull
  public final TextView tvDeliveryNote;

  private LayoutOrderMapBinding(@NonNull FrameLayout rootView, @NonNull CardView cardDeliveryNote,
      @NonNull ImageView ivDeliveryNote, @NonNull FrameLayout llOrderMap,
      @NonNull TextView tvDeliveryNote) {
    this.rootView = rootView;
    this.cardDeliveryNote = cardDeliveryNote;
    this.ivDeliveryNote = ivDeliveryNote;
    this.llOrderMap = llOrderMap;
    this.tvDeliveryNote = tvDeliveryNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to produce fitting layout params. Attaching happens
    // separately through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_delivery_note;
      CardView cardDeliveryNote = rootView.findViewById(id);
      if (cardDeliveryNote == null) {
        break missingId;
      }

      id = R.id.iv_delivery_note;
      ImageView ivDeliveryNote = rootView.findViewById(id);
      if (ivDeliveryNote == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is used, so this reference cannot be missing and
      // is never checked. id still holds the iv_delivery_note value at this point, but it is
      // reassigned before the next possible break.
      FrameLayout llOrderMap = (FrameLayout) rootView;

      id = R.id.tv_delivery_note;
      TextView tvDeliveryNote = rootView.findViewById(id);
      if (tvDeliveryNote == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llOrderMap. Both casts fail with
      // ClassCastException if the root is not a FrameLayout.
      return new LayoutOrderMapBinding((FrameLayout) rootView, cardDeliveryNote, ivDeliveryNote,
          llOrderMap, tvDeliveryNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
