/*
 * Binds one inflated txt_vod_player_vip layout: a LinearLayout root holding one TextView with the
 * id title. The inflate overloads create the tree and call bind. bind builds the binding only
 * after the title view is found, so callers never receive one with a missing reference.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class TxtVodPlayerVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final; set once from the view bind located.
   */
  @NonNull
  public final TextView title;

  private TxtVodPlayerVipBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxtVodPlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxtVodPlayerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's own root. Attaching is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.txt_vod_player_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxtVodPlayerVipBinding bind(@NonNull View rootView) {
    int id;
    // If title is not found, control leaves the block with id still holding title's id.
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new TxtVodPlayerVipBinding((LinearLayout) rootView, title);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
