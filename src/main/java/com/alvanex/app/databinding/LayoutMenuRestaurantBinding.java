/*
 * Turns the restaurant part of the menu layout into typed references: one ConstraintLayout Group
 * and six TextViews under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. It constructs the holder only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Holds no state beyond the root and the views found under it. The fields are final and public, so
 * callers set text and visibility on them directly.
 */
public final class LayoutMenuRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Being a ConstraintLayout Group, it is not a widget of its own. Changing its visibility applies
   * to every view the layout lists for it.
   */
  @NonNull
  public final Group groupRestaurantMotd;

  @NonNull
  public final TextView tvRestaurantClosed;

  @NonNull
  public final TextView tvRestaurantInfo;

  @NonNull
  public final TextView tvRestaurantMotd;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantPromotion;

  @NonNull
  public final TextView tvRestaurantVipPromotion;

  /**
   * Takes the seven children in the order bind passes them. Six of the parameters are TextViews,
   * so swapping two arguments would still compile but would bind the wrong views.
   */
  private LayoutMenuRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRestaurantMotd, @NonNull TextView tvRestaurantClosed,
      @NonNull TextView tvRestaurantInfo, @NonNull TextView tvRestaurantMotd,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvRestaurantPromotion,
      @NonNull TextView tvRestaurantVipPromotion) {
    this.rootView = rootView;
    this.groupRestaurantMotd = groupRestaurantMotd;
    this.tvRestaurantClosed = tvRestaurantClosed;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantMotd = tvRestaurantMotd;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantPromotion = tvRestaurantPromotion;
    this.tvRestaurantVipPromotion = tvRestaurantVipPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The caller must add the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false for the inflater and done by hand with addView. This keeps one path for
    // both cases, and it means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuRestaurantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The Group is checked first. If it is missing, the error names group_restaurant_motd even
      // when every text view is present, because the break happens before any later lookup.
      id = R.id.group_restaurant_motd;
      Group groupRestaurantMotd = rootView.findViewById(id);
      if (groupRestaurantMotd == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_closed;
      TextView tvRestaurantClosed = rootView.findViewById(id);
      if (tvRestaurantClosed == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_info;
      TextView tvRestaurantInfo = rootView.findViewById(id);
      if (tvRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_motd;
      TextView tvRestaurantMotd = rootView.findViewById(id);
      if (tvRestaurantMotd == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = rootView.findViewById(id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_promotion;
      TextView tvRestaurantPromotion = rootView.findViewById(id);
      if (tvRestaurantPromotion == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_vip_promotion;
      TextView tvRestaurantVipPromotion = rootView.findViewById(id);
      if (tvRestaurantVipPromotion == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout. bind can be handed any view,
      // so a tree whose root differs throws ClassCastException here, not the NullPointerException
      // below.
      return new LayoutMenuRestaurantBinding((ConstraintLayout) rootView, groupRestaurantMotd,
          tvRestaurantClosed, tvRestaurantInfo, tvRestaurantMotd, tvRestaurantName,
          tvRestaurantPromotion, tvRestaurantVipPromotion);
    }
    // id still holds the value set just before the failing lookup. That is why the message can
    // name the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
