/*
 * Exposes the views of a landscape control layout, a RelativeLayout root with sixteen required
 * child views, as final typed fields. inflate builds the tree and delegates to bind, which can
 * also wrap a root inflated elsewhere. bind checks the views one by one in declaration order and
 * constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;

import app.res.ResourceIds;

/**
 * The private constructor means instances come from bind or inflate only, each with a full set of
 * non-null views.
 */
public final class LayoutLayerControlBottomLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barrageInputLandscape;

  @NonNull
  public final TextView barrageNumLandscape;

  @NonNull
  public final ImageView barrageSwitchLandscape;

  /**
   * The view with id cl_control_landscape_bottom must be a ConstraintLayout or a subclass, because
   * bind assigns it to this type.
   */
  @NonNull
  public final ConstraintLayout clControlLandscapeBottom;

  /**
   * The view with id cl_seek_landscape must be a RelativeLayout or a subclass, because bind
   * assigns it to this type.
   */
  @NonNull
  public final RelativeLayout clSeekLandscape;

  @NonNull
  public final ImageView ivPlayerLockLandscape;

  @NonNull
  public final ImageView ivPlayerNextLandscape;

  /**
   * PlayIconAnimView and PlayerSeekBar come from other packages; bind holds these two fields to
   * those classes, so the layout must declare them or subclasses.
   */
  @NonNull
  public final PlayIconAnimView ivPlayerPlayLandscape;

  @NonNull
  public final PlayerSeekBar seekBarPlayerLandscape;

  @NonNull
  public final TextView tvPlayerDefinitionLandscape;

  @NonNull
  public final TextView tvPlayerDurationLandscape;

  @NonNull
  public final TextView tvPlayerEpisodeLandscape;

  @NonNull
  public final TextView tvPlayerPositionLandscape;

  @NonNull
  public final TextView tvPlayerSpeedLandscape;

  /**
   * Typed as plain View, so any view class with this id satisfies bind, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View viewPlayerDefinitionLandscape;

  @NonNull
  public final View viewPlayerEpisodeLandscape;

  /**
   * Stores its arguments without checking them, relying on bind having rejected every null before
   * the call.
   */
  private LayoutLayerControlBottomLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView barrageInputLandscape, @NonNull TextView barrageNumLandscape,
      @NonNull ImageView barrageSwitchLandscape,
      @NonNull ConstraintLayout clControlLandscapeBottom,
      @NonNull RelativeLayout clSeekLandscape, @NonNull ImageView ivPlayerLockLandscape,
      @NonNull ImageView ivPlayerNextLandscape,
      @NonNull PlayIconAnimView ivPlayerPlayLandscape,
      @NonNull PlayerSeekBar seekBarPlayerLandscape,
      @NonNull TextView tvPlayerDefinitionLandscape, @NonNull TextView tvPlayerDurationLandscape,
      @NonNull TextView tvPlayerEpisodeLandscape, @NonNull TextView tvPlayerPositionLandscape,
      @NonNull TextView tvPlayerSpeedLandscape, @NonNull View viewPlayerDefinitionLandscape,
      @NonNull View viewPlayerEpisodeLandscape) {
    this.rootView = rootView;
    this.barrageInputLandscape = barrageInputLandscape;
    this.barrageNumLandscape = barrageNumLandscape;
    this.barrageSwitchLandscape = barrageSwitchLandscape;
    this.clControlLandscapeBottom = clControlLandscapeBottom;
    this.clSeekLandscape = clSeekLandscape;
    this.ivPlayerLockLandscape = ivPlayerLockLandscape;
    this.ivPlayerNextLandscape = ivPlayerNextLandscape;
    this.ivPlayerPlayLandscape = ivPlayerPlayLandscape;
    this.seekBarPlayerLandscape = seekBarPlayerLandscape;
    this.tvPlayerDefinitionLandscape = tvPlayerDefinitionLandscape;
    this.tvPlayerDurationLandscape = tvPlayerDurationLandscape;
    this.tvPlayerEpisodeLandscape = tvPlayerEpisodeLandscape;
    this.tvPlayerPositionLandscape = tvPlayerPositionLandscape;
    this.tvPlayerSpeedLandscape = tvPlayerSpeedLandscape;
    this.viewPlayerDefinitionLandscape = viewPlayerDefinitionLandscape;
    this.viewPlayerEpisodeLandscape = viewPlayerEpisodeLandscape;
  }

  /**
   * Returns the root as a RelativeLayout, so callers need no cast to reach that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the layout's root element are dropped, and
   * the caller attaches getRoot() itself.
   */
  @NonNull
  public static LayoutLayerControlBottomLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayerControlBottomLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only shapes layout params until the explicit
    // addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_layer_control_bottom_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only below rootView, never at rootView itself, and returns null-free results or throws
   * on the first view that is not found.
   */
  @NonNull
  public static LayoutLayerControlBottomLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every break lands after this block with id still set to the lookup that failed, which is how
    // the exception names the right view.
    missingId: {
      id = ResourceIds.ViewIds.barrage_input_landscape;
      TextView barrageInputLandscape = ViewBindings.findChildViewById(rootView, id);
      if (barrageInputLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_num_landscape;
      TextView barrageNumLandscape = ViewBindings.findChildViewById(rootView, id);
      if (barrageNumLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_switch_landscape;
      ImageView barrageSwitchLandscape = ViewBindings.findChildViewById(rootView, id);
      if (barrageSwitchLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cl_control_landscape_bottom;
      ConstraintLayout clControlLandscapeBottom = ViewBindings.findChildViewById(rootView, id);
      if (clControlLandscapeBottom == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cl_seek_landscape;
      RelativeLayout clSeekLandscape = ViewBindings.findChildViewById(rootView, id);
      if (clSeekLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_lock_landscape;
      ImageView ivPlayerLockLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLockLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_next_landscape;
      // Order matters for the message. For example, if both this view and
      // seek_bar_player_landscape are missing, the exception names iv_player_next_landscape
      // because it is checked first.
      ImageView ivPlayerNextLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerNextLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_play_landscape;
      PlayIconAnimView ivPlayerPlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerPlayLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_bar_player_landscape;
      PlayerSeekBar seekBarPlayerLandscape = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayerLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_definition_landscape;
      TextView tvPlayerDefinitionLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerDefinitionLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_duration_landscape;
      TextView tvPlayerDurationLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerDurationLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_episode_landscape;
      TextView tvPlayerEpisodeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerEpisodeLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_position_landscape;
      TextView tvPlayerPositionLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPositionLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_speed_landscape;
      TextView tvPlayerSpeedLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerSpeedLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_player_definition_landscape;
      View viewPlayerDefinitionLandscape = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerDefinitionLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_player_episode_landscape;
      View viewPlayerEpisodeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerEpisodeLandscape == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their views; the cast of rootView can still
      // fail if the root element is not a RelativeLayout.
      return new LayoutLayerControlBottomLandscapeBinding((RelativeLayout) rootView,
          barrageInputLandscape, barrageNumLandscape, barrageSwitchLandscape,
          clControlLandscapeBottom, clSeekLandscape, ivPlayerLockLandscape, ivPlayerNextLandscape,
          ivPlayerPlayLandscape, seekBarPlayerLandscape, tvPlayerDefinitionLandscape,
          tvPlayerDurationLandscape, tvPlayerEpisodeLandscape, tvPlayerPositionLandscape,
          tvPlayerSpeedLandscape, viewPlayerDefinitionLandscape, viewPlayerEpisodeLandscape);
    }
    // getResourceName maps the failing id to its package:type/entry name, or throws
    // Resources.NotFoundException if these resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
