/*
 * Binds the reminder layer layout, whose root is a ConstraintLayout, to five typed child fields: a
 * loading indicator, two text views, a container and a background view. Both inflate overloads end
 * in bind, which finds each child by id in order. It then either returns a complete instance or
 * throws an exception naming the first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.LoadingView;

import app.res.ResourceIds;

public final class LayoutPlayerLayerRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout llJustLook;

  @NonNull
  public final LoadingView loadingPlayerRemind;

  @NonNull
  public final TextView tvJustLookBut;

  @NonNull
  public final TextView tvJustLookRemind;

  @NonNull
  public final View viewJustLookBg;

  private LayoutPlayerLayerRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llJustLook, @NonNull LoadingView loadingPlayerRemind,
      @NonNull TextView tvJustLookBut, @NonNull TextView tvJustLookRemind,
      @NonNull View viewJustLookBg) {
    this.rootView = rootView;
    this.llJustLook = llJustLook;
    this.loadingPlayerRemind = loadingPlayerRemind;
    this.tvJustLookBut = tvJustLookBut;
    this.tvJustLookRemind = tvJustLookRemind;
    this.viewJustLookBg = viewJustLookBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerLayerRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerLayerRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off in inflate so that the returned view is the layout's root; attaching
    // happens by hand just below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_layer_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerLayerRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several ids here are camel-case resource names while loading_player_remind is snake-case;
      // bind uses each one exactly as ResourceIds declares it.
      id = ResourceIds.ViewIds.llJustLook;
      RelativeLayout llJustLook = ViewBindings.findChildViewById(rootView, id);
      if (llJustLook == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loading_player_remind;
      LoadingView loadingPlayerRemind = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlayerRemind == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvJustLookBut;
      TextView tvJustLookBut = ViewBindings.findChildViewById(rootView, id);
      if (tvJustLookBut == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvJustLookRemind;
      TextView tvJustLookRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvJustLookRemind == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.viewJustLookBg;
      View viewJustLookBg = ViewBindings.findChildViewById(rootView, id);
      if (viewJustLookBg == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another class, even though all five children were found.
      return new LayoutPlayerLayerRemindBinding((ConstraintLayout) rootView, llJustLook,
          loadingPlayerRemind, tvJustLookBut, tvJustLookRemind, viewJustLookBg);
    }
    // id still holds the last id tried, which is the missing one, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
