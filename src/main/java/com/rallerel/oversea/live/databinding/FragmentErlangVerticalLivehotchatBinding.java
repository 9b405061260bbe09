/*
 * Holds typed references to the views of the fragment_erlang_vertical_livehotchat layout and
 * builds them in one pass: inflate creates the view tree and hands its root to bind, which finds
 * each required child by id and passes them to the private constructor. The child under
 * layout_hotchat_inputview is not stored as a plain view but wrapped in its own
 * LayoutErlangLiveroomHotchatInputviewBinding, so its inner views are reached through that nested
 * object. bind throws as soon as a required id is absent, so a returned binding has all eleven
 * public references set.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.dynamic.ErlangLiveDynamicLayout;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveThemeView;
import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import resources.AppResources;

public final class FragmentErlangVerticalLivehotchatBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgVerticalBarrage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgShare;

  /**
   * Holds a nested binding, built by that class's bind from the view found under the
   * layout_hotchat_inputview id, rather than a View.
   */
  @NonNull
  public final LayoutErlangLiveroomHotchatInputviewBinding layoutHotchatInputview;

  @NonNull
  public final ErlangLikeLayout likeAnimView;

  @NonNull
  public final FrameLayout liveBarrageLayout;

  @NonNull
  public final ErlangLiveDynamicLayout liveDynamic;

  @NonNull
  public final ErlangLiveThemeView liveTheme;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final FrameLayout verticalBigGiftContainer;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private FragmentErlangVerticalLivehotchatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgVerticalBarrage, @NonNull LinearLayout bottomContainer,
      @NonNull ImageView imgLike, @NonNull ImageView imgShare,
      @NonNull LayoutErlangLiveroomHotchatInputviewBinding layoutHotchatInputview,
      @NonNull ErlangLikeLayout likeAnimView, @NonNull FrameLayout liveBarrageLayout,
      @NonNull ErlangLiveDynamicLayout liveDynamic, @NonNull ErlangLiveThemeView liveTheme,
      @NonNull RelativeLayout rlRoot, @NonNull FrameLayout verticalBigGiftContainer) {
    this.rootView = rootView;
    this.bgVerticalBarrage = bgVerticalBarrage;
    this.bottomContainer = bottomContainer;
    this.imgLike = imgLike;
    this.imgShare = imgShare;
    this.layoutHotchatInputview = layoutHotchatInputview;
    this.likeAnimView = likeAnimView;
    this.liveBarrageLayout = liveBarrageLayout;
    this.liveDynamic = liveDynamic;
    this.liveTheme = liveTheme;
    this.rlRoot = rlRoot;
    this.verticalBigGiftContainer = verticalBigGiftContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErlangVerticalLivehotchatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangVerticalLivehotchatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_vertical_livehotchat, parent, false);
    // parent must be non-null whenever attachToRoot is true, because addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root containing every required id; another root type fails the casts
   * below with ClassCastException.
   */
  @NonNull
  public static FragmentErlangVerticalLivehotchatBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // Checked in this order, so the first absent id is the one reported; with both
      // bg_vertical_barrage and img_share missing, the message names bg_vertical_barrage.
      id = AppResources.ViewIds.bg_vertical_barrage;
      ImageView bgVerticalBarrage = ViewBindings.findChildViewById(rootView, id);
      if (bgVerticalBarrage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_hotchat_inputview;
      // Looked up as a plain View because only the nested binding cares about its type; this null
      // check covers the included view itself being absent.
      View layoutHotchatInputview = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotchatInputview == null) {
        break missingId;
      }
      // Resolving the included layout's own children is left to its binding class, and that
      // happens before the remaining lookups below run.
      LayoutErlangLiveroomHotchatInputviewBinding binding_layoutHotchatInputview = LayoutErlangLiveroomHotchatInputviewBinding.bind(layoutHotchatInputview);

      id = AppResources.ViewIds.like_anim_view;
      ErlangLikeLayout likeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.live_barrage_layout;
      FrameLayout liveBarrageLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveBarrageLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.live_dynamic;
      ErlangLiveDynamicLayout liveDynamic = ViewBindings.findChildViewById(rootView, id);
      if (liveDynamic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.live_theme;
      ErlangLiveThemeView liveTheme = ViewBindings.findChildViewById(rootView, id);
      if (liveTheme == null) {
        break missingId;
      }

      // The root itself is used as rlRoot without any lookup, so it cannot trigger the
      // missing-view path.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = AppResources.ViewIds.vertical_big_gift_container;
      FrameLayout verticalBigGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalBigGiftContainer == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so all constructor arguments are non-null.
      return new FragmentErlangVerticalLivehotchatBinding((RelativeLayout) rootView,
          bgVerticalBarrage, bottomContainer, imgLike, imgShare, binding_layoutHotchatInputview,
          likeAnimView, liveBarrageLayout, liveDynamic, liveTheme, rlRoot, verticalBigGiftContainer);
    }
    // getResourceName gives the id's full package:type/entry name so the message identifies which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
