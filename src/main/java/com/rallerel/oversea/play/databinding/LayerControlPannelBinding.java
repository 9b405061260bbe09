/*
 * Wraps the player control layer: inflate builds R.layout.layer_control_pannel and passes the new
 * root to bind. bind looks up thirteen child views in a fixed order, casts the RelativeLayout
 * root, and hands everything to the private constructor. If any lookup fails, it throws an
 * exception that names the first missing ID instead. The root is stored twice, as the private
 * rootView returned by getRoot and as the public layoutControl, so both fields hold the same
 * object. No field is reassigned after construction.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBLandBottomControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBLandTopControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBLeftControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBPortraitBottomControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBPortraitTopControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBRightControlPanel;
import com.rallerel.oversea.lansaza.widget.NBPlayerTrapezoidSeekBar;

import res.R;

public final class LayerControlPannelBinding implements ViewBinding {
  /**
   * Same object as layoutControl; it stays private and is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adSeekContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivFreeIcon;

  @NonNull
  public final NBLandBottomControlPanel landBottomControlPanel;

  @NonNull
  public final NBLandTopControlPanel landTopControlPanel;

  /**
   * Not a child view but the root itself, cast in bind, so it aliases rootView.
   */
  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final NBLeftControlPanel leftControlPanel;

  @NonNull
  public final RelativeLayout meetMatchContainer;

  @NonNull
  public final View playerControllerTopShader;

  @NonNull
  public final NBPortraitBottomControlPanel portraitBottomControlPanel;

  @NonNull
  public final NBPortraitTopControlPanel portraitTopControlPanel;

  @NonNull
  public final NBRightControlPanel rightControlPanel;

  @NonNull
  public final FrameLayout seekPreviewContainer;

  @NonNull
  public final NBPlayerTrapezoidSeekBar trapezoidSeekbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a constructed
   * binding is null.
   */
  private LayerControlPannelBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adSeekContainer, @NonNull ImageView back, @NonNull ImageView ivFreeIcon,
      @NonNull NBLandBottomControlPanel landBottomControlPanel,
      @NonNull NBLandTopControlPanel landTopControlPanel,
      @NonNull RelativeLayout layoutControl, @NonNull NBLeftControlPanel leftControlPanel,
      @NonNull RelativeLayout meetMatchContainer, @NonNull View playerControllerTopShader,
      @NonNull NBPortraitBottomControlPanel portraitBottomControlPanel,
      @NonNull NBPortraitTopControlPanel portraitTopControlPanel,
      @NonNull NBRightControlPanel rightControlPanel, @NonNull FrameLayout seekPreviewContainer,
      @NonNull NBPlayerTrapezoidSeekBar trapezoidSeekbar) {
    this.rootView = rootView;
    this.adSeekContainer = adSeekContainer;
    this.back = back;
    this.ivFreeIcon = ivFreeIcon;
    this.landBottomControlPanel = landBottomControlPanel;
    this.landTopControlPanel = landTopControlPanel;
    this.layoutControl = layoutControl;
    this.leftControlPanel = leftControlPanel;
    this.meetMatchContainer = meetMatchContainer;
    this.playerControllerTopShader = playerControllerTopShader;
    this.portraitBottomControlPanel = portraitBottomControlPanel;
    this.portraitTopControlPanel = portraitTopControlPanel;
    this.rightControlPanel = rightControlPanel;
    this.seekPreviewContainer = seekPreviewContainer;
    this.trapezoidSeekbar = trapezoidSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the layout root's layout_*
   * attributes, so the caller must supply params when adding the view.
   */
  @NonNull
  public static LayerControlPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerControlPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that suit
    // parent without adding the view. Attaching is done by hand below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.layer_control_pannel, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerControlPannelBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // searched, and the code after the block turns that ID into the error. The block is left
    // normally only through the final return.
    missingId: {
      id = R.id.ad_seek_container;
      FrameLayout adSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSeekContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivFreeIcon;
      ImageView ivFreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeIcon == null) {
        break missingId;
      }

      id = R.id.land_bottom_control_panel;
      NBLandBottomControlPanel landBottomControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControlPanel == null) {
        break missingId;
      }

      id = R.id.land_top_control_panel;
      NBLandTopControlPanel landTopControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (landTopControlPanel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no missing-ID check applies. A root that is not a
      // RelativeLayout fails here with a ClassCastException, after the first five children are
      // found.
      RelativeLayout layoutControl = (RelativeLayout) rootView;

      id = R.id.left_control_panel;
      NBLeftControlPanel leftControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftControlPanel == null) {
        break missingId;
      }

      id = R.id.meet_match_container;
      RelativeLayout meetMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetMatchContainer == null) {
        break missingId;
      }

      id = R.id.player_controller_top_shader;
      View playerControllerTopShader = ViewBindings.findChildViewById(rootView, id);
      if (playerControllerTopShader == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_control_panel;
      NBPortraitBottomControlPanel portraitBottomControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomControlPanel == null) {
        break missingId;
      }

      id = R.id.portrait_top_control_panel;
      NBPortraitTopControlPanel portraitTopControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (portraitTopControlPanel == null) {
        break missingId;
      }

      id = R.id.right_control_panel;
      NBRightControlPanel rightControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightControlPanel == null) {
        break missingId;
      }

      id = R.id.seek_preview_container;
      FrameLayout seekPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekPreviewContainer == null) {
        break missingId;
      }

      id = R.id.trapezoid_seekbar;
      NBPlayerTrapezoidSeekBar trapezoidSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (trapezoidSeekbar == null) {
        break missingId;
      }

      // rootView is cast from the same object as layoutControl, which is why the two fields alias.
      return new LayerControlPannelBinding((RelativeLayout) rootView, adSeekContainer, back,
          ivFreeIcon, landBottomControlPanel, landTopControlPanel, layoutControl,
          leftControlPanel, meetMatchContainer, playerControllerTopShader,
          portraitBottomControlPanel, portraitTopControlPanel, rightControlPanel,
          seekPreviewContainer, trapezoidSeekbar);
    }
    // getResourceName gives the "package:id/name" form. For example, if left_control_panel is
    // absent but the five views before it exist, id holds R.id.left_control_panel and the message
    // ends in ":id/left_control_panel". If both back and trapezoid_seekbar are absent, only back
    // is reported, because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
