/*
 * Inflates the btn_player_vip_single layout and binds its RelativeLayout root and three TextViews:
 * btn, bubble and tips. Each inflate overload passes through bind, which looks up the three views
 * in that order and calls the private constructor only when all of them are present. A missing
 * view stops the build with a NullPointerException that names the view's id.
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

import resources.AppResources;

public final class BtnPlayerVipSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView tips;

  private BtnPlayerVipSingleBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull TextView bubble, @NonNull TextView tips) {
    this.rootView = rootView;
    this.btn = btn;
    this.bubble = bubble;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnPlayerVipSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnPlayerVipSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so passing true requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.btn_player_vip_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnPlayerVipSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; otherwise the cast throws.
      return new BtnPlayerVipSingleBinding((RelativeLayout) rootView, btn, bubble, tips);
    }
    // For example, if btn and bubble are found but tips is absent, id still holds the tips id, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
