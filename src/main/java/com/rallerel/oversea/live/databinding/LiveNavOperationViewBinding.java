/*
 * Binds a layout whose root is a LiveOperationView to typed references for its image views,
 * containers, text views, plain View children and a LiveComponentView. inflate creates the view
 * tree and passes it to bind. bind resolves each descendant by id in a fixed order and returns
 * only when every one exists. One child is an included layout: bind wraps it in
 * LayoutLiveroomLandBottomBinding, so callers reach its views through that binding rather than
 * through a plain view. Any missing id aborts with a NullPointerException naming the first one not
 * found.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.oversea.live.scene.player.layer.LiveOperationView;
import com.rallerel.oversea.live.scene.widget.LiveComponentView;

import resources.AppResources;

public final class LiveNavOperationViewBinding implements ViewBinding {
  @NonNull
  private final LiveOperationView rootView;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final GlideCircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLiveDlna;

  @NonNull
  public final ImageView ivLiveLock;

  @NonNull
  public final ImageView ivLivePlay;

  @NonNull
  public final ImageView ivLiveShield;

  /**
   * Holds a binding, not a view: the included layout's views are reached through its fields, and
   * its root through getRoot.
   */
  @NonNull
  public final LayoutLiveroomLandBottomBinding layoutHotchatInputview;

  @NonNull
  public final LiveComponentView llComponent;

  @NonNull
  public final LinearLayout llLiveInfocontainer;

  @NonNull
  public final LinearLayout llOwnerInfo;

  @NonNull
  public final TextView name;

  /**
   * Typed as TextView; a view with this id but of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView rlCamera;

  @NonNull
  public final RelativeLayout rlLiveBottomContainer;

  @NonNull
  public final RelativeLayout rlLiveTopContainer;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvDlnaDefinition;

  @NonNull
  public final TextView tvLiveOnlinenum;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LiveNavOperationViewBinding(@NonNull LiveOperationView rootView,
      @NonNull ImageView fullScreen, @NonNull GlideCircleImageView ivAvatar,
      @NonNull ImageView ivLiveDlna, @NonNull ImageView ivLiveLock, @NonNull ImageView ivLivePlay,
      @NonNull ImageView ivLiveShield, @NonNull LayoutLiveroomLandBottomBinding layoutHotchatInputview,
      @NonNull LiveComponentView llComponent, @NonNull LinearLayout llLiveInfocontainer,
      @NonNull LinearLayout llOwnerInfo, @NonNull TextView name, @NonNull TextView rlCamera,
      @NonNull RelativeLayout rlLiveBottomContainer, @NonNull RelativeLayout rlLiveTopContainer,
      @NonNull TextView tvDefinition, @NonNull TextView tvDlnaDefinition,
      @NonNull TextView tvLiveOnlinenum, @NonNull View viewBottomBg, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.fullScreen = fullScreen;
    this.ivAvatar = ivAvatar;
    this.ivLiveDlna = ivLiveDlna;
    this.ivLiveLock = ivLiveLock;
    this.ivLivePlay = ivLivePlay;
    this.ivLiveShield = ivLiveShield;
    this.layoutHotchatInputview = layoutHotchatInputview;
    this.llComponent = llComponent;
    this.llLiveInfocontainer = llLiveInfocontainer;
    this.llOwnerInfo = llOwnerInfo;
    this.name = name;
    this.rlCamera = rlCamera;
    this.rlLiveBottomContainer = rlLiveBottomContainer;
    this.rlLiveTopContainer = rlLiveTopContainer;
    this.tvDefinition = tvDefinition;
    this.tvDlnaDefinition = tvDlnaDefinition;
    this.tvLiveOnlinenum = tvLiveOnlinenum;
    this.viewBottomBg = viewBottomBg;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public LiveOperationView getRoot() {
    // Returns the same object that was passed to bind and cast there.
    return rootView;
  }

  @NonNull
  public static LiveNavOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNavOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LiveOperationView root that bind casts.
    // With attachToParent true, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.live_nav_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on results of inflate. The view
   * must be a LiveOperationView containing all nineteen required descendants.
   */
  @NonNull
  public static LiveNavOperationViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in this order and stop at the first missing id, so fixing one reported id can
      // reveal another one further down.
      id = AppResources.ViewIds.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivAvatar;
      GlideCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_live_dlna;
      ImageView ivLiveDlna = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveDlna == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_live_lock;
      ImageView ivLiveLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveLock == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_live_play;
      ImageView ivLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_live_shield;
      ImageView ivLiveShield = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShield == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_hotchat_inputview;
      // Looked up as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View layoutHotchatInputview = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotchatInputview == null) {
        break missingId;
      }
      // The nested binding is built right here, so any failure from it surfaces before
      // ll_component and the later ids are checked.
      LayoutLiveroomLandBottomBinding binding_layoutHotchatInputview = LayoutLiveroomLandBottomBinding.bind(layoutHotchatInputview);

      id = AppResources.ViewIds.ll_component;
      LiveComponentView llComponent = ViewBindings.findChildViewById(rootView, id);
      if (llComponent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_live_infocontainer;
      LinearLayout llLiveInfocontainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveInfocontainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_owner_info;
      LinearLayout llOwnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlCamera;
      // findChildViewById infers TextView from this assignment; a view with this id but of another
      // class throws ClassCastException here rather than leaving the block.
      TextView rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_live_bottom_container;
      RelativeLayout rlLiveBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveBottomContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_live_top_container;
      RelativeLayout rlLiveTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveTopContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDefinition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_dlna_definition;
      TextView tvDlnaDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDlnaDefinition == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_live_onlinenum;
      TextView tvLiveOnlinenum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOnlinenum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_bottom_bg;
      // Any View subclass satisfies this lookup, so only the view's presence is verified.
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root is cast to LiveOperationView only after all descendants are found; a layout with
      // another root class throws ClassCastException at this point.
      return new LiveNavOperationViewBinding((LiveOperationView) rootView, fullScreen, ivAvatar,
          ivLiveDlna, ivLiveLock, ivLivePlay, ivLiveShield, binding_layoutHotchatInputview,
          llComponent, llLiveInfocontainer, llOwnerInfo, name, rlCamera, rlLiveBottomContainer,
          rlLiveTopContainer, tvDefinition, tvDlnaDefinition, tvLiveOnlinenum, viewBottomBg,
          viewTopBg);
    }
    // Example: if iv_live_lock is absent, full_screen through iv_live_dlna pass and id holds
    // iv_live_lock, so its resource name in package:id/iv_live_lock form is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
