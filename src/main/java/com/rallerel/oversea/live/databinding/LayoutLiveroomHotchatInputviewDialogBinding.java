/*
 * Gives typed access to a dialog layout in which only the LinearLayout root is tracked. bind
 * checks the root for null and casts it. It stores the same object as both rootView and
 * llLiveRoomLandBarrageContainer, and makes no child lookups. inflate builds the tree and then
 * delegates to bind.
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

public final class LayoutLiveroomHotchatInputviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout llLiveRoomLandBarrageContainer;

  private LayoutLiveroomHotchatInputviewDialogBinding(@NonNull LinearLayout rootView,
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
  public static LayoutLiveroomHotchatInputviewDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveroomHotchatInputviewDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root view is returned. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_liveroom_hotchat_inputview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveroomHotchatInputviewDialogBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message "rootView". After that, only the cast can fail, with
    // a ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llLiveRoomLandBarrageContainer = (LinearLayout) rootView;

    return new LayoutLiveroomHotchatInputviewDialogBinding((LinearLayout) rootView,
        llLiveRoomLandBarrageContainer);
  }
}
