/*
 * Binds the HDR introduce view layout: a RelativeLayout root with two text views, btn and bubble,
 * an MgFrescoImageView background and a close ImageView. Instances come from inflate, which builds
 * the tree and optionally attaches it, or from bind on an existing tree. bind checks each child in
 * order and throws, naming the first missing one. All four fields are therefore set on any
 * returned instance.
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

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class LayoutPlayerHdrIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  private LayoutPlayerHdrIntroduceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btn, @NonNull TextView bubble, @NonNull MgFrescoImageView ivBg,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btn = btn;
    this.bubble = bubble;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerHdrIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerHdrIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflated root is returned; the parent, if present, only
    // supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_hdr_introduce_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerHdrIntroduceViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // The order is btn, bubble, ivBg, ivClose. A tree missing only ivClose passes three lookups,
    // then breaks with id set to ivClose.
    missingId: {
      id = ResourceIds.ViewIds.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivBg;
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutPlayerHdrIntroduceViewBinding((RelativeLayout) rootView, btn, bubble, ivBg,
          ivClose);
    }
    // Reached only after a break, never after the successful return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
