/*
 * Binds the banner web layout. inflate builds R.layout.activity_banner_web and passes it to bind,
 * which finds the title text, the WebProgress bar and the WebView by id and throws naming the
 * first one missing. The constructor is private, so every instance holds all three views.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import me.jingbin.progress.WebProgress;

public final class ActivityBannerWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebProgress wpBanner;

  @NonNull
  public final WebView wvBanner;

  /**
   * Called only by bind, after all three lookups have returned non-null.
   */
  private ActivityBannerWebBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull WebProgress wpBanner, @NonNull WebView wvBanner) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.wpBanner = wpBanner;
    this.wvBanner = wvBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_banner_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerWebBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break carries the missing view's id. tv_title is checked
    // first, so it is the one named if several views are absent.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wp_banner;
      WebProgress wpBanner = rootView.findViewById(id);
      if (wpBanner == null) {
        break missingId;
      }

      id = R.id.wv_banner;
      WebView wvBanner = rootView.findViewById(id);
      if (wvBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityBannerWebBinding((ConstraintLayout) rootView, tvTitle, wpBanner, wvBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
