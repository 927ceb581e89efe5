/*
 * Gives direct, typed references to the views of the item_checkout_membership layout, so callers
 * need no lookups of their own. An instance comes either from inflate, which builds the layout and
 * passes its root to bind, or from calling bind on a root that already exists. bind searches for
 * six child ids in a fixed order and builds the instance only when every one is found; otherwise
 * it throws, naming the first id that was absent. Every field is final and is set once in the
 * private constructor.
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

public final class ItemCheckoutMembershipBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object as clMembership, so the two fields always
     * refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMembership;

    @NonNull
    public final ImageView ivMembershipApplyArrow;

    @NonNull
    public final ImageView ivMembershipCheckout;

    @NonNull
    public final TextView tvDividerTop;

    @NonNull
    public final TextView tvMembershipApply;

    @NonNull
    public final TextView tvMembershipSubtitle;

    @NonNull
    public final TextView tvMembershipTitle;

    private ItemCheckoutMembershipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMembership, @NonNull ImageView ivMembershipApplyArrow,
            @NonNull ImageView ivMembershipCheckout, @NonNull TextView tvDividerTop,
            @NonNull TextView tvMembershipApply, @NonNull TextView tvMembershipSubtitle,
            @NonNull TextView tvMembershipTitle) {
        this.rootView = rootView;
        this.clMembership = clMembership;
        this.ivMembershipApplyArrow = ivMembershipApplyArrow;
        this.ivMembershipCheckout = ivMembershipCheckout;
        this.tvDividerTop = tvDividerTop;
        this.tvMembershipApply = tvMembershipApply;
        this.tvMembershipSubtitle = tvMembershipSubtitle;
        this.tvMembershipTitle = tvMembershipTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckoutMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere, so the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckoutMembershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so parent only supplies layout params and adding
        // the view is done just below; a true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_checkout_membership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckoutMembershipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root serves as clMembership; the cast throws ClassCastException if the layout's
            // top view is not a ConstraintLayout.
            ConstraintLayout clMembership = (ConstraintLayout) rootView;

            id = R.id.iv_membership_apply_arrow;
            ImageView ivMembershipApplyArrow = rootView.findViewById(id);
            if (ivMembershipApplyArrow == null) {
                break missingId;
            }

            id = R.id.iv_membership_checkout;
            ImageView ivMembershipCheckout = rootView.findViewById(id);
            if (ivMembershipCheckout == null) {
                break missingId;
            }

            id = R.id.tv_divider_top;
            TextView tvDividerTop = rootView.findViewById(id);
            if (tvDividerTop == null) {
                break missingId;
            }

            id = R.id.tv_membership_apply;
            TextView tvMembershipApply = rootView.findViewById(id);
            if (tvMembershipApply == null) {
                break missingId;
            }

            id = R.id.tv_membership_subtitle;
            TextView tvMembershipSubtitle = rootView.findViewById(id);
            if (tvMembershipSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_membership_title;
            TextView tvMembershipTitle = rootView.findViewById(id);
            if (tvMembershipTitle == null) {
                break missingId;
            }

            return new ItemCheckoutMembershipBinding((ConstraintLayout) rootView, clMembership,
                    ivMembershipApplyArrow, ivMembershipCheckout, tvDividerTop, tvMembershipApply,
                    tvMembershipSubtitle, tvMembershipTitle);
        }
        // Reached only through a break, with id holding the lookup that failed. For example, if
        // iv_membership_apply_arrow is found but iv_membership_checkout is not, the message ends
        // in id/iv_membership_checkout and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
