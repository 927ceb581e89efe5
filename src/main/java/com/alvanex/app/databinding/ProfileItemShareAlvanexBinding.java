/*
 * Wraps the profile_item_share_alvanex layout, whose root is a ShareCardView with no child views
 * bound: scShare and getRoot return the same object. inflate builds the tree and passes it to
 * bind, which does no ID lookup and only checks for null and casts the root.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.app.view.ShareCardView;

public final class ProfileItemShareAlvanexBinding implements ViewBinding {
  @NonNull
  private final ShareCardView rootView;

  /**
   * The same instance as rootView. It is offered under a view name so callers can treat it like
   * any other bound view.
   */
  @NonNull
  public final ShareCardView scShare;

  private ProfileItemShareAlvanexBinding(@NonNull ShareCardView rootView,
      @NonNull ShareCardView scShare) {
    this.rootView = rootView;
    this.scShare = scShare;
  }

  @Override
  @NonNull
  public ShareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemShareAlvanexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemShareAlvanexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item_share_alvanex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemShareAlvanexBinding bind(@NonNull View rootView) {
    // Because the only bound view is the root itself, a null check replaces the per-ID search that
    // the larger bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ShareCardView, for example when bind is
    // called on an ancestor instead of this layout's root.
    ShareCardView scShare = (ShareCardView) rootView;

    return new ProfileItemShareAlvanexBinding((ShareCardView) rootView, scShare);
  }
}
