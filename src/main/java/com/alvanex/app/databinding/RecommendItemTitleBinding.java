/*
 * Binds the two text views of the recommend_item_title layout under a LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind looks up tv_recommend_date and then
 * tv_recommend_title, and throws a NullPointerException naming the first one it cannot find.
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

public final class RecommendItemTitleBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecommendDate;

  @NonNull
  public final TextView tvRecommendTitle;

  private RecommendItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecommendDate, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.tvRecommendDate = tvRecommendDate;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but attaching is done only by
    // the addView below. That step needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      id = R.id.tv_recommend_date;
      TextView tvRecommendDate = rootView.findViewById(id);
      if (tvRecommendDate == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = rootView.findViewById(id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. The two TextViews
      // share a type, so their argument order must match the constructor's.
      return new RecommendItemTitleBinding((LinearLayout) rootView, tvRecommendDate, tvRecommendTitle);
    }
    // id still holds the ID that was not found, because each lookup sets it first. If only
    // tv_recommend_title is absent, the date lookup passes and the title's ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
