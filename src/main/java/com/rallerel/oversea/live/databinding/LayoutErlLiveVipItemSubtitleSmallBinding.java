/*
 * Binds the small subtitle layout to a single text view, subtitle, under a LinearLayout root. It
 * shares the subtitle id with the full-size subtitle binding but inflates its own layout resource.
 * inflate creates the views and calls bind, which throws when subtitle is missing.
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

import res.AppResources;

public final class LayoutErlLiveVipItemSubtitleSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  private LayoutErlLiveVipItemSubtitleSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveVipItemSubtitleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemSubtitleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached; addView below attaches it
    // only when asked, and then parent cannot be null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_subtitle_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemSubtitleSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup returns null, control jumps past the return to the error path with id still
      // set.
      id = AppResources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutErlLiveVipItemSubtitleSmallBinding((LinearLayout) rootView, subtitle);
    }
    // Reached only when subtitle is absent, so the message always names the subtitle id's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
