/*
 * Binds a LinearLayout root holding a single TextView named link. inflate builds the tree and bind
 * looks the text view up by id. With only one lookup, bind reports a missing view inline instead
 * of using a labeled block.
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

public final class LinkPlayerVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView link;

  private LinkPlayerVipBinding(@NonNull LinearLayout rootView, @NonNull TextView link) {
    this.rootView = rootView;
    this.link = link;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkPlayerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is deferred. The root is added only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.link_player_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkPlayerVipBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.link;
    TextView link = ViewBindings.findChildViewById(rootView, id);
    // The exception names the link resource, the only id that can be missing here.
    if (link == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LinkPlayerVipBinding((LinearLayout) rootView, link);
  }
}
