/*
 * Binds the navigation menu layout, whose ConstraintLayout root holds a FrameLayout, an ImageView
 * and a RecyclerView. The inflate overloads build the tree from R.layout.menu_item_navigation and
 * pass its root to bind. bind requires all three children, stops at the first one it cannot find,
 * and reports that id by its full resource name in a NullPointerException.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class MenuItemNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMenuNavigation;

  @NonNull
  public final ImageView ivMenuNavigationTranslate;

  @NonNull
  public final RecyclerView rcvMenuNavigation;

  private MenuItemNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMenuNavigation, @NonNull ImageView ivMenuNavigationTranslate,
      @NonNull RecyclerView rcvMenuNavigation) {
    this.rootView = rootView;
    this.flMenuNavigation = flMenuNavigation;
    this.ivMenuNavigationTranslate = ivMenuNavigationTranslate;
    this.rcvMenuNavigation = rcvMenuNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent instead of the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.menu_item_navigation, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order frame, image, list; with both the image and the list missing,
    // the message names iv_menu_navigation_translate.
    missingId: {
      id = R.id.fl_menu_navigation;
      FrameLayout flMenuNavigation = rootView.findViewById(id);
      if (flMenuNavigation == null) {
        break missingId;
      }

      id = R.id.iv_menu_navigation_translate;
      ImageView ivMenuNavigationTranslate = rootView.findViewById(id);
      if (ivMenuNavigationTranslate == null) {
        break missingId;
      }

      id = R.id.rcv_menu_navigation;
      RecyclerView rcvMenuNavigation = rootView.findViewById(id);
      if (rcvMenuNavigation == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws a
      // ClassCastException after all three lookups succeed.
      return new MenuItemNavigationBinding((ConstraintLayout) rootView, flMenuNavigation,
          ivMenuNavigationTranslate, rcvMenuNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns a missing view into an exception instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
