/*
 * Binds the VIP recommend layout. inflate builds the tree from its layout resource and passes the
 * root to bind. bind resolves two image views and two text views under that root and stores them
 * in final fields next to the root. Each lookup must succeed before the next one runs. The first
 * failure stops binding with an exception that names that view's resource.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerVipRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvDisplayTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments are copied straight into the fields. Two ImageView and two TextView parameters
   * sit side by side, so their order must match the call in bind.
   */
  private LayoutPlayerVipRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivVoice,
      @NonNull TextView tvDisplayTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFullscreen = ivFullscreen;
    this.ivVoice = ivVoice;
    this.tvDisplayTime = tvDisplayTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerVipRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerVipRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, which bind needs. The manual
    // addView then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_vip_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerVipRecommendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      // For a root that is not a ViewGroup, findChildViewById returns null at once, so the error
      // names iv_fullscreen, the first id checked.
      id = ResourceIds.ViewIds.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_display_time;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
        break missingId;
      }

      // The tv_title id constant is also used by another layout here. The search is scoped under
      // rootView, so only this tree is searched.
      id = ResourceIds.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new LayoutPlayerVipRecommendBinding((RelativeLayout) rootView, ivFullscreen, ivVoice,
          tvDisplayTime, tvTitle);
    }
    // id still holds the lookup that returned null when the break was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
