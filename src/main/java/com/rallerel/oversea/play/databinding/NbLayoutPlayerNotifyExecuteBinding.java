/*
 * Holds typed references to the notify-execute banner's inner layout and tip text so callers can
 * show messages in it. Callers either inflate the banner through the inflate overloads or pass an
 * existing root to bind; both end in bind. bind looks up the two children in order, throws with
 * the missing id's name when one is absent, and casts the root to RelativeLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbLayoutPlayerNotifyExecuteBinding implements ViewBinding {
  /**
   * rootView is the outer RelativeLayout, while rlNotifyLayout is a separate child found by id
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNotifyLayout;

  @NonNull
  public final TextView tvNotifyTips;

  private NbLayoutPlayerNotifyExecuteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNotifyLayout, @NonNull TextView tvNotifyTips) {
    this.rootView = rootView;
    this.rlNotifyLayout = rlNotifyLayout;
    this.tvNotifyTips = tvNotifyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerNotifyExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the banner has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerNotifyExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only via addView below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_notify_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerNotifyExecuteBinding bind(@NonNull View rootView) {
    // Tracks the id in progress so the exception after a break names the missing view.
    int id;
    missingId: {
      // If rlNotifyLayout is missing, its id is reported and tvNotifyTips is never looked up.
      id = ResourceIds.ViewIds.rlNotifyLayout;
      RelativeLayout rlNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvNotifyTips;
      TextView tvNotifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new NbLayoutPlayerNotifyExecuteBinding((RelativeLayout) rootView, rlNotifyLayout,
          tvNotifyTips);
    }
    // Converts the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
