/*
 * Gives typed access to the views of the activity_settings layout. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up twenty-one child views one by one, in a fixed
 * order, and constructs the holder only when all of them are found. The first absent id ends the
 * lookups and is reported in a NullPointerException. Callers then read the public final fields,
 * and getRoot returns the ConstraintLayout at the top of the tree.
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

public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLanguageEn;

    @NonNull
    public final ImageView ivLanguageHans;

    @NonNull
    public final ImageView ivLanguageHk;

    @NonNull
    public final ImageView ivPeronCoin;

    @NonNull
    public final ImageView ivPersonCard;

    @NonNull
    public final ImageView ivPersonCoupon;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvLanguageEn;

    @NonNull
    public final TextView tvLanguageHans;

    @NonNull
    public final TextView tvLanguageHk;

    @NonNull
    public final TextView tvLoginLogout;

    @NonNull
    public final TextView tvPersonCard;

    @NonNull
    public final TextView tvPersonCoin;

    @NonNull
    public final TextView tvPersonCoupon;

    @NonNull
    public final TextView tvSectionAccount;

    @NonNull
    public final TextView tvSectionLanguage;

    @NonNull
    public final TextView tvSectionPerson;

    @NonNull
    public final TextView tvTestMemory;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so the only way to get an instance is through bind, which passes each argument only
     * after its null check. The root and the seven ImageViews and fourteen TextViews are each
     * stored once in final fields.
     */
    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivLanguageEn, @NonNull ImageView ivLanguageHans,
            @NonNull ImageView ivLanguageHk, @NonNull ImageView ivPeronCoin,
            @NonNull ImageView ivPersonCard, @NonNull ImageView ivPersonCoupon,
            @NonNull TextView tvFeedback, @NonNull TextView tvLanguageEn,
            @NonNull TextView tvLanguageHans, @NonNull TextView tvLanguageHk,
            @NonNull TextView tvLoginLogout, @NonNull TextView tvPersonCard,
            @NonNull TextView tvPersonCoin, @NonNull TextView tvPersonCoupon,
            @NonNull TextView tvSectionAccount, @NonNull TextView tvSectionLanguage,
            @NonNull TextView tvSectionPerson, @NonNull TextView tvTestMemory,
            @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLanguageEn = ivLanguageEn;
        this.ivLanguageHans = ivLanguageHans;
        this.ivLanguageHk = ivLanguageHk;
        this.ivPeronCoin = ivPeronCoin;
        this.ivPersonCard = ivPersonCard;
        this.ivPersonCoupon = ivPersonCoupon;
        this.tvFeedback = tvFeedback;
        this.tvLanguageEn = tvLanguageEn;
        this.tvLanguageHans = tvLanguageHans;
        this.tvLanguageHk = tvLanguageHk;
        this.tvLoginLogout = tvLoginLogout;
        this.tvPersonCard = tvPersonCard;
        this.tvPersonCoin = tvPersonCoin;
        this.tvPersonCoupon = tvPersonCoupon;
        this.tvSectionAccount = tvSectionAccount;
        this.tvSectionLanguage = tvSectionLanguage;
        this.tvSectionPerson = tvSectionPerson;
        this.tvTestMemory = tvTestMemory;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout on every call; nothing here creates or replaces it
        // after construction.
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created with no container layout params
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's root instead of parent; parent, when
        // given, is used for layout params only until the explicit addView below.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here on the addView call, before any
            // view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // The order of checks decides which id is reported when several are missing. If both
        // iv_back and tv_version are absent, iv_back is named, because it is checked first and
        // tv_version last; no view after a miss is looked up.
        missingId: {
            id = R.id.iv_back;
            // findViewById searches rootView and all its descendants, so a matching id anywhere in
            // the tree satisfies the check. The result is typed by the variable it is assigned to,
            // so a view of another class with this id throws ClassCastException here.
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // The three language ImageViews are checked before their TextView counterparts further
            // down, so a layout missing both reports the ImageView id.
            id = R.id.iv_language_en;
            ImageView ivLanguageEn = rootView.findViewById(id);
            if (ivLanguageEn == null) {
                break missingId;
            }

            id = R.id.iv_language_hans;
            ImageView ivLanguageHans = rootView.findViewById(id);
            if (ivLanguageHans == null) {
                break missingId;
            }

            id = R.id.iv_language_hk;
            ImageView ivLanguageHk = rootView.findViewById(id);
            if (ivLanguageHk == null) {
                break missingId;
            }

            // The three person ImageViews are likewise checked well ahead of tv_person_card,
            // tv_person_coin and tv_person_coupon.
            id = R.id.iv_peron_coin;
            ImageView ivPeronCoin = rootView.findViewById(id);
            if (ivPeronCoin == null) {
                break missingId;
            }

            id = R.id.iv_person_card;
            ImageView ivPersonCard = rootView.findViewById(id);
            if (ivPersonCard == null) {
                break missingId;
            }

            id = R.id.iv_person_coupon;
            ImageView ivPersonCoupon = rootView.findViewById(id);
            if (ivPersonCoupon == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = rootView.findViewById(id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_language_en;
            TextView tvLanguageEn = rootView.findViewById(id);
            if (tvLanguageEn == null) {
                break missingId;
            }

            id = R.id.tv_language_hans;
            TextView tvLanguageHans = rootView.findViewById(id);
            if (tvLanguageHans == null) {
                break missingId;
            }

            id = R.id.tv_language_hk;
            TextView tvLanguageHk = rootView.findViewById(id);
            if (tvLanguageHk == null) {
                break missingId;
            }

            id = R.id.tv_login_logout;
            TextView tvLoginLogout = rootView.findViewById(id);
            if (tvLoginLogout == null) {
                break missingId;
            }

            id = R.id.tv_person_card;
            TextView tvPersonCard = rootView.findViewById(id);
            if (tvPersonCard == null) {
                break missingId;
            }

            id = R.id.tv_person_coin;
            TextView tvPersonCoin = rootView.findViewById(id);
            if (tvPersonCoin == null) {
                break missingId;
            }

            id = R.id.tv_person_coupon;
            TextView tvPersonCoupon = rootView.findViewById(id);
            if (tvPersonCoupon == null) {
                break missingId;
            }

            id = R.id.tv_section_account;
            TextView tvSectionAccount = rootView.findViewById(id);
            if (tvSectionAccount == null) {
                break missingId;
            }

            id = R.id.tv_section_language;
            TextView tvSectionLanguage = rootView.findViewById(id);
            if (tvSectionLanguage == null) {
                break missingId;
            }

            id = R.id.tv_section_person;
            TextView tvSectionPerson = rootView.findViewById(id);
            if (tvSectionPerson == null) {
                break missingId;
            }

            // tv_test_memory is required like every other view here; a layout without it makes
            // bind throw rather than leave the field unset.
            id = R.id.tv_test_memory;
            TextView tvTestMemory = rootView.findViewById(id);
            if (tvTestMemory == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout; another root type throws
            // ClassCastException even when all twenty-one lookups succeed.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, ivBack, ivLanguageEn,
                    ivLanguageHans, ivLanguageHk, ivPeronCoin, ivPersonCard, ivPersonCoupon,
                    tvFeedback, tvLanguageEn, tvLanguageHans, tvLanguageHk, tvLoginLogout,
                    tvPersonCard, tvPersonCoin, tvPersonCoupon, tvSectionAccount, tvSectionLanguage,
                    tvSectionPerson, tvTestMemory, tvTitle, tvVersion);
        }
        // For a missing tv_version, the message is the fixed prefix followed by a name of the form
        // package:id/tv_version.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind and both inflate overloads never hand back
        // a holder with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
