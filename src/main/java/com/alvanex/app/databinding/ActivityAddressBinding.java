/*
 * Binds the address screen's layout. inflate creates the view tree from R.layout.activity_address
 * and hands it to bind, which looks up each required child by id and fails fast if any is absent.
 * Only bind constructs instances, so every binding holds all of its views as non-null, with
 * getRoot as the view to display.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

/**
 * Holds typed references to the views of the activity_address layout.
 */
public final class ActivityAddressBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAddressSave;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etAddressNote;

    @NonNull
    public final EditText etAddressUnit;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llAddressForm;

    @NonNull
    public final RecyclerView rvAddressHistory;

    @NonNull
    public final RecyclerView rvAddressPredictions;

    @NonNull
    public final TextView tvAddressFormName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to construct a binding is through bind, after all lookups have
     * succeeded.
     */
    private ActivityAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnAddressSave, @NonNull EditText etAddress,
            @NonNull EditText etAddressNote, @NonNull EditText etAddressUnit,
            @NonNull ImageView ivClose, @NonNull LinearLayout llAddressForm,
            @NonNull RecyclerView rvAddressHistory, @NonNull RecyclerView rvAddressPredictions,
            @NonNull TextView tvAddressFormName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAddressSave = btnAddressSave;
        this.etAddress = etAddress;
        this.etAddressNote = etAddressNote;
        this.etAddressUnit = etAddressUnit;
        this.ivClose = ivClose;
        this.llAddressForm = llAddressForm;
        this.rvAddressHistory = rvAddressHistory;
        this.rvAddressPredictions = rvAddressPredictions;
        this.tvAddressFormName = tvAddressFormName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater builds no layout params for the root. A caller that
        // later adds the root to a container must supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is wanted. Passing parent still
        // lets the inflater build the root's layout params, and the addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.activity_address, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true with a null parent throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is set before every lookup, so a break leaves it naming the missing view. Lookups
            // run in this order, so if both et_address and tv_title are absent, the error names
            // et_address.
            id = R.id.btn_address_save;
            Button btnAddressSave = rootView.findViewById(id);
            if (btnAddressSave == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = rootView.findViewById(id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_address_note;
            EditText etAddressNote = rootView.findViewById(id);
            if (etAddressNote == null) {
                break missingId;
            }

            id = R.id.et_address_unit;
            EditText etAddressUnit = rootView.findViewById(id);
            if (etAddressUnit == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_address_form;
            LinearLayout llAddressForm = rootView.findViewById(id);
            if (llAddressForm == null) {
                break missingId;
            }

            id = R.id.rv_address_history;
            RecyclerView rvAddressHistory = rootView.findViewById(id);
            if (rvAddressHistory == null) {
                break missingId;
            }

            id = R.id.rv_address_predictions;
            RecyclerView rvAddressPredictions = rootView.findViewById(id);
            if (rvAddressPredictions == null) {
                break missingId;
            }

            id = R.id.tv_address_form_name;
            TextView tvAddressFormName = rootView.findViewById(id);
            if (tvAddressFormName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast unchecked. If the layout's top element is not a ConstraintLayout,
            // this throws ClassCastException rather than the missing-view error.
            return new ActivityAddressBinding((ConstraintLayout) rootView, btnAddressSave,
                    etAddress, etAddressNote, etAddressUnit, ivClose, llAddressForm,
                    rvAddressHistory, rvAddressPredictions, tvAddressFormName, tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partially bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
