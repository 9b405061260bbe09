/*
 * Binds a layout with a RelativeLayout root holding a Fresco-backed image, a ProgressWheel and a
 * TextView. inflate creates the tree and passes it to bind. bind resolves the three descendants by
 * id and returns only once all are present; otherwise it throws with the missing id's resource
 * name.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.ProgressWheel;

import resources.AppResources;

public final class LiveLayoutPlayerLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgFrescoImageView ivLoadingLogo;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final TextView tvLoadingText;

  private LiveLayoutPlayerLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrescoImageView ivLoadingLogo, @NonNull ProgressWheel progressWheel,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.ivLoadingLogo = ivLoadingLogo;
    this.progressWheel = progressWheel;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutPlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutPlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout root even when a parent is
    // supplied. Attaching is done by addView instead, which needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.live_layout_player_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutPlayerLoadingViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivLoadingLogo;
      MgFrescoImageView ivLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLogo == null) {
        break missingId;
      }

      // Resolved second; if both this view and tvLoadingText are missing, only progress_wheel
      // appears in the error.
      id = AppResources.ViewIds.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a RelativeLayout or
      // this throws ClassCastException.
      return new LiveLayoutPlayerLoadingViewBinding((RelativeLayout) rootView, ivLoadingLogo,
          progressWheel, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
