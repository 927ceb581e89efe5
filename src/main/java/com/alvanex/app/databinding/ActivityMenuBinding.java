/*
 * Holds direct references to the views of the activity_menu layout, each found once by id. inflate
 * builds the layout and passes the root to bind. bind looks up each required view in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. The root itself is a
 * CoordinatorLayout and also serves as coordinatorMenu, so that field is never looked up by id.
 * The private constructor only stores the references it receives.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alvanex.app.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarMenu;

  @NonNull
  public final Button btnMenuCart;

  @NonNull
  public final ConstraintLayout clMenuCart;

  @NonNull
  public final CollapsingToolbarLayout collapseMenu;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorMenu;

  @NonNull
  public final AppCompatEditText etMenuSearch;

  @NonNull
  public final FrameLayout flMenuPage;

  @NonNull
  public final Group groupMenuCart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroupOrder;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDividerMenuCart;

  /**
   * Declared as EditText, so the lookup in bind fails with ClassCastException, not a missing-view
   * error, if the layout puts a different view type under this id.
   */
  @NonNull
  public final EditText tvMenuCart;

  @NonNull
  public final TextView tvTitle;

  private ActivityMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarMenu,
      @NonNull Button btnMenuCart, @NonNull ConstraintLayout clMenuCart,
      @NonNull CollapsingToolbarLayout collapseMenu, @NonNull CoordinatorLayout coordinatorMenu,
      @NonNull AppCompatEditText etMenuSearch, @NonNull FrameLayout flMenuPage,
      @NonNull Group groupMenuCart, @NonNull ImageView ivBack, @NonNull ImageView ivGroupOrder,
      @NonNull RecyclerView recyclerMenu, @NonNull TextView tvDelivery,
      @NonNull TextView tvDividerMenuCart, @NonNull EditText tvMenuCart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarMenu = appbarMenu;
    this.btnMenuCart = btnMenuCart;
    this.clMenuCart = clMenuCart;
    this.collapseMenu = collapseMenu;
    this.coordinatorMenu = coordinatorMenu;
    this.etMenuSearch = etMenuSearch;
    this.flMenuPage = flMenuPage;
    this.groupMenuCart = groupMenuCart;
    this.ivBack = ivBack;
    this.ivGroupOrder = ivGroupOrder;
    this.recyclerMenu = recyclerMenu;
    this.tvDelivery = tvDelivery;
    this.tvDividerMenuCart = tvDividerMenuCart;
    this.tvMenuCart = tvMenuCart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; parent only supplies layout params and addView
    // attaches below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found; later views are not searched after that.
    missingId: {
      id = R.id.appbar_menu;
      AppBarLayout appbarMenu = rootView.findViewById(id);
      if (appbarMenu == null) {
        break missingId;
      }

      id = R.id.btn_menu_cart;
      Button btnMenuCart = rootView.findViewById(id);
      if (btnMenuCart == null) {
        break missingId;
      }

      id = R.id.cl_menu_cart;
      ConstraintLayout clMenuCart = rootView.findViewById(id);
      if (clMenuCart == null) {
        break missingId;
      }

      id = R.id.collapse_menu;
      CollapsingToolbarLayout collapseMenu = rootView.findViewById(id);
      if (collapseMenu == null) {
        break missingId;
      }

      // The root is taken as coordinatorMenu with no lookup or null check, so this step can never
      // break out of the block; the cast fails if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorMenu = (CoordinatorLayout) rootView;

      id = R.id.et_menu_search;
      AppCompatEditText etMenuSearch = rootView.findViewById(id);
      if (etMenuSearch == null) {
        break missingId;
      }

      id = R.id.fl_menu_page;
      FrameLayout flMenuPage = rootView.findViewById(id);
      if (flMenuPage == null) {
        break missingId;
      }

      id = R.id.group_menu_cart;
      Group groupMenuCart = rootView.findViewById(id);
      if (groupMenuCart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group_order;
      ImageView ivGroupOrder = rootView.findViewById(id);
      if (ivGroupOrder == null) {
        break missingId;
      }

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = rootView.findViewById(id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_divider_menu_cart;
      TextView tvDividerMenuCart = rootView.findViewById(id);
      if (tvDividerMenuCart == null) {
        break missingId;
      }

      id = R.id.tv_menu_cart;
      EditText tvMenuCart = rootView.findViewById(id);
      if (tvMenuCart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen view references are non-null here, matching the @NonNull fields.
      return new ActivityMenuBinding((CoordinatorLayout) rootView, appbarMenu, btnMenuCart,
          clMenuCart, collapseMenu, coordinatorMenu, etMenuSearch, flMenuPage, groupMenuCart, ivBack,
          ivGroupOrder, recyclerMenu, tvDelivery, tvDividerMenuCart, tvMenuCart, tvTitle);
    }
    // Reached only through a break; the resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
