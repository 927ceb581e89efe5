/*
 * Binds the navigation item layout: a FrameLayout root holding one TextView with id
 * tv_menu_navigation. The inflate overloads build the tree from
 * R.layout.menu_item_navigation_item, and bind either returns a binding with both references set
 * or throws a NullPointerException naming the missing id.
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

public final class MenuItemNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMenuNavigation;

  private MenuItemNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMenuNavigation) {
    this.rootView = rootView;
    this.tvMenuNavigation = tvMenuNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; a true flag then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_item_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemNavigationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_menu_navigation;
      // With a single lookup, a failed bind always reports tv_menu_navigation.
      TextView tvMenuNavigation = rootView.findViewById(id);
      if (tvMenuNavigation == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new MenuItemNavigationItemBinding((FrameLayout) rootView, tvMenuNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
