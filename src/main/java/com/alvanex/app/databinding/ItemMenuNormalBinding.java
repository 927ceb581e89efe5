/*
 * Binds the item_menu_normal layout, exposing nineteen child views of a ConstraintLayout root:
 * three barriers, two guidelines, three HamburgerButton instances, two images, a LinearLayout, a
 * Space and seven text views. Callers get a binding through an inflate overload, or by passing an
 * already inflated view to bind. bind checks all nineteen IDs in a fixed order and throws on the
 * first one that is absent. Every field is non-null and final once construction succeeds, so a
 * partly filled binding is never returned.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.button.HamburgerButton;

public final class ItemMenuNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierFoodBottom;

  @NonNull
  public final Barrier barrierFoodOption;

  @NonNull
  public final Barrier barrierFoodPrice;

  /**
   * Three fields share the HamburgerButton type, and each is resolved only by its own ID. If the
   * IDs were swapped in the layout, bind would still succeed, but each field would then refer to
   * the other widget.
   */
  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final TextView btnFoodOptionClick;

  @NonNull
  public final HamburgerButton btnFoodOrder;

  @NonNull
  public final HamburgerButton btnFoodOrderReward;

  @NonNull
  public final Guideline guidelineFoodBottom;

  @NonNull
  public final Guideline guidelineFoodRight;

  @NonNull
  public final ImageView ivFoodGroup;

  @NonNull
  public final ImageView ivRewardIcon;

  /**
   * Declared as LinearLayout, so the view with ID ll_food_price must be a LinearLayout or a
   * subclass; any other type fails with ClassCastException at its lookup in bind.
   */
  @NonNull
  public final LinearLayout llFoodPrice;

  /**
   * Space draws nothing and only takes up room in the layout, yet binding it makes its ID required
   * like any other.
   */
  @NonNull
  public final Space spaceFoodInfo;

  @NonNull
  public final TextView tvFoodGroup;

  @NonNull
  public final TextView tvFoodInfo;

  @NonNull
  public final TextView tvFoodInfoClick;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodOriginalPrice;

  @NonNull
  public final TextView tvFoodPrice;

  private ItemMenuNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFoodBottom, @NonNull Barrier barrierFoodOption,
      @NonNull Barrier barrierFoodPrice, @NonNull HamburgerButton btnFoodOption,
      @NonNull TextView btnFoodOptionClick, @NonNull HamburgerButton btnFoodOrder,
      @NonNull HamburgerButton btnFoodOrderReward, @NonNull Guideline guidelineFoodBottom,
      @NonNull Guideline guidelineFoodRight, @NonNull ImageView ivFoodGroup,
      @NonNull ImageView ivRewardIcon, @NonNull LinearLayout llFoodPrice,
      @NonNull Space spaceFoodInfo, @NonNull TextView tvFoodGroup, @NonNull TextView tvFoodInfo,
      @NonNull TextView tvFoodInfoClick, @NonNull TextView tvFoodName,
      @NonNull TextView tvFoodOriginalPrice, @NonNull TextView tvFoodPrice) {
    this.rootView = rootView;
    this.barrierFoodBottom = barrierFoodBottom;
    this.barrierFoodOption = barrierFoodOption;
    this.barrierFoodPrice = barrierFoodPrice;
    this.btnFoodOption = btnFoodOption;
    this.btnFoodOptionClick = btnFoodOptionClick;
    this.btnFoodOrder = btnFoodOrder;
    this.btnFoodOrderReward = btnFoodOrderReward;
    this.guidelineFoodBottom = guidelineFoodBottom;
    this.guidelineFoodRight = guidelineFoodRight;
    this.ivFoodGroup = ivFoodGroup;
    this.ivRewardIcon = ivRewardIcon;
    this.llFoodPrice = llFoodPrice;
    this.spaceFoodInfo = spaceFoodInfo;
    this.tvFoodGroup = tvFoodGroup;
    this.tvFoodInfo = tvFoodInfo;
    this.tvFoodInfoClick = tvFoodInfoClick;
    this.tvFoodName = tvFoodName;
    this.tvFoodOriginalPrice = tvFoodOriginalPrice;
    this.tvFoodPrice = tvFoodPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attachment, and attachment is applied afterwards by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The labeled block lets any failed lookup jump straight past the constructor call to the
      // error path. id is reassigned before every lookup, so after a break it names the view that
      // was missing.
      id = R.id.barrier_food_bottom;
      Barrier barrierFoodBottom = rootView.findViewById(id);
      if (barrierFoodBottom == null) {
        break missingId;
      }

      id = R.id.barrier_food_option;
      Barrier barrierFoodOption = rootView.findViewById(id);
      if (barrierFoodOption == null) {
        break missingId;
      }

      id = R.id.barrier_food_price;
      Barrier barrierFoodPrice = rootView.findViewById(id);
      if (barrierFoodPrice == null) {
        break missingId;
      }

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

      id = R.id.btn_food_order;
      HamburgerButton btnFoodOrder = rootView.findViewById(id);
      if (btnFoodOrder == null) {
        break missingId;
      }

      id = R.id.btn_food_order_reward;
      HamburgerButton btnFoodOrderReward = rootView.findViewById(id);
      if (btnFoodOrderReward == null) {
        break missingId;
      }

      id = R.id.guideline_food_bottom;
      Guideline guidelineFoodBottom = rootView.findViewById(id);
      if (guidelineFoodBottom == null) {
        break missingId;
      }

      id = R.id.guideline_food_right;
      Guideline guidelineFoodRight = rootView.findViewById(id);
      if (guidelineFoodRight == null) {
        break missingId;
      }

      id = R.id.iv_food_group;
      ImageView ivFoodGroup = rootView.findViewById(id);
      if (ivFoodGroup == null) {
        break missingId;
      }

      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = rootView.findViewById(id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.ll_food_price;
      LinearLayout llFoodPrice = rootView.findViewById(id);
      if (llFoodPrice == null) {
        break missingId;
      }

      // Example: if a layout lacked space_food_info, the twelve earlier lookups would succeed and
      // id would hold R.id.space_food_info at the break. The exception would then name that view,
      // not any view checked later.
      id = R.id.space_food_info;
      Space spaceFoodInfo = rootView.findViewById(id);
      if (spaceFoodInfo == null) {
        break missingId;
      }

      id = R.id.tv_food_group;
      TextView tvFoodGroup = rootView.findViewById(id);
      if (tvFoodGroup == null) {
        break missingId;
      }

      id = R.id.tv_food_info;
      TextView tvFoodInfo = rootView.findViewById(id);
      if (tvFoodInfo == null) {
        break missingId;
      }

      id = R.id.tv_food_info_click;
      TextView tvFoodInfoClick = rootView.findViewById(id);
      if (tvFoodInfoClick == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = rootView.findViewById(id);
      if (tvFoodName == null) {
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

      // The root cast comes only after all nineteen lookups. A layout that has every ID but a root
      // other than ConstraintLayout therefore fails here with ClassCastException instead of the
      // missing-ID exception.
      return new ItemMenuNormalBinding((ConstraintLayout) rootView, barrierFoodBottom,
          barrierFoodOption, barrierFoodPrice, btnFoodOption, btnFoodOptionClick, btnFoodOrder,
          btnFoodOrderReward, guidelineFoodBottom, guidelineFoodRight, ivFoodGroup, ivRewardIcon,
          llFoodPrice, spaceFoodInfo, tvFoodGroup, tvFoodInfo, tvFoodInfoClick, tvFoodName,
          tvFoodOriginalPrice, tvFoodPrice);
    }
    // Reached only through a break; the resource name, of the form package:id/entry, makes the
    // failing view readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
