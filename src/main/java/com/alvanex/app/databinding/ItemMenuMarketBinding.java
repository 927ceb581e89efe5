/*
 * Holds typed references to every ID-bearing view in the item_menu_market layout: a root
 * ConstraintLayout, a barrier, a guideline, an image, a HamburgerButton and four text views. The
 * inflate overloads create the tree and pass it to bind. bind looks up the eight children in a
 * fixed order and either builds the binding or throws, naming the first child it could not find.
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.button.HamburgerButton;

public final class ItemMenuMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout layout helpers, and bind requires their IDs to be
   * present just as it does for visible widgets.
   */
  @NonNull
  public final Barrier barrierFoodPrice;

  @NonNull
  public final HamburgerButton btnFoodOption;

  @NonNull
  public final Guideline guidelineFoodRight;

  @NonNull
  public final ImageView ivFoodImg;

  @NonNull
  public final TextView tvDividerMarket;

  @NonNull
  public final TextView tvFoodInfo;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodPrice;

  private ItemMenuMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFoodPrice, @NonNull HamburgerButton btnFoodOption,
      @NonNull Guideline guidelineFoodRight, @NonNull ImageView ivFoodImg,
      @NonNull TextView tvDividerMarket, @NonNull TextView tvFoodInfo,
      @NonNull TextView tvFoodName, @NonNull TextView tvFoodPrice) {
    this.rootView = rootView;
    this.barrierFoodPrice = barrierFoodPrice;
    this.btnFoodOption = btnFoodOption;
    this.guidelineFoodRight = guidelineFoodRight;
    this.ivFoodImg = ivFoodImg;
    this.tvDividerMarket = tvDividerMarket;
    this.tvFoodInfo = tvFoodInfo;
    this.tvFoodName = tvFoodName;
    this.tvFoodPrice = tvFoodPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_market, parent, false);
    // The inflater was told not to attach, so the view is added here, and this step needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuMarketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a lookup returns null and the block is left,
      // id still holds the ID that failed. For example, if only tv_food_info is absent, the five
      // earlier lookups succeed, id is R.id.tv_food_info at the break, and the message ends with a
      // name of the form package:id/tv_food_info.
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

      id = R.id.guideline_food_right;
      Guideline guidelineFoodRight = rootView.findViewById(id);
      if (guidelineFoodRight == null) {
        break missingId;
      }

      id = R.id.iv_food_img;
      ImageView ivFoodImg = rootView.findViewById(id);
      if (ivFoodImg == null) {
        break missingId;
      }

      id = R.id.tv_divider_market;
      TextView tvDividerMarket = rootView.findViewById(id);
      if (tvDividerMarket == null) {
        break missingId;
      }

      id = R.id.tv_food_info;
      TextView tvFoodInfo = rootView.findViewById(id);
      if (tvFoodInfo == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = rootView.findViewById(id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_price;
      TextView tvFoodPrice = rootView.findViewById(id);
      if (tvFoodPrice == null) {
        break missingId;
      }

      return new ItemMenuMarketBinding((ConstraintLayout) rootView, barrierFoodPrice, btnFoodOption,
          guidelineFoodRight, ivFoodImg, tvDividerMarket, tvFoodInfo, tvFoodName, tvFoodPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
