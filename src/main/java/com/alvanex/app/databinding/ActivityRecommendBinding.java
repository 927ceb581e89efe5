/*
 * Gives typed access to the activity_recommend layout, whose LinearLayout root holds one required
 * RecyclerView found by the id recycler_recommend. inflate builds the tree and passes it to bind,
 * which finds that view or throws an exception naming its id. The instance keeps both references
 * in final fields.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityRecommendBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this view, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRecommend;

  private ActivityRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRecommend) {
    this.rootView = rootView;
    this.recyclerRecommend = recyclerRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; true would return parent, which bind would
    // then search and cast.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // The labelled block below exits early through break when the view is absent, leaving id set
    // for the error message.
    int id;
    missingId: {
      id = R.id.recycler_recommend;
      RecyclerView recyclerRecommend = rootView.findViewById(id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRecommendBinding((LinearLayout) rootView, recyclerRecommend);
    }
    // getResourceName turns the id into package:type/entry text, so the message ends in
    // id/recycler_recommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
