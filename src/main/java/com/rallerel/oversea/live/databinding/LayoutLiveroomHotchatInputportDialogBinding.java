/*
 * Gives typed access to a dialog layout whose only tracked view is its LinearLayout root. That
 * root is exposed both through getRoot() and as llLiveRoomLandBarrageContainer. inflate builds the
 * tree, and bind wraps it without any child lookups, so there is no missing-id path.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import s8.AppResources;

public final class LayoutLiveroomHotchatInputportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout llLiveRoomLandBarrageContainer;

  private LayoutLiveroomHotchatInputportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLiveRoomLandBarrageContainer) {
    this.rootView = rootView;
    this.llLiveRoomLandBarrageContainer = llLiveRoomLandBarrageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveroomHotchatInputportDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveroomHotchatInputportDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root is returned. Attaching it needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.layout_liveroom_hotchat_inputport_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveroomHotchatInputportDialogBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this is the only check bind makes before the cast. A null
    // root gives a NullPointerException with the message "rootView". A root that is not a
    // LinearLayout gives a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llLiveRoomLandBarrageContainer = (LinearLayout) rootView;

    return new LayoutLiveroomHotchatInputportDialogBinding((LinearLayout) rootView,
        llLiveRoomLandBarrageContainer);
  }
}
