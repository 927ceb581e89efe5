/*
 * Gives typed access to the views of the activity_restaurant_search layout. These are a search
 * field, a tag background image, a StateNestedScrollView, a result RecyclerView, a TagCloudView
 * and an empty-result text. inflate builds the tree and bind finds the six views in a fixed order,
 * throwing at the first absent one with its resource name. The root must be a ConstraintLayout.
 * Each instance keeps its references unchanged.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.tag.TagCloudView;
import com.alvanex.style.view.StateNestedScrollView;

public final class ActivityRestaurantSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etRestaurantSearch;

  @NonNull
  public final ImageView ivSearchTagBg;

  /**
   * StateNestedScrollView and TagCloudView come from the com.alvanex.style package; the typed
   * lookups require the views at their ids to be these classes or subclasses.
   */
  @NonNull
  public final StateNestedScrollView nsvRestaurantList;

  @NonNull
  public final RecyclerView recyclerRestaurantList;

  @NonNull
  public final TagCloudView tclSearchTag;

  @NonNull
  public final TextView tvSearchEmpty;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private ActivityRestaurantSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etRestaurantSearch, @NonNull ImageView ivSearchTagBg,
      @NonNull StateNestedScrollView nsvRestaurantList,
      @NonNull RecyclerView recyclerRestaurantList, @NonNull TagCloudView tclSearchTag,
      @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.etRestaurantSearch = etRestaurantSearch;
    this.ivSearchTagBg = ivSearchTagBg;
    this.nsvRestaurantList = nsvRestaurantList;
    this.recyclerRestaurantList = recyclerRestaurantList;
    this.tclSearchTag = tclSearchTag;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ActivityRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, which bind searches and casts; true would return
    // parent.
    View root = inflater.inflate(R.layout.activity_restaurant_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantSearchBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Each step assigns id first, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.et_restaurant_search;
      // A view at et_restaurant_search that is not an AppCompatEditText throws ClassCastException
      // at this assignment instead of being reported as missing.
      AppCompatEditText etRestaurantSearch = rootView.findViewById(id);
      if (etRestaurantSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_tag_bg;
      ImageView ivSearchTagBg = rootView.findViewById(id);
      if (ivSearchTagBg == null) {
        break missingId;
      }

      id = R.id.nsv_restaurant_list;
      StateNestedScrollView nsvRestaurantList = rootView.findViewById(id);
      if (nsvRestaurantList == null) {
        break missingId;
      }

      id = R.id.recycler_restaurant_list;
      RecyclerView recyclerRestaurantList = rootView.findViewById(id);
      if (recyclerRestaurantList == null) {
        break missingId;
      }

      id = R.id.tcl_search_tag;
      TagCloudView tclSearchTag = rootView.findViewById(id);
      if (tclSearchTag == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = rootView.findViewById(id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to ConstraintLayout and throws
      // ClassCastException if it is another type.
      return new ActivityRestaurantSearchBinding((ConstraintLayout) rootView, etRestaurantSearch,
          ivSearchTagBg, nsvRestaurantList, recyclerRestaurantList, tclSearchTag, tvSearchEmpty);
    }
    // getResourceName gives package:type/entry text for the message. A missing tv_search_empty
    // yields a message ending in id/tv_search_empty, and only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
