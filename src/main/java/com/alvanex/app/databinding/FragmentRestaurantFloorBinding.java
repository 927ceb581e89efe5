/*
 * Binds the fragment_restaurant_floor layout: a page container, a SmartRefreshLayout, a floor
 * list, and an included menu-cart section bound by LayoutMenuCartBinding. Every creation path ends
 * in bind. bind checks four IDs in order, binds the include as soon as it is found, and builds the
 * object only after all checks pass. getRoot returns the RelativeLayout root.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRestaurantFloorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRestaurantPage;

  @NonNull
  public final LayoutMenuCartBinding inMenuCart;

  @NonNull
  public final RecyclerView recyclerFloorList;

  @NonNull
  public final SmartRefreshLayout srlFloorList;

  private FragmentRestaurantFloorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRestaurantPage, @NonNull LayoutMenuCartBinding inMenuCart,
      @NonNull RecyclerView recyclerFloorList, @NonNull SmartRefreshLayout srlFloorList) {
    this.rootView = rootView;
    this.flRestaurantPage = flRestaurantPage;
    this.inMenuCart = inMenuCart;
    this.recyclerFloorList = recyclerFloorList;
    this.srlFloorList = srlFloorList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater returns the fragment root for bind; addView attaches it
    // afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_restaurant_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantFloorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.fl_restaurant_page;
      FrameLayout flRestaurantPage = rootView.findViewById(id);
      if (flRestaurantPage == null) {
        break missingId;
      }

      id = R.id.in_menu_cart;
      // Found as a plain View because the include's children are bound separately on the next
      // line.
      View inMenuCart = rootView.findViewById(id);
      if (inMenuCart == null) {
        break missingId;
      }
      // This nested bind runs before recycler_floor_list and srl_floor_list are checked. Any
      // exception from it escapes without passing through the missingId handler.
      LayoutMenuCartBinding binding_inMenuCart = LayoutMenuCartBinding.bind(inMenuCart);

      id = R.id.recycler_floor_list;
      RecyclerView recyclerFloorList = rootView.findViewById(id);
      if (recyclerFloorList == null) {
        break missingId;
      }

      // This is the last lookup. If both recycler_floor_list and srl_floor_list are missing, only
      // recycler_floor_list is reported, because it is searched first.
      id = R.id.srl_floor_list;
      SmartRefreshLayout srlFloorList = rootView.findViewById(id);
      if (srlFloorList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentRestaurantFloorBinding((RelativeLayout) rootView, flRestaurantPage,
          binding_inMenuCart, recyclerFloorList, srlFloorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
