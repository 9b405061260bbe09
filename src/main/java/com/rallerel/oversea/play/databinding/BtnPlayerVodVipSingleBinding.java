/*
 * Gives typed access to four children under a RelativeLayout root: a button text, a bubble text, a
 * tips text, and a LinearLayout that holds the button. The two inflate methods load
 * btn_player_vod_vip_single and pass the root to bind, and bind can also wrap a view built
 * elsewhere. bind looks up the children by id one by one. It builds the holder only if every
 * lookup succeeds, and otherwise it throws a NullPointerException naming the first missing id.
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

import app.res.ResourceIds;

public final class BtnPlayerVodVipSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tips;

  private BtnPlayerVodVipSingleBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull TextView bubble, @NonNull LinearLayout llBtn, @NonNull TextView tips) {
    this.rootView = rootView;
    this.btn = btn;
    this.bubble = bubble;
    this.llBtn = llBtn;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnPlayerVodVipSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnPlayerVodVipSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. When attachToParent is true, the root is added on
    // the next line, so the parent must not be null then.
    View root = inflater.inflate(ResourceIds.LayoutIds.btn_player_vod_vip_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnPlayerVodVipSingleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups go btn, bubble, llBtn, tips. If btn and llBtn are both absent, the message names
      // btn.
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

      id = ResourceIds.ViewIds.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all four lookups but then fails this cast with
      // a ClassCastException.
      return new BtnPlayerVodVipSingleBinding((RelativeLayout) rootView, btn, bubble, llBtn, tips);
    }
    // Only reached through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
