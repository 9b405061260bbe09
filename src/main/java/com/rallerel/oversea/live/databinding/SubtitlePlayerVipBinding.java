/*
 * Binds the subtitle_player_vip layout, a LinearLayout root with one required TextView exposed as
 * subtitle. inflate creates the tree and optionally adds it to a parent, then bind looks the
 * TextView up and returns the binding or throws naming the missing id.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class SubtitlePlayerVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  private SubtitlePlayerVipBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitlePlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitlePlayerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done separately, so the view handed to
    // bind is the inflated root.
    View root = inflater.inflate(AppResources.LayoutIds.subtitle_player_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitlePlayerVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists below the root; findChildViewById searches
      // the root's children and their descendants, not the root itself.
      if (subtitle == null) {
        break missingId;
      }

      return new SubtitlePlayerVipBinding((LinearLayout) rootView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
