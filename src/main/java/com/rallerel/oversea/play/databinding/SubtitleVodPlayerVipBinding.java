/*
 * Binds one inflated subtitle_vod_player_vip layout: a LinearLayout root and one TextView found by
 * the id subtitle. Calls flow from either inflate overload into bind. bind constructs the binding
 * only once the text view has been located and throws a NullPointerException naming the id
 * otherwise.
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

public final class SubtitleVodPlayerVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and public; bind guarantees it is non-null before the constructor runs.
   */
  @NonNull
  public final TextView subtitle;

  private SubtitleVodPlayerVipBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleVodPlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleVodPlayerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent without attaching. The explicit addView then
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.subtitle_vod_player_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleVodPlayerVipBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor to the error path, with id still set to subtitle.
    missingId: {
      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // ClassCastException results if the root is of any type other than LinearLayout.
      return new SubtitleVodPlayerVipBinding((LinearLayout) rootView, subtitle);
    }
    // Formats the id as its full resource name so the failure message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
