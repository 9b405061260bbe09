/*
 * Binds the VIP view layout. inflate builds it from the layout resource and hands the root to
 * bind. bind looks up four descendants in turn and stores them in final fields beside the root.
 * Binding is all or nothing. The first view that is not found stops it with an exception naming
 * that view's resource, and no instance is created.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class LayoutPlayerVipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as MgFrescoImageView, so the view found under ivBg must be of that class.
   */
  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final LinearLayout llContinueJustlook;

  @NonNull
  public final LinearLayout llVipContainer;

  @NonNull
  public final TextView tvContinueJustlook;

  private LayoutPlayerVipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrescoImageView ivBg, @NonNull LinearLayout llContinueJustlook,
      @NonNull LinearLayout llVipContainer, @NonNull TextView tvContinueJustlook) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llContinueJustlook = llContinueJustlook;
    this.llVipContainer = llVipContainer;
    this.tvContinueJustlook = tvContinueJustlook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself rather than parent, and
    // that root is what bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_vip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerVipViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // The order of the lookups fixes which id is reported. For example, if llContinueJustlook and
    // tvContinueJustlook are both missing, only llContinueJustlook is named.
    missingId: {
      id = ResourceIds.ViewIds.ivBg;
      // findChildViewById is generic, so a view of another class with this id fails as
      // ClassCastException at this assignment rather than as a missing view.
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llContinueJustlook;
      LinearLayout llContinueJustlook = ViewBindings.findChildViewById(rootView, id);
      if (llContinueJustlook == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llVipContainer;
      LinearLayout llVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvContinueJustlook;
      TextView tvContinueJustlook = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueJustlook == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws.
      return new LayoutPlayerVipViewBinding((RelativeLayout) rootView, ivBg, llContinueJustlook,
          llVipContainer, tvContinueJustlook);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
