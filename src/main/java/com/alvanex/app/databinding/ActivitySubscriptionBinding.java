/*
 * Gives typed access to the views of the activity_subscription layout. bind makes eleven lookups
 * by id. Two of them find the roots of included sections, which are handed to
 * ItemCheckoutPaymentBinding.bind and ItemCheckoutPolicyBinding.bind, and the resulting nested
 * holders are stored instead of the views. The other nine are stored directly. As in the other
 * holders, both inflate overloads end in bind, and the first absent id ends it with a
 * NullPointerException.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView to match its lookup in bind, so only TextView members are available on it.
     */
    @NonNull
    public final TextView btnSubscription;

    /**
     * Holds the nested binding built from the included section's root, not that root View itself.
     */
    @NonNull
    public final ItemCheckoutPaymentBinding inCheckoutPayment;

    @NonNull
    public final ItemCheckoutPolicyBinding inCheckoutPolicy;

    @NonNull
    public final NestedScrollView nslSubscriptionContent;

    @NonNull
    public final TextView tvDividerSubscription;

    @NonNull
    public final TextView tvSubscriptionDescription;

    /**
     * Typed AppCompatImageView, so the view with id tv_subscription_icon must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView tvSubscriptionIcon;

    @NonNull
    public final TextView tvSubscriptionPlace;

    @NonNull
    public final TextView tvSubscriptionPrice;

    @NonNull
    public final TextView tvSubscriptionSubtitle;

    @NonNull
    public final TextView tvSubscriptionTitle;

    private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSubscription,
            @NonNull ItemCheckoutPaymentBinding inCheckoutPayment,
            @NonNull ItemCheckoutPolicyBinding inCheckoutPolicy,
            @NonNull NestedScrollView nslSubscriptionContent,
            @NonNull TextView tvDividerSubscription,
            @NonNull TextView tvSubscriptionDescription,
            @NonNull AppCompatImageView tvSubscriptionIcon,
            @NonNull TextView tvSubscriptionPlace, @NonNull TextView tvSubscriptionPrice,
            @NonNull TextView tvSubscriptionSubtitle, @NonNull TextView tvSubscriptionTitle) {
        this.rootView = rootView;
        this.btnSubscription = btnSubscription;
        this.inCheckoutPayment = inCheckoutPayment;
        this.inCheckoutPolicy = inCheckoutPolicy;
        this.nslSubscriptionContent = nslSubscriptionContent;
        this.tvDividerSubscription = tvDividerSubscription;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvSubscriptionIcon = tvSubscriptionIcon;
        this.tvSubscriptionPlace = tvSubscriptionPlace;
        this.tvSubscriptionPrice = tvSubscriptionPrice;
        this.tvSubscriptionSubtitle = tvSubscriptionSubtitle;
        this.tvSubscriptionTitle = tvSubscriptionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root rather than parent, and parent, if
        // non-null, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Checks stop at the first miss in this order. With both in_checkout_policy and
        // tv_subscription_title absent, the message names in_checkout_policy. The payment
        // section's nested bind also runs before any later lookup.
        missingId: {
            id = R.id.btn_subscription;
            TextView btnSubscription = rootView.findViewById(id);
            if (btnSubscription == null) {
                break missingId;
            }

            id = R.id.in_checkout_payment;
            // Looked up as a plain View because only the included section's root is needed here;
            // the typed holder comes from the next line.
            View inCheckoutPayment = rootView.findViewById(id);
            if (inCheckoutPayment == null) {
                break missingId;
            }
            // The nested bind receives the found view, and its result, not the view, is what the
            // constructor stores.
            ItemCheckoutPaymentBinding binding_inCheckoutPayment = ItemCheckoutPaymentBinding.bind(inCheckoutPayment);

            id = R.id.in_checkout_policy;
            // The policy section follows the same two steps. Only this null check produces this
            // method's own message for in_checkout_policy.
            View inCheckoutPolicy = rootView.findViewById(id);
            if (inCheckoutPolicy == null) {
                break missingId;
            }
            ItemCheckoutPolicyBinding binding_inCheckoutPolicy = ItemCheckoutPolicyBinding.bind(inCheckoutPolicy);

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

            id = R.id.tv_subscription_place;
            TextView tvSubscriptionPlace = rootView.findViewById(id);
            if (tvSubscriptionPlace == null) {
                break missingId;
            }

            id = R.id.tv_subscription_price;
            TextView tvSubscriptionPrice = rootView.findViewById(id);
            if (tvSubscriptionPrice == null) {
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

            // The cast requires rootView to be a ConstraintLayout; another root type throws
            // ClassCastException after all lookups have passed.
            return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnSubscription,
                    binding_inCheckoutPayment, binding_inCheckoutPolicy, nslSubscriptionContent,
                    tvDividerSubscription, tvSubscriptionDescription, tvSubscriptionIcon,
                    tvSubscriptionPlace, tvSubscriptionPrice, tvSubscriptionSubtitle,
                    tvSubscriptionTitle);
        }
        // id still holds the lookup that broke out, and getResourceName turns it into the full
        // resource name shown after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
