/*
 * Binds the menu_plate_left_item layout by inflating it or taking an existing root, then looking
 * up ten child views by id and holding them in final fields beside the ConstraintLayout root. Both
 * inflate overloads end in bind, and the constructor is private, so every instance passes the same
 * lookups and exists only once all ten views are found. A missing view stops construction with a
 * NullPointerException that names its resource, and a root of any other type fails at the cast.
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

public final class MenuPlateLeftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as HamburgerButton, so the view at btn_food_option must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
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

  private MenuPlateLeftItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MenuPlateLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPlateLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, and false keeps it
    // from attaching, so the view is added below only when asked; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.menu_plate_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPlateLeftItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    // findViewById searches the root and its descendants in field order, so with several views
    // missing only the first one is reported: a layout lacking both tv_food_name and tv_food_price
    // names tv_food_name.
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

      // The lookups succeed before this cast runs, so a layout whose root is not a
      // ConstraintLayout still gets this far and then throws ClassCastException.
      return new MenuPlateLeftItemBinding((ConstraintLayout) rootView, btnFoodOption,
          btnFoodOptionClick, ivRestaurantMenu, ivRestaurantMenuBg, llFoodRecommend,
          tvFoodName, tvFoodNameGuideline, tvFoodOriginalPrice, tvFoodPrice, tvFoodRecommend);
    }
    // getResourceName turns the int id into its package:type/entry name, such as one ending in
    // id/tv_food_price, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
