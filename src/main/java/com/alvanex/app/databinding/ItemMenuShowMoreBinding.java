/*
 * Binds an item_menu_show_more layout whose root is itself the only view, a TextView. inflate
 * builds it and bind wraps it without any id lookup, so rootView and tvFoodShowMore always refer
 * to the same object.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

import java.util.Objects;

public final class ItemMenuShowMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Set to the same TextView as rootView, so text or click changes made through either field show
   * on the single view.
   */
  @NonNull
  public final TextView tvFoodShowMore;

  private ItemMenuShowMoreBinding(@NonNull TextView rootView, @NonNull TextView tvFoodShowMore) {
    this.rootView = rootView;
    this.tvFoodShowMore = tvFoodShowMore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuShowMoreBinding bind(@NonNull View rootView) {
    // The only failure check here: a null root throws NullPointerException with the message
    // rootView. There is no missing-id path, because there are no children to find.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a TextView throws ClassCastException here; a non-null TextView root
    // always binds.
    TextView tvFoodShowMore = (TextView) rootView;

    return new ItemMenuShowMoreBinding((TextView) rootView, tvFoodShowMore);
  }
}
