/*
 * Gives typed access to the layout_rating_like layout, whose ConstraintLayout root holds four
 * ImageViews and five TextViews. The nine id names match those in LayoutRatingDislikeBinding, so
 * the two classes differ only in the layout resource they inflate. Both inflate overloads hand the
 * new view to bind, which can also bind a view that already exists. bind finds all nine children
 * before constructing, so no public field is ever null.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class LayoutRatingLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRatingFour;

  @NonNull
  public final ImageView ivRatingOne;

  @NonNull
  public final ImageView ivRatingThree;

  @NonNull
  public final ImageView ivRatingTwo;

  @NonNull
  public final TextView tvRatingFour;

  @NonNull
  public final TextView tvRatingOne;

  @NonNull
  public final TextView tvRatingOneDivider;

  @NonNull
  public final TextView tvRatingThree;

  @NonNull
  public final TextView tvRatingTwo;

  /**
   * The constructor is private, so the only way to obtain an instance is through bind, after all
   * nine lookups have succeeded.
   */
  private LayoutRatingLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRatingFour, @NonNull ImageView ivRatingOne,
      @NonNull ImageView ivRatingThree, @NonNull ImageView ivRatingTwo,
      @NonNull TextView tvRatingFour, @NonNull TextView tvRatingOne,
      @NonNull TextView tvRatingOneDivider, @NonNull TextView tvRatingThree,
      @NonNull TextView tvRatingTwo) {
    this.rootView = rootView;
    this.ivRatingFour = ivRatingFour;
    this.ivRatingOne = ivRatingOne;
    this.ivRatingThree = ivRatingThree;
    this.ivRatingTwo = ivRatingTwo;
    this.tvRatingFour = tvRatingFour;
    this.tvRatingOne = tvRatingOne;
    this.tvRatingOneDivider = tvRatingOneDivider;
    this.tvRatingThree = tvRatingThree;
    this.tvRatingTwo = tvRatingTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without attaching the view, and
    // the explicit addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rating_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingLikeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The nine lookups run in a fixed order: images four, one, three, two, then texts four, one,
    // the divider, three, two. The first null exits. For example, if tv_rating_four is missing,
    // all four images are found, id is set to tv_rating_four, and the remaining texts are never
    // searched.
    missingId: {
      id = R.id.iv_rating_four;
      ImageView ivRatingFour = rootView.findViewById(id);
      if (ivRatingFour == null) {
        break missingId;
      }

      id = R.id.iv_rating_one;
      ImageView ivRatingOne = rootView.findViewById(id);
      if (ivRatingOne == null) {
        break missingId;
      }

      id = R.id.iv_rating_three;
      ImageView ivRatingThree = rootView.findViewById(id);
      if (ivRatingThree == null) {
        break missingId;
      }

      id = R.id.iv_rating_two;
      ImageView ivRatingTwo = rootView.findViewById(id);
      if (ivRatingTwo == null) {
        break missingId;
      }

      id = R.id.tv_rating_four;
      TextView tvRatingFour = rootView.findViewById(id);
      if (tvRatingFour == null) {
        break missingId;
      }

      id = R.id.tv_rating_one;
      TextView tvRatingOne = rootView.findViewById(id);
      if (tvRatingOne == null) {
        break missingId;
      }

      // The divider TextView is mandatory like the rest, so its absence stops binding here.
      id = R.id.tv_rating_one_divider;
      TextView tvRatingOneDivider = rootView.findViewById(id);
      if (tvRatingOneDivider == null) {
        break missingId;
      }

      id = R.id.tv_rating_three;
      TextView tvRatingThree = rootView.findViewById(id);
      if (tvRatingThree == null) {
        break missingId;
      }

      id = R.id.tv_rating_two;
      TextView tvRatingTwo = rootView.findViewById(id);
      if (tvRatingTwo == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutRatingLikeBinding((ConstraintLayout) rootView, ivRatingFour, ivRatingOne,
          ivRatingThree, ivRatingTwo, tvRatingFour, tvRatingOne, tvRatingOneDivider, tvRatingThree,
          tvRatingTwo);
    }
    // The missing view's resource name is reported, and a NullPointerException is thrown rather
    // than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
