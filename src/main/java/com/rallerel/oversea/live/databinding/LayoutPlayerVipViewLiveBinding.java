/*
 * Binds the live player's VIP panel: a background image, two linear containers and a text view
 * under a RelativeLayout root. inflate builds the tree and delegates to bind. bind requires all
 * four children to be present before it constructs the binding, so a caller never receives a
 * binding with a null field.
 */
package com.rallerel.oversea.live.databinding;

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

import resources.AppResources;

public final class LayoutPlayerVipViewLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final LinearLayout llContinueJustlook;

  @NonNull
  public final LinearLayout llVipContainer;

  @NonNull
  public final TextView tvContinueJustlook;

  private LayoutPlayerVipViewLiveBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutPlayerVipViewLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerVipViewLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. Attaching happens separately below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_player_vip_view_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerVipViewLiveBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. The checks run ivBg, llContinueJustlook, llVipContainer,
    // tvContinueJustlook, and the first null breaks out with id still set to that view's id.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivBg;
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llContinueJustlook;
      LinearLayout llContinueJustlook = ViewBindings.findChildViewById(rootView, id);
      if (llContinueJustlook == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llVipContainer;
      LinearLayout llVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvContinueJustlook;
      TextView tvContinueJustlook = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueJustlook == null) {
        break missingId;
      }

      // All four lookups succeeded. The root is cast to RelativeLayout, which throws
      // ClassCastException if the layout's root is of another type.
      return new LayoutPlayerVipViewLiveBinding((RelativeLayout) rootView, ivBg,
          llContinueJustlook, llVipContainer, tvContinueJustlook);
    }
    // Reached only via break. The exception names the resource, for example the name for
    // tvContinueJustlook when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
