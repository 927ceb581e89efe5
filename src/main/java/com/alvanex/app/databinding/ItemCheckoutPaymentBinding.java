/*
 * Binds the item_checkout_payment layout's root and four of its children to final fields so
 * callers can use them directly. inflate builds the layout and hands the root to bind, and bind
 * can also be called on its own with a root that already exists. The lookups run in a fixed order
 * and stop at the first missing id, which is reported in a NullPointerException.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemCheckoutPaymentBinding implements ViewBinding {
    /**
     * The same ConstraintLayout object is also stored as clPaymentSelect, because bind uses the
     * root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPaymentSelect;

    @NonNull
    public final ImageView ivPaymentArrow;

    /**
     * Typed as ImageButton, so the view under iv_payment_icon must be an ImageButton or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final ImageButton ivPaymentIcon;

    @NonNull
    public final TextView tvDividerTop;

    @NonNull
    public final TextView tvPaymentTitle;

    private ItemCheckoutPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPaymentSelect, @NonNull ImageView ivPaymentArrow,
            @NonNull ImageButton ivPaymentIcon, @NonNull TextView tvDividerTop,
            @NonNull TextView tvPaymentTitle) {
        this.rootView = rootView;
        this.clPaymentSelect = clPaymentSelect;
        this.ivPaymentArrow = ivPaymentArrow;
        this.ivPaymentIcon = ivPaymentIcon;
        this.tvDividerTop = tvDividerTop;
        this.tvPaymentTitle = tvPaymentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only shapes the layout params here; attachment happens through
        // addView, so attachToParent true with a null parent cannot work.
        View root = inflater.inflate(R.layout.item_checkout_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckoutPaymentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Casting the root first means a root of the wrong type fails with ClassCastException
            // before any child is searched.
            ConstraintLayout clPaymentSelect = (ConstraintLayout) rootView;

            id = R.id.iv_payment_arrow;
            ImageView ivPaymentArrow = rootView.findViewById(id);
            if (ivPaymentArrow == null) {
                break missingId;
            }

            id = R.id.iv_payment_icon;
            // The generic result of findViewById is cast to ImageButton by this assignment, so a
            // view of another type under this id throws ClassCastException rather than being
            // reported as missing.
            ImageButton ivPaymentIcon = rootView.findViewById(id);
            if (ivPaymentIcon == null) {
                break missingId;
            }

            id = R.id.tv_divider_top;
            TextView tvDividerTop = rootView.findViewById(id);
            if (tvDividerTop == null) {
                break missingId;
            }

            id = R.id.tv_payment_title;
            TextView tvPaymentTitle = rootView.findViewById(id);
            if (tvPaymentTitle == null) {
                break missingId;
            }

            return new ItemCheckoutPaymentBinding((ConstraintLayout) rootView, clPaymentSelect,
                    ivPaymentArrow, ivPaymentIcon, tvDividerTop, tvPaymentTitle);
        }
        // The label block is left only by a break, so id always names the lookup that returned
        // null; if tv_payment_title alone is missing, the message ends in id/tv_payment_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
