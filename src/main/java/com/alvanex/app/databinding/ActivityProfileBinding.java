/*
 * Gives typed access to the views of the activity_profile layout: a button, a frame container, two
 * image views, a SmartRefreshLayout, a RecyclerView and a title. Either inflate overload builds
 * the tree and passes its root to bind. bind finds the seven views by id in a fixed order and
 * passes them to the private constructor. A missing view makes bind throw with that view's
 * resource name. The root must be a ConstraintLayout.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final FrameLayout flProfilePage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; the typed lookup requires the
   * view at lay_profile_refresh to be this class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout layProfileRefresh;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all seven views already confirmed non-null.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull FrameLayout flProfilePage, @NonNull ImageView ivBack, @NonNull ImageView ivSetting,
      @NonNull SmartRefreshLayout layProfileRefresh, @NonNull RecyclerView rvProfile,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.flProfilePage = flProfilePage;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.layProfileRefresh = layProfileRefresh;
    this.rvProfile = rvProfile;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no container layout params and stays detached until the caller adds
   * it.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which is the view bind must
    // search and cast.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a bind failure leaves it added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id for the
    // message below.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.fl_profile_page;
      FrameLayout flProfilePage = rootView.findViewById(id);
      if (flProfilePage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lay_profile_refresh;
      // A view at lay_profile_refresh of another class throws ClassCastException at this
      // assignment instead of being reported as missing.
      SmartRefreshLayout layProfileRefresh = rootView.findViewById(id);
      if (layProfileRefresh == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = rootView.findViewById(id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to ConstraintLayout and throws
      // ClassCastException if it is another type.
      return new ActivityProfileBinding((ConstraintLayout) rootView, btnLogin, flProfilePage, ivBack,
          ivSetting, layProfileRefresh, rvProfile, tvTitle);
    }
    // getResourceName gives package:type/entry text; only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
