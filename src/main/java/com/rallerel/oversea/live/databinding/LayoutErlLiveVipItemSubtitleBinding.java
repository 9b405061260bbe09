/*
 * Binds the subtitle item layout to its one text view, subtitle, under a LinearLayout root.
 * inflate creates the tree and hands it to bind. bind can also be used by itself on a root that
 * was inflated elsewhere, and it throws when no view with the subtitle id is found beneath that
 * root.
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

public final class LayoutErlLiveVipItemSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  private LayoutErlLiveVipItemSubtitleBinding(@NonNull LinearLayout rootView,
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
  public static LayoutErlLiveVipItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply layout params for that container to the root;
    // attaching is left to the check below.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sole lookup: success returns a binding, failure breaks with id set to subtitle.
      id = AppResources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast fails with
      // ClassCastException.
      return new LayoutErlLiveVipItemSubtitleBinding((LinearLayout) rootView, subtitle);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
