/*
 * Binds the activity_menu_options layout, whose root is a ConstraintLayout, to typed references
 * for its cart controls, options list and title. inflate builds the tree and delegates to bind.
 * bind looks up each ID in declaration order and throws on the first one that is absent.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityMenuOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMenuOptionsCart;

  /**
   * A ConstraintLayout Group is a helper, not a container: changing its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupMenuOptionsCart;

  @NonNull
  public final RecyclerView recyclerOptionsList;

  /**
   * Declared as EditText, so callers get the editable text API on it.
   */
  @NonNull
  public final EditText tvMenuOptionsCart;

  @NonNull
  public final TextView tvTitleFoodInfo;

  /**
   * Private; bind is the only caller, and it passes only references it has null-checked.
   */
  private ActivityMenuOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMenuOptionsCart, @NonNull Group groupMenuOptionsCart,
      @NonNull RecyclerView recyclerOptionsList, @NonNull EditText tvMenuOptionsCart,
      @NonNull TextView tvTitleFoodInfo) {
    this.rootView = rootView;
    this.btnMenuOptionsCart = btnMenuOptionsCart;
    this.groupMenuOptionsCart = groupMenuOptionsCart;
    this.recyclerOptionsList = recyclerOptionsList;
    this.tvMenuOptionsCart = tvMenuOptionsCart;
    this.tvTitleFoodInfo = tvTitleFoodInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here; the optional attach happens on the
    // next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_menu_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuOptionsBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; the error path after the labeled block reads it once a lookup
    // breaks out.
    int id;
    missingId: {
      id = R.id.btn_menu_options_cart;
      Button btnMenuOptionsCart = rootView.findViewById(id);
      if (btnMenuOptionsCart == null) {
        break missingId;
      }

      id = R.id.group_menu_options_cart;
      Group groupMenuOptionsCart = rootView.findViewById(id);
      if (groupMenuOptionsCart == null) {
        break missingId;
      }

      id = R.id.recycler_options_list;
      RecyclerView recyclerOptionsList = rootView.findViewById(id);
      if (recyclerOptionsList == null) {
        break missingId;
      }

      id = R.id.tv_menu_options_cart;
      EditText tvMenuOptionsCart = rootView.findViewById(id);
      if (tvMenuOptionsCart == null) {
        break missingId;
      }

      id = R.id.tv_title_food_info;
      TextView tvTitleFoodInfo = rootView.findViewById(id);
      if (tvTitleFoodInfo == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all five lookups have succeeded.
      return new ActivityMenuOptionsBinding((ConstraintLayout) rootView, btnMenuOptionsCart,
          groupMenuOptionsCart, recyclerOptionsList, tvMenuOptionsCart, tvTitleFoodInfo);
    }
    // Uses the resource name of the failed ID so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
