/*
 * Binds the address history item layout, a LinearLayout root with two TextViews, into an object
 * with typed references. inflate builds the tree from R.layout.item_address_history, and bind
 * resolves each TextView by id. It returns the binding, or throws a NullPointerException that
 * names the first id it did not find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemAddressHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressUnit;

  private ItemAddressHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddressName, @NonNull TextView tvAddressUnit) {
    this.rootView = rootView;
    this.tvAddressName = tvAddressName;
    this.tvAddressUnit = tvAddressUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind receives the item root, not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_address_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_unit;
      TextView tvAddressUnit = rootView.findViewById(id);
      if (tvAddressUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type passes both lookups and then
      // fails this cast with ClassCastException.
      return new ItemAddressHistoryBinding((LinearLayout) rootView, tvAddressName, tvAddressUnit);
    }
    // Example: with tv_address_name present and tv_address_unit absent, id holds
    // R.id.tv_address_unit when the break runs, so the message names tv_address_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
