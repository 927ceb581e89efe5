/*
 * Binds the map_label_marker layout, a CardView holding a label text, a row made of an image and a
 * text, and two LinearLayout containers. inflate builds the tree, optionally attaches it, and
 * passes it to bind. bind fetches the five children by id and returns a binding whose fields
 * reference them. It throws a NullPointerException with the resource name of the first child it
 * cannot find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class MapLabelMarkerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMapFinishAt;

  @NonNull
  public final LinearLayout llMapFinishAt;

  @NonNull
  public final LinearLayout llMapLabel;

  @NonNull
  public final TextView tvMapFinishAt;

  @NonNull
  public final TextView tvMapLabelMarker;

  private MapLabelMarkerBinding(@NonNull CardView rootView, @NonNull ImageView ivMapFinishAt,
      @NonNull LinearLayout llMapFinishAt, @NonNull LinearLayout llMapLabel,
      @NonNull TextView tvMapFinishAt, @NonNull TextView tvMapLabelMarker) {
    this.rootView = rootView;
    this.ivMapFinishAt = ivMapFinishAt;
    this.llMapFinishAt = llMapFinishAt;
    this.llMapLabel = llMapLabel;
    this.tvMapFinishAt = tvMapFinishAt;
    this.tvMapLabelMarker = tvMapLabelMarker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind cast, the top of the marker's view tree.
    return rootView;
  }

  @NonNull
  public static MapLabelMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLabelMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_label_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLabelMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike layouts whose root is also a field, nothing casts the root before the lookups. A
      // root of the wrong type with all ids present fails only at the final cast, while a missing
      // id fails first with NullPointerException.
      id = R.id.iv_map_finish_at;
      ImageView ivMapFinishAt = rootView.findViewById(R.id.iv_map_finish_at);
      if (ivMapFinishAt == null) {
        break missingId;
      }

      id = R.id.ll_map_finish_at;
      LinearLayout llMapFinishAt = rootView.findViewById(R.id.ll_map_finish_at);
      if (llMapFinishAt == null) {
        break missingId;
      }

      id = R.id.ll_map_label;
      LinearLayout llMapLabel = rootView.findViewById(R.id.ll_map_label);
      if (llMapLabel == null) {
        break missingId;
      }

      id = R.id.tv_map_finish_at;
      TextView tvMapFinishAt = rootView.findViewById(R.id.tv_map_finish_at);
      if (tvMapFinishAt == null) {
        break missingId;
      }

      id = R.id.tv_map_label_marker;
      TextView tvMapLabelMarker = rootView.findViewById(R.id.tv_map_label_marker);
      if (tvMapLabelMarker == null) {
        break missingId;
      }

      // All five lookups found a view, so the cast to CardView is the last check that can fail.
      return new MapLabelMarkerBinding((CardView) rootView, ivMapFinishAt, llMapFinishAt, llMapLabel,
          tvMapFinishAt, tvMapLabelMarker);
    }
    // id still holds the value set just before the failing lookup, which makes the message
    // specific.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
