/*
 * Gives typed access to the guide layout: a RelativeLayout root holding one required button.
 * inflate builds the tree and calls bind. bind finds btHotChatGuideButton beneath the root and
 * wraps both. If the button is absent, bind throws a NullPointerException whose message holds the
 * resource name.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import s8.AppResources;

public final class LayoutLiveroomGuideHotchatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btHotChatGuideButton;

  private LayoutLiveroomGuideHotchatBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btHotChatGuideButton) {
    this.rootView = rootView;
    this.btHotChatGuideButton = btHotChatGuideButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveroomGuideHotchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveroomGuideHotchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root view is returned. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_liveroom_guide_hotchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveroomGuideHotchatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when the root is not a ViewGroup. In that case the
      // missing-id path is taken as well.
      id = AppResources.id.btHotChatGuideButton;
      Button btHotChatGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (btHotChatGuideButton == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout throws a ClassCastException here.
      return new LayoutLiveroomGuideHotchatBinding((RelativeLayout) rootView,
          btHotChatGuideButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
