/*
 * Collects the item_checkout_policy layout's root and seven TextViews into one object with final
 * fields. inflate builds the layout and delegates to bind, which can also wrap a root the caller
 * built earlier. bind looks up the seven ids in order and, at the first one that is not found,
 * throws a NullPointerException carrying that id's resource name instead of returning an instance.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemCheckoutPolicyBinding implements ViewBinding {
    /**
     * Also passed in as clPolicy, so getRoot() and clPolicy return the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPolicy;

    @NonNull
    public final TextView tvDividerTop;

    @NonNull
    public final TextView tvPolicyAnd;

    @NonNull
    public final TextView tvPolicyCallSupport;

    @NonNull
    public final TextView tvPolicyCannotOrder;

    @NonNull
    public final TextView tvPolicyIHaveRead;

    @NonNull
    public final TextView tvPolicyInfo;

    @NonNull
    public final TextView tvPolicyTerms;

    /**
     * Only bind calls this, after every lookup has succeeded; the fields are assigned once and
     * never changed.
     */
    private ItemCheckoutPolicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPolicy, @NonNull TextView tvDividerTop,
            @NonNull TextView tvPolicyAnd, @NonNull TextView tvPolicyCallSupport,
            @NonNull TextView tvPolicyCannotOrder, @NonNull TextView tvPolicyIHaveRead,
            @NonNull TextView tvPolicyInfo, @NonNull TextView tvPolicyTerms) {
        this.rootView = rootView;
        this.clPolicy = clPolicy;
        this.tvDividerTop = tvDividerTop;
        this.tvPolicyAnd = tvPolicyAnd;
        this.tvPolicyCallSupport = tvPolicyCallSupport;
        this.tvPolicyCannotOrder = tvPolicyCannotOrder;
        this.tvPolicyIHaveRead = tvPolicyIHaveRead;
        this.tvPolicyInfo = tvPolicyInfo;
        this.tvPolicyTerms = tvPolicyTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckoutPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the caller places getRoot() in a view tree
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckoutPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; a given parent only shapes the layout
        // params, and the addView call below attaches it, so a true flag requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_checkout_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckoutPolicyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root cast runs first, so a root that is not a ConstraintLayout fails before any
            // child lookup.
            ConstraintLayout clPolicy = (ConstraintLayout) rootView;

            // The id name tv_divider_top is also used by the membership, payment and pickup
            // bindings; findViewById searches only below the given root, so each binding finds its
            // own divider.
            id = R.id.tv_divider_top;
            TextView tvDividerTop = rootView.findViewById(id);
            if (tvDividerTop == null) {
                break missingId;
            }

            id = R.id.tv_policy_and;
            TextView tvPolicyAnd = rootView.findViewById(id);
            if (tvPolicyAnd == null) {
                break missingId;
            }

            id = R.id.tv_policy_call_support;
            TextView tvPolicyCallSupport = rootView.findViewById(id);
            if (tvPolicyCallSupport == null) {
                break missingId;
            }

            id = R.id.tv_policy_cannot_order;
            TextView tvPolicyCannotOrder = rootView.findViewById(id);
            if (tvPolicyCannotOrder == null) {
                break missingId;
            }

            id = R.id.tv_policy_i_have_read;
            TextView tvPolicyIHaveRead = rootView.findViewById(id);
            if (tvPolicyIHaveRead == null) {
                break missingId;
            }

            id = R.id.tv_policy_info;
            TextView tvPolicyInfo = rootView.findViewById(id);
            if (tvPolicyInfo == null) {
                break missingId;
            }

            id = R.id.tv_policy_terms;
            TextView tvPolicyTerms = rootView.findViewById(id);
            if (tvPolicyTerms == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument; it is the same object as
            // clPolicy.
            return new ItemCheckoutPolicyBinding((ConstraintLayout) rootView, clPolicy,
                    tvDividerTop, tvPolicyAnd, tvPolicyCallSupport, tvPolicyCannotOrder,
                    tvPolicyIHaveRead, tvPolicyInfo, tvPolicyTerms);
        }
        // Reached only by a break, with id left at the failed lookup. For example, if
        // tv_policy_and and tv_policy_call_support are both missing, only tv_policy_and is
        // reported because the checks stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
