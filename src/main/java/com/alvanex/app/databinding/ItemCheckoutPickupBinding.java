/*
 * Exposes the root of the item_checkout_pickup layout and twelve children found under it as final,
 * non-null fields. Callers either inflate the layout, which then calls bind, or call bind on a
 * root they already have. bind checks each id in turn, and the first one that finds nothing stops
 * the process with a NullPointerException naming that id, so a finished instance holds every view.
 * The root ConstraintLayout is stored twice: as the private rootView returned by getRoot and as
 * the public clPickupAddress.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ItemCheckoutPickupBinding implements ViewBinding {
    /**
     * Holds the same object as clPickupAddress; bind passes the root for both arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPickupAddress;

    /**
     * A ConstraintLayout Group helper; it has its own id and is found by findViewById like the
     * other children.
     */
    @NonNull
    public final Group groupPickupType;

    @NonNull
    public final ImageButton ivPickupIcon;

    @NonNull
    public final ImageView ivPickupTimeArrow;

    @NonNull
    public final ImageView ivPickupTypeArrow;

    @NonNull
    public final TextView tvDividerTop;

    @NonNull
    public final TextView tvPickupAddress;

    @NonNull
    public final TextView tvPickupError;

    @NonNull
    public final TextView tvPickupTime;

    @NonNull
    public final TextView tvPickupTitle;

    @NonNull
    public final TextView tvPickupType;

    @NonNull
    public final TextView tvPickupTypePlaceholder;

    @NonNull
    public final TextView tvQuoteNote;

    /**
     * Reached only from bind once all fourteen references are known to be non-null; the arguments
     * are stored unchanged and in the order they are declared.
     */
    private ItemCheckoutPickupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPickupAddress, @NonNull Group groupPickupType,
            @NonNull ImageButton ivPickupIcon, @NonNull ImageView ivPickupTimeArrow,
            @NonNull ImageView ivPickupTypeArrow, @NonNull TextView tvDividerTop,
            @NonNull TextView tvPickupAddress, @NonNull TextView tvPickupError,
            @NonNull TextView tvPickupTime, @NonNull TextView tvPickupTitle,
            @NonNull TextView tvPickupType, @NonNull TextView tvPickupTypePlaceholder,
            @NonNull TextView tvQuoteNote) {
        this.rootView = rootView;
        this.clPickupAddress = clPickupAddress;
        this.groupPickupType = groupPickupType;
        this.ivPickupIcon = ivPickupIcon;
        this.ivPickupTimeArrow = ivPickupTimeArrow;
        this.ivPickupTypeArrow = ivPickupTypeArrow;
        this.tvDividerTop = tvDividerTop;
        this.tvPickupAddress = tvPickupAddress;
        this.tvPickupError = tvPickupError;
        this.tvPickupTime = tvPickupTime;
        this.tvPickupTitle = tvPickupTitle;
        this.tvPickupType = tvPickupType;
        this.tvPickupTypePlaceholder = tvPickupTypePlaceholder;
        this.tvQuoteNote = tvQuoteNote;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckoutPickupBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent, so the root is left unattached and
        // gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckoutPickupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here; parent, when given, only supplies layout params, and the
        // explicit addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_checkout_pickup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckoutPickupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root doubles as clPickupAddress; if the layout's top view is not a
            // ConstraintLayout, this cast throws before any lookup runs.
            ConstraintLayout clPickupAddress = (ConstraintLayout) rootView;

            // When several ids are missing, the order of these checks decides which one is
            // reported; group_pickup_type is checked first, so it wins over every later id.
            id = R.id.group_pickup_type;
            Group groupPickupType = rootView.findViewById(id);
            if (groupPickupType == null) {
                break missingId;
            }

            id = R.id.iv_pickup_icon;
            // The assignment casts the found view to ImageButton; a view of another class under
            // iv_pickup_icon throws ClassCastException instead of the missing-view error.
            ImageButton ivPickupIcon = rootView.findViewById(id);
            if (ivPickupIcon == null) {
                break missingId;
            }

            id = R.id.iv_pickup_time_arrow;
            ImageView ivPickupTimeArrow = rootView.findViewById(id);
            if (ivPickupTimeArrow == null) {
                break missingId;
            }

            id = R.id.iv_pickup_type_arrow;
            ImageView ivPickupTypeArrow = rootView.findViewById(id);
            if (ivPickupTypeArrow == null) {
                break missingId;
            }

            id = R.id.tv_divider_top;
            TextView tvDividerTop = rootView.findViewById(id);
            if (tvDividerTop == null) {
                break missingId;
            }

            id = R.id.tv_pickup_address;
            TextView tvPickupAddress = rootView.findViewById(id);
            if (tvPickupAddress == null) {
                break missingId;
            }

            id = R.id.tv_pickup_error;
            TextView tvPickupError = rootView.findViewById(id);
            if (tvPickupError == null) {
                break missingId;
            }

            id = R.id.tv_pickup_time;
            TextView tvPickupTime = rootView.findViewById(id);
            if (tvPickupTime == null) {
                break missingId;
            }

            id = R.id.tv_pickup_title;
            TextView tvPickupTitle = rootView.findViewById(id);
            if (tvPickupTitle == null) {
                break missingId;
            }

            id = R.id.tv_pickup_type;
            TextView tvPickupType = rootView.findViewById(id);
            if (tvPickupType == null) {
                break missingId;
            }

            id = R.id.tv_pickup_type_placeholder;
            TextView tvPickupTypePlaceholder = rootView.findViewById(id);
            if (tvPickupTypePlaceholder == null) {
                break missingId;
            }

            id = R.id.tv_quote_note;
            TextView tvQuoteNote = rootView.findViewById(id);
            if (tvQuoteNote == null) {
                break missingId;
            }

            // Every local here has passed its null check, so none of the fields can be null.
            return new ItemCheckoutPickupBinding((ConstraintLayout) rootView, clPickupAddress,
                    groupPickupType, ivPickupIcon, ivPickupTimeArrow, ivPickupTypeArrow,
                    tvDividerTop, tvPickupAddress, tvPickupError, tvPickupTime, tvPickupTitle,
                    tvPickupType, tvPickupTypePlaceholder, tvQuoteNote);
        }
        // id still holds the value set just before the failed lookup. For example, with
        // tv_pickup_error absent, the six lookups before it succeed, the break leaves id at
        // R.id.tv_pickup_error, and the message ends in id/tv_pickup_error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
