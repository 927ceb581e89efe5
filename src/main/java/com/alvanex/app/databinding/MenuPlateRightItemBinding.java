/*
 * Binds the menu_plate_right_item layout with the same ten child ids, in the same lookup order, as
 * the left plate item binding; only the inflated layout differs. Each inflate path ends in bind,
 * which fills the final view fields beside the ConstraintLayout root. An instance exists only when
 * every view is present. Otherwise the first missing id becomes a NullPointerException carrying
 * its resource name.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.button.HamburgerButton;

public final class MenuPlateRightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at btn_food_option must be a HamburgerButton or subclass; any other type fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final TextView btnFoodOptionClick;

  @NonNull
  public final ImageView ivRestaurantMenu;

  @NonNull
  public final ImageView ivRestaurantMenuBg;

  @NonNull
  public final LinearLayout llFoodRecommend;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodNameGuideline;

  @NonNull
  public final TextView tvFoodOriginalPrice;

  @NonNull
  public final TextView tvFoodPrice;

  @NonNull
  public final TextView tvFoodRecommend;

  private MenuPlateRightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HamburgerButton btnFoodOption, @NonNull TextView btnFoodOptionClick,
      @NonNull ImageView ivRestaurantMenu, @NonNull ImageView ivRestaurantMenuBg,
      @NonNull LinearLayout llFoodRecommend, @NonNull TextView tvFoodName,
      @NonNull TextView tvFoodNameGuideline, @NonNull TextView tvFoodOriginalPrice,
      @NonNull TextView tvFoodPrice, @NonNull TextView tvFoodRecommend) {
    this.rootView = rootView;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionClick = btnFoodOptionClick;
    this.ivRestaurantMenu = ivRestaurantMenu;
    this.ivRestaurantMenuBg = ivRestaurantMenuBg;
    this.llFoodRecommend = llFoodRecommend;
    this.tvFoodName = tvFoodName;
    this.tvFoodNameGuideline = tvFoodNameGuideline;
    this.tvFoodOriginalPrice = tvFoodOriginalPrice;
    this.tvFoodPrice = tvFoodPrice;
    this.tvFoodRecommend = tvFoodRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPlateRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPlateRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the container's layout params
    // without adding it. addView below does that only on request, and it throws if parent is null.
    View root = inflater.inflate(R.layout.menu_plate_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPlateRightItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    // Each step stores the id before searching, so on a break id still names the view that was not
    // found. With btn_food_option_click and tv_food_recommend both missing, only
    // btn_food_option_click is reported.
    missingId: {
      id = R.id.btn_food_option;
      HamburgerButton btnFoodOption = rootView.findViewById(id);
      if (btnFoodOption == null) {
        break missingId;
      }

      id = R.id.btn_food_option_click;
      TextView btnFoodOptionClick = rootView.findViewById(id);
      if (btnFoodOptionClick == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu;
      ImageView ivRestaurantMenu = rootView.findViewById(id);
      if (ivRestaurantMenu == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_menu_bg;
      ImageView ivRestaurantMenuBg = rootView.findViewById(id);
      if (ivRestaurantMenuBg == null) {
        break missingId;
      }

      id = R.id.ll_food_recommend;
      LinearLayout llFoodRecommend = rootView.findViewById(id);
      if (llFoodRecommend == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = rootView.findViewById(id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_name_guideline;
      TextView tvFoodNameGuideline = rootView.findViewById(id);
      if (tvFoodNameGuideline == null) {
        break missingId;
      }

      id = R.id.tv_food_original_price;
      TextView tvFoodOriginalPrice = rootView.findViewById(id);
      if (tvFoodOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_food_price;
      TextView tvFoodPrice = rootView.findViewById(id);
      if (tvFoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_food_recommend;
      TextView tvFoodRecommend = rootView.findViewById(id);
      if (tvFoodRecommend == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even though
      // every child lookup has already succeeded.
      return new MenuPlateRightItemBinding((ConstraintLayout) rootView, btnFoodOption,
          btnFoodOptionClick, ivRestaurantMenu, ivRestaurantMenuBg, llFoodRecommend,
          tvFoodName, tvFoodNameGuideline, tvFoodOriginalPrice, tvFoodPrice, tvFoodRecommend);
    }
    // The resource name in package:type/entry form makes the exception text point at the exact
    // view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
