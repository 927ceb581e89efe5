/*
 * Gives typed access to seven views of the activity_language layout under a ConstraintLayout root:
 * a MotionLayout, a FrameLayout, an ImageView and four text views. Construction follows one path.
 * An inflate overload inflates the layout without attaching it, attaches it by hand when asked,
 * and calls bind. bind looks the views up by id and either builds the instance or throws for the
 * first id it could not find.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMotionLaunch;

  @NonNull
  public final ImageView ivSplashScreen;

  @NonNull
  public final MotionLayout motionLaunch;

  @NonNull
  public final TextView tvLanguageEn;

  @NonNull
  public final TextView tvLanguageHans;

  @NonNull
  public final TextView tvLanguageHk;

  @NonNull
  public final TextView tvSectionLanguage;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMotionLaunch, @NonNull ImageView ivSplashScreen,
      @NonNull MotionLayout motionLaunch, @NonNull TextView tvLanguageEn,
      @NonNull TextView tvLanguageHans, @NonNull TextView tvLanguageHk,
      @NonNull TextView tvSectionLanguage) {
    this.rootView = rootView;
    this.flMotionLaunch = flMotionLaunch;
    this.ivSplashScreen = ivSplashScreen;
    this.motionLaunch = motionLaunch;
    this.tvLanguageEn = tvLanguageEn;
    this.tvLanguageHans = tvLanguageHans;
    this.tvLanguageHk = tvLanguageHk;
    this.tvSectionLanguage = tvSectionLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    // Requires a non-null parent when true; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order, and findViewById searches the whole subtree including the root.
    // If tv_language_hk is absent, the four lookups before it succeed and the block breaks with id
    // set to R.id.tv_language_hk. tv_section_language is then never looked up.
    missingId: {
      id = R.id.fl_motion_launch;
      FrameLayout flMotionLaunch = rootView.findViewById(id);
      if (flMotionLaunch == null) {
        break missingId;
      }

      id = R.id.iv_splash_screen;
      ImageView ivSplashScreen = rootView.findViewById(id);
      if (ivSplashScreen == null) {
        break missingId;
      }

      id = R.id.motion_launch;
      MotionLayout motionLaunch = rootView.findViewById(id);
      if (motionLaunch == null) {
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

      id = R.id.tv_section_language;
      TextView tvSectionLanguage = rootView.findViewById(id);
      if (tvSectionLanguage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing a view of another type to bind throws
      // ClassCastException here, after all seven lookups succeed.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, flMotionLaunch, ivSplashScreen,
          motionLaunch, tvLanguageEn, tvLanguageHans, tvLanguageHk, tvSectionLanguage);
    }
    // Turns the failing numeric id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
