/*
 * Ties the activity_menu_new layout to typed view references. inflate builds the view tree and
 * hands it to bind. bind checks each required ID in turn and stops at the first one it cannot
 * find. The root must be a CoordinatorLayout, and that same root is used as coordinatorMenu, so
 * that field needs no ID search. The cart section is an included layout, so it is exposed as its
 * own LayoutMenuCartBinding rather than as a View. Every field is final and points into the same
 * tree that getRoot returns.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alvanex.app.R;
import com.alvanex.base.view.RicePoolView;
import com.alvanex.style.round.RoundLayout;
import com.alvanex.style.view.VerticalTextView;
import com.alvanex.style.view.headerlayout.SectionHeaderLayout;

public final class ActivityMenuNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarMenu;

  @NonNull
  public final RoundLayout clSidebar;

  @NonNull
  public final RoundLayout clSidebarOpt;

  @NonNull
  public final MotionLayout collapseMenu;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorMenu;

  @NonNull
  public final AppCompatEditText etMenuSearch;

  @NonNull
  public final FrameLayout flMenuPage;

  /**
   * A nested binding for the included cart layout, not a View; reach its children through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutMenuCartBinding inMenuCart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBundleDown;

  @NonNull
  public final ImageView ivBundleUp;

  @NonNull
  public final ImageView ivGroupOrder;

  @NonNull
  public final RicePoolView rtvPool;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvSidebar;

  @NonNull
  public final SectionHeaderLayout shlMenuLayout;

  @NonNull
  public final ImageView tvBundleBg;

  @NonNull
  public final VerticalTextView tvBundleOpt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityMenuNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarMenu, @NonNull RoundLayout clSidebar,
      @NonNull RoundLayout clSidebarOpt, @NonNull MotionLayout collapseMenu,
      @NonNull CoordinatorLayout coordinatorMenu, @NonNull AppCompatEditText etMenuSearch,
      @NonNull FrameLayout flMenuPage, @NonNull LayoutMenuCartBinding inMenuCart,
      @NonNull ImageView ivBack, @NonNull ImageView ivBundleDown, @NonNull ImageView ivBundleUp,
      @NonNull ImageView ivGroupOrder, @NonNull RicePoolView rtvPool, @NonNull RecyclerView rvMenu,
      @NonNull RecyclerView rvSidebar, @NonNull SectionHeaderLayout shlMenuLayout,
      @NonNull ImageView tvBundleBg, @NonNull VerticalTextView tvBundleOpt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarMenu = appbarMenu;
    this.clSidebar = clSidebar;
    this.clSidebarOpt = clSidebarOpt;
    this.collapseMenu = collapseMenu;
    this.coordinatorMenu = coordinatorMenu;
    this.etMenuSearch = etMenuSearch;
    this.flMenuPage = flMenuPage;
    this.inMenuCart = inMenuCart;
    this.ivBack = ivBack;
    this.ivBundleDown = ivBundleDown;
    this.ivBundleUp = ivBundleUp;
    this.ivGroupOrder = ivGroupOrder;
    this.rtvPool = rtvPool;
    this.rvMenu = rvMenu;
    this.rvSidebar = rvSidebar;
    this.shlMenuLayout = shlMenuLayout;
    this.tvBundleBg = tvBundleBg;
    this.tvBundleOpt = tvBundleOpt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Short form of inflate(inflater, null, false): with no parent the root gets no container layout
   * params and stays detached, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so parent only supplies layout params; attaching is done
    // separately below, and bind then sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_menu_new, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found, and the
    // error message names that exact view.
    int id;
    // Labeled block: any failed lookup jumps past the constructor call to the one shared error
    // path after the block.
    missingId: {
      id = R.id.appbar_menu;
      AppBarLayout appbarMenu = rootView.findViewById(id);
      if (appbarMenu == null) {
        break missingId;
      }

      id = R.id.cl_sidebar;
      RoundLayout clSidebar = rootView.findViewById(id);
      if (clSidebar == null) {
        break missingId;
      }

      id = R.id.cl_sidebar_opt;
      RoundLayout clSidebarOpt = rootView.findViewById(id);
      if (clSidebarOpt == null) {
        break missingId;
      }

      id = R.id.collapse_menu;
      MotionLayout collapseMenu = rootView.findViewById(id);
      if (collapseMenu == null) {
        break missingId;
      }

      // The root itself; this cast throws ClassCastException if bind was given a view that is not
      // a CoordinatorLayout, before the remaining lookups run.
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

      id = R.id.in_menu_cart;
      // Looking up the include ID returns the root view of the included layout.
      View inMenuCart = rootView.findViewById(id);
      if (inMenuCart == null) {
        break missingId;
      }
      // Wraps the include root in its own binding type; any exception thrown by that nested bind
      // propagates out of this call before the later IDs are checked.
      LayoutMenuCartBinding binding_inMenuCart = LayoutMenuCartBinding.bind(inMenuCart);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bundle_down;
      ImageView ivBundleDown = rootView.findViewById(id);
      if (ivBundleDown == null) {
        break missingId;
      }

      id = R.id.iv_bundle_up;
      ImageView ivBundleUp = rootView.findViewById(id);
      if (ivBundleUp == null) {
        break missingId;
      }

      id = R.id.iv_group_order;
      ImageView ivGroupOrder = rootView.findViewById(id);
      if (ivGroupOrder == null) {
        break missingId;
      }

      id = R.id.rtv_pool;
      RicePoolView rtvPool = rootView.findViewById(id);
      if (rtvPool == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rv_sidebar;
      RecyclerView rvSidebar = rootView.findViewById(id);
      if (rvSidebar == null) {
        break missingId;
      }

      id = R.id.shl_menu_layout;
      SectionHeaderLayout shlMenuLayout = rootView.findViewById(id);
      if (shlMenuLayout == null) {
        break missingId;
      }

      id = R.id.tv_bundle_bg;
      ImageView tvBundleBg = rootView.findViewById(id);
      if (tvBundleBg == null) {
        break missingId;
      }

      id = R.id.tv_bundle_opt;
      VerticalTextView tvBundleOpt = rootView.findViewById(id);
      if (tvBundleOpt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the root is cast again because the
      // constructor takes the typed root separately from coordinatorMenu.
      return new ActivityMenuNewBinding((CoordinatorLayout) rootView, appbarMenu, clSidebar,
          clSidebarOpt, collapseMenu, coordinatorMenu, etMenuSearch, flMenuPage, binding_inMenuCart,
          ivBack, ivBundleDown, ivBundleUp, ivGroupOrder, rtvPool, rvMenu, rvSidebar, shlMenuLayout,
          tvBundleBg, tvBundleOpt, tvTitle);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a layout
    // without rv_menu leaves id at R.id.rv_menu, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this class surfaces as a NullPointerException at bind time, not
    // later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
