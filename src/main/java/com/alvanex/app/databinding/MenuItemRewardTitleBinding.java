/*
 * Binds the reward title layout: a ConstraintLayout root holding four TextViews for a divider, a
 * title and two subtitles. The inflate overloads build the tree from
 * R.layout.menu_item_reward_title and pass its root to bind. bind requires all four texts, stops
 * at the first one it cannot find, and throws a NullPointerException naming that id; otherwise
 * every field of the returned binding is set.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class MenuItemRewardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvRewardSubtitle0;

  @NonNull
  public final TextView tvRewardSubtitle1;

  @NonNull
  public final TextView tvRewardTitle;

  private MenuItemRewardTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDivider, @NonNull TextView tvRewardSubtitle0,
      @NonNull TextView tvRewardSubtitle1, @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.tvDivider = tvDivider;
    this.tvRewardSubtitle0 = tvRewardSubtitle0;
    this.tvRewardSubtitle1 = tvRewardSubtitle1;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemRewardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRewardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, which would then return the parent instead of the
    // inflated root; a true flag then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_item_reward_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRewardTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run divider, subtitle0, subtitle1, title; if subtitle1 and title were both missing,
    // the message names tv_reward_subtitle1.
    missingId: {
      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_reward_subtitle0;
      TextView tvRewardSubtitle0 = rootView.findViewById(id);
      if (tvRewardSubtitle0 == null) {
        break missingId;
      }

      id = R.id.tv_reward_subtitle1;
      TextView tvRewardSubtitle1 = rootView.findViewById(id);
      if (tvRewardSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = rootView.findViewById(id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // The unchecked cast throws a ClassCastException if the root is not a ConstraintLayout,
      // after all four lookups succeed.
      return new MenuItemRewardTitleBinding((ConstraintLayout) rootView, tvDivider,
          tvRewardSubtitle0, tvRewardSubtitle1, tvRewardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
