/*
 * Binds the profile_item_history_order layout, holding eight child views with the ConstraintLayout
 * root: a Barrier, a Group, a rating button, a TableLayout and four text views. Instances come
 * only from bind, which both inflate overloads reach after any optional attaching. bind checks
 * each id in declaration order and throws a NullPointerException naming the first one missing.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ProfileItemHistoryOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierOrderPrice;

  /**
   * The view at btn_order_rating must be an AppCompatButton or subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnOrderRating;

  @NonNull
  public final Group groupHistoryOrder;

  /**
   * Declared as TableLayout, so the view at ll_order_restaurant must be a TableLayout or subclass;
   * a plain LinearLayout there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TableLayout llOrderRestaurant;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvOrderGroupOrder;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderRestaurantName;

  private ProfileItemHistoryOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierOrderPrice, @NonNull AppCompatButton btnOrderRating,
      @NonNull Group groupHistoryOrder, @NonNull TableLayout llOrderRestaurant,
      @NonNull TextView tvOrderDetail, @NonNull TextView tvOrderGroupOrder,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderRestaurantName) {
    this.rootView = rootView;
    this.barrierOrderPrice = barrierOrderPrice;
    this.btnOrderRating = btnOrderRating;
    this.groupHistoryOrder = groupHistoryOrder;
    this.llOrderRestaurant = llOrderRestaurant;
    this.tvOrderDetail = tvOrderDetail;
    this.tvOrderGroupOrder = tvOrderGroupOrder;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderRestaurantName = tvOrderRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater a container for layout params while false stops it from
    // attaching. Adding happens below on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_item_history_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemHistoryOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    // Lookups go from barrier_order_price to tv_order_restaurant_name, so when several views are
    // absent the earliest in that order is the one reported, for example group_history_order
    // before tv_order_price.
    missingId: {
      id = R.id.barrier_order_price;
      Barrier barrierOrderPrice = rootView.findViewById(id);
      if (barrierOrderPrice == null) {
        break missingId;
      }

      id = R.id.btn_order_rating;
      AppCompatButton btnOrderRating = rootView.findViewById(id);
      if (btnOrderRating == null) {
        break missingId;
      }

      id = R.id.group_history_order;
      Group groupHistoryOrder = rootView.findViewById(id);
      if (groupHistoryOrder == null) {
        break missingId;
      }

      id = R.id.ll_order_restaurant;
      TableLayout llOrderRestaurant = rootView.findViewById(id);
      if (llOrderRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = rootView.findViewById(id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_group_order;
      TextView tvOrderGroupOrder = rootView.findViewById(id);
      if (tvOrderGroupOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_restaurant_name;
      TextView tvOrderRestaurantName = rootView.findViewById(id);
      if (tvOrderRestaurantName == null) {
        break missingId;
      }

      // All eight lookups have succeeded here, yet a root that is not a ConstraintLayout still
      // fails at this cast.
      return new ProfileItemHistoryOrderBinding((ConstraintLayout) rootView, barrierOrderPrice,
          btnOrderRating, groupHistoryOrder, llOrderRestaurant, tvOrderDetail, tvOrderGroupOrder,
          tvOrderPrice, tvOrderRestaurantName);
    }
    // id holds the failed lookup's value, and its package:type/entry name makes the exception
    // point at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
