/*
 * Gives typed access to the views of the activity_subscription_update layout. bind makes ten
 * lookups by id in a fixed order. One of them finds the root of the included payment section,
 * which is passed to ItemCheckoutPaymentBinding.bind; the resulting nested holder is stored in
 * place of the view. Unlike ActivitySubscriptionBinding, no policy section is bound here. Both
 * inflate overloads end in bind, which either returns a fully populated holder or throws naming
 * the first absent id.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivitySubscriptionUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found inside the tree by its own id; it is a separate object from
     * rootView, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clSubscriptionCancel;

    /**
     * Stores the nested binding built from the included payment section's root, so that section's
     * views are reached through it.
     */
    @NonNull
    public final ItemCheckoutPaymentBinding inCheckoutPayment;

    @NonNull
    public final ImageView ivSubscriptionCancelArrow;

    @NonNull
    public final NestedScrollView nslSubscriptionContent;

    @NonNull
    public final TextView tvDividerSubscription;

    @NonNull
    public final TextView tvSubscriptionCancel;

    @NonNull
    public final TextView tvSubscriptionDescription;

    /**
     * Typed AppCompatImageView, so the view with id tv_subscription_icon must be that class or a
     * subclass, or bind throws ClassCastException at its lookup.
     */
    @NonNull
    public final AppCompatImageView tvSubscriptionIcon;

    @NonNull
    public final TextView tvSubscriptionSubtitle;

    @NonNull
    public final TextView tvSubscriptionTitle;

    private ActivitySubscriptionUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSubscriptionCancel,
            @NonNull ItemCheckoutPaymentBinding inCheckoutPayment,
            @NonNull ImageView ivSubscriptionCancelArrow,
            @NonNull NestedScrollView nslSubscriptionContent,
            @NonNull TextView tvDividerSubscription, @NonNull TextView tvSubscriptionCancel,
            @NonNull TextView tvSubscriptionDescription,
            @NonNull AppCompatImageView tvSubscriptionIcon,
            @NonNull TextView tvSubscriptionSubtitle, @NonNull TextView tvSubscriptionTitle) {
        this.rootView = rootView;
        this.clSubscriptionCancel = clSubscriptionCancel;
        this.inCheckoutPayment = inCheckoutPayment;
        this.ivSubscriptionCancelArrow = ivSubscriptionCancelArrow;
        this.nslSubscriptionContent = nslSubscriptionContent;
        this.tvDividerSubscription = tvDividerSubscription;
        this.tvSubscriptionCancel = tvSubscriptionCancel;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvSubscriptionIcon = tvSubscriptionIcon;
        this.tvSubscriptionSubtitle = tvSubscriptionSubtitle;
        this.tvSubscriptionTitle = tvSubscriptionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's root, so bind receives the
        // ConstraintLayout rather than parent.
        View root = inflater.inflate(R.layout.activity_subscription_update, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails on this call, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionUpdateBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // cl_subscription_cancel is checked first, so a layout missing both it and
        // tv_subscription_cancel reports cl_subscription_cancel. Nothing after a miss is looked
        // up.
        missingId: {
            id = R.id.cl_subscription_cancel;
            ConstraintLayout clSubscriptionCancel = rootView.findViewById(id);
            if (clSubscriptionCancel == null) {
                break missingId;
            }

            id = R.id.in_checkout_payment;
            // Looked up as a plain View because the included section is wrapped by its own binding
            // on the next line.
            View inCheckoutPayment = rootView.findViewById(id);
            if (inCheckoutPayment == null) {
                break missingId;
            }
            // The nested bind gets the found root, and its result is what the constructor receives
            // as inCheckoutPayment.
            ItemCheckoutPaymentBinding binding_inCheckoutPayment = ItemCheckoutPaymentBinding.bind(inCheckoutPayment);

            id = R.id.iv_subscription_cancel_arrow;
            ImageView ivSubscriptionCancelArrow = rootView.findViewById(id);
            if (ivSubscriptionCancelArrow == null) {
                break missingId;
            }

            id = R.id.nsl_subscription_content;
            NestedScrollView nslSubscriptionContent = rootView.findViewById(id);
            if (nslSubscriptionContent == null) {
                break missingId;
            }

            id = R.id.tv_divider_subscription;
            TextView tvDividerSubscription = rootView.findViewById(id);
            if (tvDividerSubscription == null) {
                break missingId;
            }

            id = R.id.tv_subscription_cancel;
            TextView tvSubscriptionCancel = rootView.findViewById(id);
            if (tvSubscriptionCancel == null) {
                break missingId;
            }

            id = R.id.tv_subscription_description;
            TextView tvSubscriptionDescription = rootView.findViewById(id);
            if (tvSubscriptionDescription == null) {
                break missingId;
            }

            id = R.id.tv_subscription_icon;
            AppCompatImageView tvSubscriptionIcon = rootView.findViewById(id);
            if (tvSubscriptionIcon == null) {
                break missingId;
            }

            id = R.id.tv_subscription_subtitle;
            TextView tvSubscriptionSubtitle = rootView.findViewById(id);
            if (tvSubscriptionSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_subscription_title;
            TextView tvSubscriptionTitle = rootView.findViewById(id);
            if (tvSubscriptionTitle == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; any other type throws
            // ClassCastException even after every lookup succeeded.
            return new ActivitySubscriptionUpdateBinding((ConstraintLayout) rootView,
                    clSubscriptionCancel, binding_inCheckoutPayment, ivSubscriptionCancelArrow,
                    nslSubscriptionContent, tvDividerSubscription, tvSubscriptionCancel,
                    tvSubscriptionDescription, tvSubscriptionIcon, tvSubscriptionSubtitle,
                    tvSubscriptionTitle);
        }
        // Reached only by a break; getResourceName turns the failed id into its full
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
