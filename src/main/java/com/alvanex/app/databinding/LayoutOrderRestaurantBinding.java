/*
 * Turns the order restaurant layout into typed references: a TableLayout and five TextViews under
 * a ConstraintLayout root. inflate builds the tree and calls bind. bind checks each child in order
 * and stops at the first missing one. It constructs the holder only when all six are present, and
 * otherwise throws a NullPointerException with the resource name of the failing id.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Instances hold only view references and the root. Nothing is cached between bind calls, so each
 * call builds a fresh holder.
 */
public final class LayoutOrderRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TableLayout, so the lookup in bind fails with ClassCastException if the view with
   * this id is another kind of layout.
   */
  @NonNull
  public final TableLayout llOrderRestaurant;

  @NonNull
  public final TextView tvOrderCreatedAt;

  @NonNull
  public final TextView tvOrderEarnPoint;

  @NonNull
  public final TextView tvOrderGroupOrder;

  @NonNull
  public final TextView tvOrderRestaurantName;

  @NonNull
  public final TextView tvOrderRestaurnatDivider;

  /**
   * Receives views already checked for null by bind, in the same order as the arguments there.
   */
  private LayoutOrderRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout llOrderRestaurant, @NonNull TextView tvOrderCreatedAt,
      @NonNull TextView tvOrderEarnPoint, @NonNull TextView tvOrderGroupOrder,
      @NonNull TextView tvOrderRestaurantName, @NonNull TextView tvOrderRestaurnatDivider) {
    this.rootView = rootView;
    this.llOrderRestaurant = llOrderRestaurant;
    this.tvOrderCreatedAt = tvOrderCreatedAt;
    this.tvOrderEarnPoint = tvOrderEarnPoint;
    this.tvOrderGroupOrder = tvOrderGroupOrder;
    this.tvOrderRestaurantName = tvOrderRestaurantName;
    this.tvOrderRestaurnatDivider = tvOrderRestaurnatDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent. The caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is done here with addView. A true
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.layout_order_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRestaurantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The TableLayout is checked first. If both it and tv_order_created_at are absent, id still
      // holds ll_order_restaurant at the break, and that is the name in the message.
      id = R.id.ll_order_restaurant;
      TableLayout llOrderRestaurant = rootView.findViewById(id);
      if (llOrderRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_order_created_at;
      TextView tvOrderCreatedAt = rootView.findViewById(id);
      if (tvOrderCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_order_earn_point;
      TextView tvOrderEarnPoint = rootView.findViewById(id);
      if (tvOrderEarnPoint == null) {
        break missingId;
      }

      id = R.id.tv_order_group_order;
      TextView tvOrderGroupOrder = rootView.findViewById(id);
      if (tvOrderGroupOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_restaurant_name;
      TextView tvOrderRestaurantName = rootView.findViewById(id);
      if (tvOrderRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_order_restaurnat_divider;
      TextView tvOrderRestaurnatDivider = rootView.findViewById(id);
      if (tvOrderRestaurnatDivider == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. It then requires the root to be a
      // ConstraintLayout.
      return new LayoutOrderRestaurantBinding((ConstraintLayout) rootView, llOrderRestaurant,
          tvOrderCreatedAt, tvOrderEarnPoint, tvOrderGroupOrder, tvOrderRestaurantName,
          tvOrderRestaurnatDivider);
    }
    // The label block is left only through a break, so id is always the lookup that returned null
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
