/*
 * Holds typed references to the HDR introduction view's button, bubble text, background image and
 * close icon. Callers either inflate that layout through the inflate overloads or pass an existing
 * root to bind; both reach bind. bind requires all four children and a RelativeLayout root, and
 * throws otherwise.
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

public final class NbLayoutPlayerHdrIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  private NbLayoutPlayerHdrIntroduceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btn, @NonNull TextView bubble, @NonNull ImageView ivBg,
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
  public static NbLayoutPlayerHdrIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so it has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerHdrIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and attaching is done by the addView
    // below. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_hdr_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerHdrIntroduceViewBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      // The four children are checked in a fixed order and the first absent one ends the block. A
      // layout with btn but no bubble reports the bubble id.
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
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new NbLayoutPlayerHdrIntroduceViewBinding((RelativeLayout) rootView, btn, bubble, ivBg,
          ivClose);
    }
    // The missing numeric id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
