/*
 * Binds the activity_support_chat layout's views to typed final fields, so an activity can reach
 * the chat frame, back icon, toolbar, title and web view without doing its own lookups. Both
 * inflate overloads end in bind, which searches the root for each child ID in a fixed order and
 * stops at the first one that is absent. An instance exists only when all five lookups succeed, so
 * every public field holds a non-null view from the tree that getRoot returns.
 */
package com.alvanex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.alvanex.app.R;

public final class ActivitySupportChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameChat;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar tlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvChat;

  private ActivitySupportChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameChat, @NonNull ImageView ivBack, @NonNull Toolbar tlTitle,
      @NonNull TextView tvTitle, @NonNull WebView wvChat) {
    this.rootView = rootView;
    this.frameChat = frameChat;
    this.ivBack = ivBack;
    this.tlTitle = tlTitle;
    this.tvTitle = tvTitle;
    this.wvChat = wvChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent. The parent only supplies layout params, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_support_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportChatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // A failed lookup leaves this block through break. If iv_back and wv_chat are both absent, the
    // message names only iv_back, because it is looked up first.
    missingId: {
      id = R.id.frame_chat;
      FrameLayout frameChat = rootView.findViewById(id);
      if (frameChat == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tl_title;
      Toolbar tlTitle = rootView.findViewById(id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_chat;
      WebView wvChat = rootView.findViewById(id);
      if (wvChat == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivitySupportChatBinding((LinearLayout) rootView, frameChat, ivBack, tlTitle,
          tvTitle, wvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
