/*
 * Binds a layout whose root is a single LinearLayout. The public llLiveRoomLandBarrageContainer
 * field and getRoot both return that same root object. Both inflate overloads end in bind. bind
 * only checks for null and casts, so it never searches for child views and cannot fail with a
 * missing-view error.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.AppResources;

public final class LayoutErlangLiveroomHotchatInputviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLiveRoomLandBarrageContainer;

  private LayoutErlangLiveroomHotchatInputviewDialogBinding(@NonNull LinearLayout rootView,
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
  public static LayoutErlangLiveroomHotchatInputviewDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not resolved against any
    // container, and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlangLiveroomHotchatInputviewDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_liveroom_hotchat_inputview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlangLiveroomHotchatInputviewDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field aliases the root, so a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout llLiveRoomLandBarrageContainer = (LinearLayout) rootView;

    return new LayoutErlangLiveroomHotchatInputviewDialogBinding((LinearLayout) rootView,
        llLiveRoomLandBarrageContainer);
  }
}
