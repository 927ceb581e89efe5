/*
 * Binds the activity_lucky_recommend layout through the data binding library instead of plain
 * lookups. The static inflate and bind methods go to ViewDataBinding's inflateInternal and bind,
 * with this layout id and a binding component. The class holds final references to twelve views,
 * including a RandomLayout and a RelativeLayout, plus two @Bindable variables, mBean and
 * mViewmodel. Their setters are abstract, so writing a variable and applying it to the views is
 * left to a concrete subclass; the getters here only read the fields.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvanex.app.R;
import com.alvanex.app.features.luckymenu.LuckyRecommendViewModel;
import com.alvanex.app.features.luckymenu.data.LuckyModel;
import com.alvanex.app.features.luckymenu.view.RandomLayout;

public abstract class ActivityLuckyRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RandomLayout luckyMenu;

  @NonNull
  public final RelativeLayout rlShoppingCar;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvDividerBottom;

  @NonNull
  public final TextView tvLuckyDelivery;

  @NonNull
  public final TextView tvLuckyRestaurant;

  @NonNull
  public final TextView tvLuckyTags;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShoppingCar;

  @NonNull
  public final TextView tvWhiteBg;

  /**
   * Protected and assigned nowhere in this class, so getBean returns null until a subclass sets
   * it.
   */
  @Bindable
  protected LuckyModel mBean;

  @Bindable
  protected LuckyRecommendViewModel mViewmodel;

  protected ActivityLuckyRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLoading, RandomLayout luckyMenu,
      RelativeLayout rlShoppingCar, TextView tvDivider, TextView tvDividerBottom,
      TextView tvLuckyDelivery, TextView tvLuckyRestaurant, TextView tvLuckyTags,
      TextView tvPrice, TextView tvShoppingCar, TextView tvWhiteBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.luckyMenu = luckyMenu;
    this.rlShoppingCar = rlShoppingCar;
    this.tvDivider = tvDivider;
    this.tvDividerBottom = tvDividerBottom;
    this.tvLuckyDelivery = tvLuckyDelivery;
    this.tvLuckyRestaurant = tvLuckyRestaurant;
    this.tvLuckyTags = tvLuckyTags;
    this.tvPrice = tvPrice;
    this.tvShoppingCar = tvShoppingCar;
    this.tvWhiteBg = tvWhiteBg;
  }

  public abstract void setBean(@Nullable LuckyModel bean);

  @Nullable
  public LuckyModel getBean() {
    return mBean;
  }

  public abstract void setViewmodel(@Nullable LuckyRecommendViewModel viewmodel);

  @Nullable
  public LuckyRecommendViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityLuckyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is whatever setDefaultComponent installed,
    // or null if nothing was installed.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal receives attachToParent itself, so unlike the plain view bindings there is
    // no separate addView step here.
    return ViewDataBinding.<ActivityLuckyRecommendBinding>inflateInternal(inflater, R.layout.activity_lucky_recommend, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLuckyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach.
    return ViewDataBinding.<ActivityLuckyRecommendBinding>inflateInternal(inflater, R.layout.activity_lucky_recommend, null, false, component);
  }

  @NonNull
  public static ActivityLuckyRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckyRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind(Object, View, int) returns a general ViewDataBinding for this
    // layout id, and the cast narrows it to this type.
    return (ActivityLuckyRecommendBinding)bind(component, view, R.layout.activity_lucky_recommend);
  }
}
