/*
 * Gives typed access to the views of the activity_reward_summary layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up six child views by id and creates
 * the holder through the private constructor. A returned holder therefore has every field set to a
 * non-null view; otherwise bind throws, naming the first id it could not find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityRewardSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final ImageView ivCoins;

    @NonNull
    public final NestedScrollView nslCoins;

    @NonNull
    public final RecyclerView rvCoinsList;

    @NonNull
    public final TextView tvRewardSubtitle;

    @NonNull
    public final TextView tvRewardTitle;

    private ActivityRewardSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull ImageView ivCoins, @NonNull NestedScrollView nslCoins,
            @NonNull RecyclerView rvCoinsList, @NonNull TextView tvRewardSubtitle,
            @NonNull TextView tvRewardTitle) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.ivCoins = ivCoins;
        this.nslCoins = nslCoins;
        this.rvCoinsList = rvCoinsList;
        this.tvRewardSubtitle = tvRewardSubtitle;
        this.tvRewardTitle = tvRewardTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, while a
        // non-null parent still supplies layout params; attaching is done by hand below, so bind
        // receives that root.
        View root = inflater.inflate(R.layout.activity_reward_summary, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewardSummaryBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Lookups run in this fixed order and stop at the first miss, so only one id is ever
        // reported. For example, with both iv_coins and tv_reward_title absent, the message names
        // iv_coins.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.iv_coins;
            ImageView ivCoins = rootView.findViewById(id);
            if (ivCoins == null) {
                break missingId;
            }

            id = R.id.nsl_coins;
            NestedScrollView nslCoins = rootView.findViewById(id);
            if (nslCoins == null) {
                break missingId;
            }

            id = R.id.rv_coins_list;
            RecyclerView rvCoinsList = rootView.findViewById(id);
            if (rvCoinsList == null) {
                break missingId;
            }

            id = R.id.tv_reward_subtitle;
            TextView tvRewardSubtitle = rootView.findViewById(id);
            if (tvRewardSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_reward_title;
            TextView tvRewardTitle = rootView.findViewById(id);
            if (tvRewardTitle == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException instead of the missing-view message.
            return new ActivityRewardSummaryBinding((ConstraintLayout) rootView, btnLogin, ivCoins,
                    nslCoins, rvCoinsList, tvRewardSubtitle, tvRewardTitle);
        }
        // Reached only through a break, so id still holds the failed lookup; getResourceName turns
        // it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
