/*
 * Binds the call pop-up layout, a FrameLayout root holding an avatar ImageView, a LinearLayout and
 * a TextView. The inflate overloads create the view tree and hand its root to bind. bind looks the
 * three children up in declaration order and stops at the first one that is absent. Only when all
 * three are present does it build the holder, whose fields are final and set once.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutMeetCallPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCallMsgAvatar;

  @NonNull
  public final LinearLayout llCallMsg;

  @NonNull
  public final TextView tvCallMsg;

  private LayoutMeetCallPopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCallMsgAvatar, @NonNull LinearLayout llCallMsg,
      @NonNull TextView tvCallMsg) {
    this.rootView = rootView;
    this.ivCallMsgAvatar = ivCallMsgAvatar;
    this.llCallMsg = llCallMsg;
    this.tvCallMsg = tvCallMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetCallPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetCallPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind needs. A given parent only
    // shapes layout params, and attaching happens on the next lines instead.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_meet_call_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetCallPopBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.iv_call_msg_avatar;
      ImageView ivCallMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCallMsgAvatar == null) {
        break missingId;
      }

      // Example: the avatar is found but ll_call_msg is missing. id now holds ll_call_msg's id,
      // the break skips the return, and the exception names that view, not the avatar.
      id = ResourceIds.ViewIds.ll_call_msg;
      LinearLayout llCallMsg = ViewBindings.findChildViewById(rootView, id);
      if (llCallMsg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_call_msg;
      TextView tvCallMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMsg == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, otherwise this throws ClassCastException.
      return new LayoutMeetCallPopBinding((FrameLayout) rootView, ivCallMsgAvatar, llCallMsg,
          tvCallMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
