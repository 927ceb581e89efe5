/*
 * Gives typed access to the activity_splash layout. bind finds one ImageView by id and uses the
 * root FrameLayout itself as the second view, so only the image can be reported missing. Both
 * inflate overloads build the tree and then delegate to bind.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSplashScreen;

    @NonNull
    public final FrameLayout motionLaunch;

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplashScreen,
            @NonNull FrameLayout motionLaunch) {
        this.rootView = rootView;
        this.ivSplashScreen = ivSplashScreen;
        this.motionLaunch = motionLaunch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the FrameLayout root; parent, if given, is
        // added to only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_splash_screen;
            ImageView ivSplashScreen = rootView.findViewById(id);
            if (ivSplashScreen == null) {
                break missingId;
            }

            // No lookup happens here: motionLaunch is the root itself, so it and getRoot refer to
            // the same FrameLayout and it cannot be missing.
            FrameLayout motionLaunch = (FrameLayout) rootView;

            // Both casts require the root to be a FrameLayout; any other type throws
            // ClassCastException before the holder exists.
            return new ActivitySplashBinding((FrameLayout) rootView, ivSplashScreen, motionLaunch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
