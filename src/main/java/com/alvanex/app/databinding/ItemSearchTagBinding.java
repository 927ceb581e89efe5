/*
 * Binds the item_search_tag layout, a FrameLayout root holding two text views, one named as a
 * shadow of the other. Inflation and direct binding both end in bind, which resolves the two
 * children by id before constructing the instance.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemSearchTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSearchTag;

  @NonNull
  public final TextView tvSearchTagShadow;

  private ItemSearchTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSearchTag,
      @NonNull TextView tvSearchTagShadow) {
    this.rootView = rootView;
    this.tvSearchTag = tvSearchTag;
    this.tvSearchTagShadow = tvSearchTagShadow;
  }

  /**
   * Returns the FrameLayout field itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters; a true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the id of the first one missing.
    int id;
    // tv_search_tag is checked first, so if both children are absent the error names
    // tv_search_tag.
    missingId: {
      id = R.id.tv_search_tag;
      TextView tvSearchTag = rootView.findViewById(id);
      if (tvSearchTag == null) {
        break missingId;
      }

      id = R.id.tv_search_tag_shadow;
      TextView tvSearchTagShadow = rootView.findViewById(id);
      if (tvSearchTagShadow == null) {
        break missingId;
      }

      // A root other than a FrameLayout passes the lookups but throws ClassCastException here.
      return new ItemSearchTagBinding((FrameLayout) rootView, tvSearchTag, tvSearchTagShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
