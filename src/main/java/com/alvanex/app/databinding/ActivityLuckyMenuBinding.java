/*
 * Gives typed access to thirteen views of the activity_lucky_menu layout under a ConstraintLayout
 * root: four images, two RoundLayout containers and seven text views. An instance can only come
 * from the inflate overloads, which inflate the layout and delegate, or from bind. bind finds
 * every view by id in declaration order; the first id that finds nothing stops the search and goes
 * into the exception message. Because the constructor is private, every instance has all thirteen
 * fields non-null.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.alvanex.style.round.RoundLayout;

public final class ActivityLuckyMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btMinus;

  @NonNull
  public final ImageView btPlus;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDice;

  /**
   * roundSeeAll and roundSeeAllPlaceholder have separate ids, and bind throws unless both exist.
   */
  @NonNull
  public final RoundLayout roundSeeAll;

  @NonNull
  public final RoundLayout roundSeeAllPlaceholder;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvGenerateMenu;

  @NonNull
  public final TextView tvLuckyMenu;

  @NonNull
  public final TextView tvLuckyPeople;

  @NonNull
  public final TextView tvLuckySelect;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvWhiteBg;

  private ActivityLuckyMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btMinus,
      @NonNull ImageView btPlus, @NonNull ImageView ivClose, @NonNull ImageView ivDice,
      @NonNull RoundLayout roundSeeAll, @NonNull RoundLayout roundSeeAllPlaceholder,
      @NonNull TextView tvDivider, @NonNull TextView tvGenerateMenu, @NonNull TextView tvLuckyMenu,
      @NonNull TextView tvLuckyPeople, @NonNull TextView tvLuckySelect,
      @NonNull TextView tvPeopleNum, @NonNull TextView tvWhiteBg) {
    this.rootView = rootView;
    this.btMinus = btMinus;
    this.btPlus = btPlus;
    this.ivClose = ivClose;
    this.ivDice = ivDice;
    this.roundSeeAll = roundSeeAll;
    this.roundSeeAllPlaceholder = roundSeeAllPlaceholder;
    this.tvDivider = tvDivider;
    this.tvGenerateMenu = tvGenerateMenu;
    this.tvLuckyMenu = tvLuckyMenu;
    this.tvLuckyPeople = tvLuckyPeople;
    this.tvLuckySelect = tvLuckySelect;
    this.tvPeopleNum = tvPeopleNum;
    this.tvWhiteBg = tvWhiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent, when given, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_lucky_menu, parent, false);
    // Needs a non-null parent when true, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Up to thirteen lookups run. With tv_people_num absent, the eleven before it succeed and the
    // block breaks with id = R.id.tv_people_num. tv_white_bg is then never checked.
    missingId: {
      id = R.id.bt_minus;
      ImageView btMinus = rootView.findViewById(id);
      if (btMinus == null) {
        break missingId;
      }

      id = R.id.bt_plus;
      ImageView btPlus = rootView.findViewById(id);
      if (btPlus == null) {
        break missingId;
      }

      // R.id.iv_close is also used by ActivityLoginBinding. Each binding searches only the tree it
      // was given, so the same id resolves separately per layout.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dice;
      ImageView ivDice = rootView.findViewById(id);
      if (ivDice == null) {
        break missingId;
      }

      id = R.id.round_see_all;
      RoundLayout roundSeeAll = rootView.findViewById(id);
      if (roundSeeAll == null) {
        break missingId;
      }

      id = R.id.round_see_all_placeholder;
      RoundLayout roundSeeAllPlaceholder = rootView.findViewById(id);
      if (roundSeeAllPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_generate_menu;
      TextView tvGenerateMenu = rootView.findViewById(id);
      if (tvGenerateMenu == null) {
        break missingId;
      }

      id = R.id.tv_lucky_menu;
      TextView tvLuckyMenu = rootView.findViewById(id);
      if (tvLuckyMenu == null) {
        break missingId;
      }

      id = R.id.tv_lucky_people;
      TextView tvLuckyPeople = rootView.findViewById(id);
      if (tvLuckyPeople == null) {
        break missingId;
      }

      id = R.id.tv_lucky_select;
      TextView tvLuckySelect = rootView.findViewById(id);
      if (tvLuckySelect == null) {
        break missingId;
      }

      id = R.id.tv_people_num;
      TextView tvPeopleNum = rootView.findViewById(id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      id = R.id.tv_white_bg;
      TextView tvWhiteBg = rootView.findViewById(id);
      if (tvWhiteBg == null) {
        break missingId;
      }

      // The cast assumes the root of this tree is a ConstraintLayout; any other root type throws
      // ClassCastException, but only after all thirteen lookups succeed.
      return new ActivityLuckyMenuBinding((ConstraintLayout) rootView, btMinus, btPlus, ivClose,
          ivDice, roundSeeAll, roundSeeAllPlaceholder, tvDivider, tvGenerateMenu, tvLuckyMenu,
          tvLuckyPeople, tvLuckySelect, tvPeopleNum, tvWhiteBg);
    }
    // Reached only through a break; id then holds the failed lookup, which resolves to a name like
    // package:id/tv_people_num.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
