/*
 * Binds the menu_bundle_item layout, a LinearLayout root holding a FrameLayout, an ImageView and a
 * VerticalTextView. The static inflate methods create the views and defer to bind, which resolves
 * the three children by id. bind then either returns an immutable binding or throws a
 * NullPointerException naming the missing id.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.view.VerticalTextView;

public final class MenuBundleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBundleLine;

  @NonNull
  public final ImageView ivBundleLine;

  @NonNull
  public final VerticalTextView tvBundleName;

  private MenuBundleItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBundleLine,
      @NonNull ImageView ivBundleLine, @NonNull VerticalTextView tvBundleName) {
    this.rootView = rootView;
    this.flBundleLine = flBundleLine;
    this.ivBundleLine = ivBundleLine;
    this.tvBundleName = tvBundleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards gives the same result as attaching during
    // inflation. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.menu_bundle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBundleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in a fixed order, and the first one that returns null ends the block
      // with id still set to it.
      id = R.id.fl_bundle_line;
      FrameLayout flBundleLine = rootView.findViewById(R.id.fl_bundle_line);
      if (flBundleLine == null) {
        break missingId;
      }

      id = R.id.iv_bundle_line;
      ImageView ivBundleLine = rootView.findViewById(R.id.iv_bundle_line);
      if (ivBundleLine == null) {
        break missingId;
      }

      id = R.id.tv_bundle_name;
      // The match must be a VerticalTextView, otherwise this typed assignment throws
      // ClassCastException.
      VerticalTextView tvBundleName = rootView.findViewById(R.id.tv_bundle_name);
      if (tvBundleName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all three lookups succeed.
      return new MenuBundleItemBinding((LinearLayout) rootView, flBundleLine, ivBundleLine,
          tvBundleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
