/*
 * Binds the player control layer layout to typed fields so callers can reach each child without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called on a root view
 * that already exists. bind looks up each required child by id in a fixed order and wraps two
 * included layouts in their own binding objects. It then either returns a fully populated instance
 * or throws an exception naming the first id it could not find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.download.DisallowTouchLayout;
import com.rallerel.oversea.play.vod.views.DoubleTapSeekView;
import com.rallerel.oversea.play.vod.views.SlideToggleView;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;

import app.res.ResourceIds;

/**
 * Every public field is final and non-null once construction succeeds, so callers can read any of
 * them without null checks; the object holds no other state.
 */
public final class LayoutPlayerLayerControlBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adSeekContainer;

  @NonNull
  public final ConstraintLayout clControllerView;

  /**
   * Layer is a ConstraintLayout helper that refers to other views in the same ConstraintLayout by
   * id rather than containing them, so transforms and visibility set on it carry over to the views
   * it references.
   */
  @NonNull
  public final Layer expandCaption;

  @NonNull
  public final DisallowTouchLayout flControlFragmentContainer;

  @NonNull
  public final ImageView ivPlayerBack;

  @NonNull
  public final ImageView ivPlayerDlna;

  @NonNull
  public final ImageView ivPlayerTvMore;

  @NonNull
  public final RelativeLayout layerControlViewExpectBack;

  @NonNull
  public final Layer layerTopRightOperation;

  @NonNull
  public final PlayerSeekBar seekBarPlayerFullScreen;

  @NonNull
  public final TextView tvPlayerCaption;

  @NonNull
  public final TextView tvPlayerTitle;

  /**
   * This is a nested binding rather than a view: the included layout's children are reached
   * through it, and its root is reached through its getRoot.
   */
  @NonNull
  public final LayoutLayerControlBottomLandscapeBinding viewControlLandscape;

  @NonNull
  public final LayoutLayerControlBottomPortraitBinding viewControlPortrait;

  @NonNull
  public final DoubleTapSeekView viewDoubleTapSeek;

  @NonNull
  public final View viewLockBgBottom;

  @NonNull
  public final Layer viewShowBg;

  @NonNull
  public final View viewShowBgBottom;

  @NonNull
  public final View viewShowBgTop;

  @NonNull
  public final SlideToggleView viewSlideUnlock;

  @NonNull
  public final View viewTopGuide;

  /**
   * Private, so bind is the only way to build an instance, and by the time it is called every
   * argument has been checked non-null.
   */
  private LayoutPlayerLayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adSeekContainer, @NonNull ConstraintLayout clControllerView,
      @NonNull Layer expandCaption, @NonNull DisallowTouchLayout flControlFragmentContainer,
      @NonNull ImageView ivPlayerBack, @NonNull ImageView ivPlayerDlna,
      @NonNull ImageView ivPlayerTvMore, @NonNull RelativeLayout layerControlViewExpectBack,
      @NonNull Layer layerTopRightOperation, @NonNull PlayerSeekBar seekBarPlayerFullScreen,
      @NonNull TextView tvPlayerCaption, @NonNull TextView tvPlayerTitle,
      @NonNull LayoutLayerControlBottomLandscapeBinding viewControlLandscape,
      @NonNull LayoutLayerControlBottomPortraitBinding viewControlPortrait,
      @NonNull DoubleTapSeekView viewDoubleTapSeek, @NonNull View viewLockBgBottom,
      @NonNull Layer viewShowBg, @NonNull View viewShowBgBottom, @NonNull View viewShowBgTop,
      @NonNull SlideToggleView viewSlideUnlock, @NonNull View viewTopGuide) {
    this.rootView = rootView;
    this.adSeekContainer = adSeekContainer;
    this.clControllerView = clControllerView;
    this.expandCaption = expandCaption;
    this.flControlFragmentContainer = flControlFragmentContainer;
    this.ivPlayerBack = ivPlayerBack;
    this.ivPlayerDlna = ivPlayerDlna;
    this.ivPlayerTvMore = ivPlayerTvMore;
    this.layerControlViewExpectBack = layerControlViewExpectBack;
    this.layerTopRightOperation = layerTopRightOperation;
    this.seekBarPlayerFullScreen = seekBarPlayerFullScreen;
    this.tvPlayerCaption = tvPlayerCaption;
    this.tvPlayerTitle = tvPlayerTitle;
    this.viewControlLandscape = viewControlLandscape;
    this.viewControlPortrait = viewControlPortrait;
    this.viewDoubleTapSeek = viewDoubleTapSeek;
    this.viewLockBgBottom = viewLockBgBottom;
    this.viewShowBg = viewShowBg;
    this.viewShowBgBottom = viewShowBgBottom;
    this.viewShowBgTop = viewShowBgTop;
    this.viewSlideUnlock = viewSlideUnlock;
    this.viewTopGuide = viewTopGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerLayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is left
    // detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerLayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, because inflating with
    // attachment on returns the parent rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_layer_control, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerLayerControlBinding bind(@NonNull View rootView) {
    // Holds the id being checked at each step, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; the method returns
    // normally only after all twenty-one children are found in turn.
    missingId: {
      id = ResourceIds.ViewIds.ad_seek_container;
      // findChildViewById searches only the children of rootView, so an id set on rootView itself
      // would not be found; the lookup order here decides which id the error reports when several
      // are absent.
      FrameLayout adSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSeekContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cl_controller_view;
      ConstraintLayout clControllerView = ViewBindings.findChildViewById(rootView, id);
      if (clControllerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.expand_caption;
      Layer expandCaption = ViewBindings.findChildViewById(rootView, id);
      if (expandCaption == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_control_fragment_container;
      DisallowTouchLayout flControlFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flControlFragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_back;
      ImageView ivPlayerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_dlna;
      ImageView ivPlayerDlna = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerDlna == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_tv_more;
      ImageView ivPlayerTvMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerTvMore == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layer_control_view_expect_back;
      RelativeLayout layerControlViewExpectBack = ViewBindings.findChildViewById(rootView, id);
      if (layerControlViewExpectBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layer_top_right_operation;
      Layer layerTopRightOperation = ViewBindings.findChildViewById(rootView, id);
      if (layerTopRightOperation == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_bar_player_full_screen;
      PlayerSeekBar seekBarPlayerFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayerFullScreen == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_caption;
      TextView tvPlayerCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCaption == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_title;
      TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_control_landscape;
      // The included layout's root is looked up as a plain View because its own binding, not this
      // class, knows its type and children.
      View viewControlLandscape = ViewBindings.findChildViewById(rootView, id);
      if (viewControlLandscape == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming an id inside the included
      // landscape layout, which skips the rest of this method.
      LayoutLayerControlBottomLandscapeBinding binding_viewControlLandscape = LayoutLayerControlBottomLandscapeBinding.bind(viewControlLandscape);

      id = ResourceIds.ViewIds.view_control_portrait;
      View viewControlPortrait = ViewBindings.findChildViewById(rootView, id);
      if (viewControlPortrait == null) {
        break missingId;
      }
      // Same pattern as the landscape include; both includes must exist, and a failure inside the
      // portrait layout's bind surfaces from that bind rather than from the throw below.
      LayoutLayerControlBottomPortraitBinding binding_viewControlPortrait = LayoutLayerControlBottomPortraitBinding.bind(viewControlPortrait);

      id = ResourceIds.ViewIds.view_double_tap_seek;
      DoubleTapSeekView viewDoubleTapSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewDoubleTapSeek == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_lock_bg_bottom;
      View viewLockBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLockBgBottom == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_show_bg;
      Layer viewShowBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShowBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_show_bg_bottom;
      View viewShowBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewShowBgBottom == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_show_bg_top;
      View viewShowBgTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShowBgTop == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_slide_unlock;
      SlideToggleView viewSlideUnlock = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideUnlock == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_top_guide;
      View viewTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGuide == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another class throws
      // ClassCastException here, after all children were found.
      return new LayoutPlayerLayerControlBinding((ConstraintLayout) rootView, adSeekContainer,
          clControllerView, expandCaption, flControlFragmentContainer, ivPlayerBack, ivPlayerDlna,
          ivPlayerTvMore, layerControlViewExpectBack, layerTopRightOperation,
          seekBarPlayerFullScreen, tvPlayerCaption, tvPlayerTitle, binding_viewControlLandscape,
          binding_viewControlPortrait, viewDoubleTapSeek, viewLockBgBottom, viewShowBg,
          viewShowBgBottom, viewShowBgTop, viewSlideUnlock, viewTopGuide);
    }
    // getResourceName turns the numeric id into its full package:type/name form; for example, if
    // cl_controller_view is absent, the adSeekContainer found before it is dropped and the message
    // names cl_controller_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this should expect NullPointerException, not an inflation exception; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
