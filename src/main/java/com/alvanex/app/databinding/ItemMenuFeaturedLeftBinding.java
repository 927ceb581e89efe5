/*
 * Wraps the item_menu_featured_left layout: it inflates or accepts the root and finds eight child
 * views under it, keeping them in final fields. inflate builds the view and hands it to bind; bind
 * can also be used on its own for a root built elsewhere. bind looks up ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Unlike the checkout bindings,
 * the root is exposed only through getRoot, not also as a named field.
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
import com.alvanex.style.button.HamburgerButton;

public final class ItemMenuFeaturedLeftBinding implements ViewBinding {
    /**
     * The only reference to the root; no public field holds it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the HamburgerButton class from the style package, so the view under btn_food_option
     * must be of that class or a subclass or the lookup's cast fails.
     */
    @NonNull
    public final HamburgerButton btnFoodOption;

    /**
     * Typed as a TextView even though its id begins with btn; the lookup casts whatever view has
     * this id to TextView.
     */
    @NonNull
    public final TextView btnFoodOptionClick;

    @NonNull
    public final ImageView ivRestaurantMenu;

    @NonNull
    public final ImageView ivRestaurantMenuBg;

    @NonNull
    public final TextView tvFoodName;

    @NonNull
    public final TextView tvFoodNameGuideline;

    @NonNull
    public final TextView tvFoodPrice;

    @NonNull
    public final TextView tvFoodRecommend;

    /**
     * Private; bind is the only caller, and it calls this only after all eight lookups have
     * returned views.
     */
    private ItemMenuFeaturedLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull HamburgerButton btnFoodOption, @NonNull TextView btnFoodOptionClick,
            @NonNull ImageView ivRestaurantMenu, @NonNull ImageView ivRestaurantMenuBg,
            @NonNull TextView tvFoodName, @NonNull TextView tvFoodNameGuideline,
            @NonNull TextView tvFoodPrice, @NonNull TextView tvFoodRecommend) {
        this.rootView = rootView;
        this.btnFoodOption = btnFoodOption;
        this.btnFoodOptionClick = btnFoodOptionClick;
        this.ivRestaurantMenu = ivRestaurantMenu;
        this.ivRestaurantMenuBg = ivRestaurantMenuBg;
        this.tvFoodName = tvFoodName;
        this.tvFoodNameGuideline = tvFoodNameGuideline;
        this.tvFoodPrice = tvFoodPrice;
        this.tvFoodRecommend = tvFoodRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuFeaturedLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so it gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuFeaturedLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches; parent, if present, only provides layout
        // params, and attachment happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_menu_featured_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuFeaturedLeftBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root is not cast here, so every child lookup runs first; a root that is not a
            // ConstraintLayout fails only at the constructor call below.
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

            // This cast is where a root of the wrong type throws ClassCastException, after all
            // eight ids have been found.
            return new ItemMenuFeaturedLeftBinding((ConstraintLayout) rootView, btnFoodOption,
                    btnFoodOptionClick, ivRestaurantMenu, ivRestaurantMenuBg, tvFoodName,
                    tvFoodNameGuideline, tvFoodPrice, tvFoodRecommend);
        }
        // id holds the lookup that returned null. For example, if tv_food_name_guideline is
        // missing, the first five lookups succeed, id stays at R.id.tv_food_name_guideline, and
        // the message ends in id/tv_food_name_guideline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
