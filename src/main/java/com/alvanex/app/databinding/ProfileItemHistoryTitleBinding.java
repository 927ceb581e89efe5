/*
 * Holds typed references to the four views of the profile_item_history_title layout, whose root is
 * a ConstraintLayout. Both inflate overloads end in bind. bind looks up each view by ID under the
 * given root and builds the instance only when all four are found. If one is missing, it throws a
 * NullPointerException that names the first missing ID. The fields are final and set once in the
 * private constructor, so a binding always refers to the tree it was bound from.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ProfileItemHistoryTitleBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupHistoryEmpty;

  @NonNull
  public final TextView tvHistoryEmpty;

  @NonNull
  public final TextView tvHistoryEmptyDivider;

  @NonNull
  public final TextView tvHistoryTitle;

  private ProfileItemHistoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupHistoryEmpty, @NonNull TextView tvHistoryEmpty,
      @NonNull TextView tvHistoryEmptyDivider, @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.groupHistoryEmpty = groupHistoryEmpty;
    this.tvHistoryEmpty = tvHistoryEmpty;
    this.tvHistoryEmptyDivider = tvHistoryEmptyDivider;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is attached nowhere;
    // the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so it can build
    // layout params for the root. Attaching is done by hand just below. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_item_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemHistoryTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      id = R.id.group_history_empty;
      Group groupHistoryEmpty = rootView.findViewById(id);
      if (groupHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.tv_history_empty;
      TextView tvHistoryEmpty = rootView.findViewById(id);
      if (tvHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.tv_history_empty_divider;
      TextView tvHistoryEmptyDivider = rootView.findViewById(id);
      if (tvHistoryEmptyDivider == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = rootView.findViewById(id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ProfileItemHistoryTitleBinding((ConstraintLayout) rootView, groupHistoryEmpty,
          tvHistoryEmpty, tvHistoryEmptyDivider, tvHistoryTitle);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    // For example, if only tv_history_empty_divider is absent, the first two lookups pass and the
    // message names that third ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
