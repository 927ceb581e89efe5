/*
 * Binds the view_string_item layout, whose root is itself a TextView with no children to look up.
 */
package com.alvanex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.base.R;

public final class ViewStringItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewStringItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView attaches when asked, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.view_string_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStringItemBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView, so this check is what rejects a null argument. The
    // cast below then requires the root to be a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewStringItemBinding((TextView) rootView);
  }
}
