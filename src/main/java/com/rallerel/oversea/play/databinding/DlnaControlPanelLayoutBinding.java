/*
 * Gives typed access to the views in the dlna_control_panel_layout resource. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or hand an
 * already inflated root to bind. bind looks up twenty-two child views by id in a fixed order and
 * constructs the holder only when every one was found, so each public field is non-null
 * afterwards. The references are final and set once, so one instance always points at the view
 * tree it was built from.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RemoteControlView;

import app.res.ResourceIds;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing this concrete layout.
 */
public final class DlnaControlPanelLayoutBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the given root to RelativeLayout, so a layout whose
   * root has another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is a descendant of rootView that bind found by its id. Each is
   * assigned once by the constructor.
   */
  @NonNull
  public final RelativeLayout actionBarRl;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout castStatusItem;

  @NonNull
  public final LinearLayout controlItem;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final LinearLayout definitionControl;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final LinearLayout deviceControl;

  @NonNull
  public final FrameLayout deviceSearchContainer;

  @NonNull
  public final LinearLayout episodeControl;

  @NonNull
  public final LinearLayout progressItem;

  /**
   * This is the only field with a project-specific view type. Because findChildViewById is
   * generic, a view with this id but a different class fails with ClassCastException at the
   * assignment in bind, rather than returning null.
   */
  @NonNull
  public final RemoteControlView remoteControlView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seriesTitle;

  @NonNull
  public final LinearLayout speedControl;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageView statusBgImg;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final TextView totalTime;

  /**
   * Private so that bind is the only way in, which guarantees that each argument was checked for
   * null first.
   */
  private DlnaControlPanelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarRl, @NonNull FrameLayout adContainer, @NonNull ImageView back,
      @NonNull LinearLayout castStatusItem, @NonNull LinearLayout controlItem,
      @NonNull TextView currentTime, @NonNull LinearLayout definitionControl,
      @NonNull TextView definitionText, @NonNull LinearLayout deviceControl,
      @NonNull FrameLayout deviceSearchContainer, @NonNull LinearLayout episodeControl,
      @NonNull LinearLayout progressItem, @NonNull RemoteControlView remoteControlView,
      @NonNull SeekBar seekBar, @NonNull TextView seriesTitle, @NonNull LinearLayout speedControl,
      @NonNull TextView speedText, @NonNull ImageView statusBgImg, @NonNull ImageView statusImg,
      @NonNull TextView statusText, @NonNull ImageView stop, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.actionBarRl = actionBarRl;
    this.adContainer = adContainer;
    this.back = back;
    this.castStatusItem = castStatusItem;
    this.controlItem = controlItem;
    this.currentTime = currentTime;
    this.definitionControl = definitionControl;
    this.definitionText = definitionText;
    this.deviceControl = deviceControl;
    this.deviceSearchContainer = deviceSearchContainer;
    this.episodeControl = episodeControl;
    this.progressItem = progressItem;
    this.remoteControlView = remoteControlView;
    this.seekBar = seekBar;
    this.seriesTitle = seriesTitle;
    this.speedControl = speedControl;
    this.speedText = speedText;
    this.statusBgImg = statusBgImg;
    this.statusImg = statusImg;
    this.statusText = statusText;
    this.stop = stop;
    this.totalTime = totalTime;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from one and stays detached, so the caller
   * must add it to a view tree itself.
   */
  @NonNull
  public static DlnaControlPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlnaControlPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing true
    // here would make inflate return the parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(ResourceIds.LayoutIds.dlna_control_panel_layout, parent, false);
    // Attachment is done by hand after inflation, so a true flag needs a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlnaControlPanelLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if action_bar_rl and ad_container are found but back is not, the remaining
    // nineteen lookups are skipped and the message names back's id. Only the first missing view is
    // reported, even if several are absent.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. A change to the layout
      // means keeping this list, the fields and the constructor in step.
      id = ResourceIds.ViewIds.action_bar_rl;
      RelativeLayout actionBarRl = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cast_status_item;
      LinearLayout castStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (castStatusItem == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.control_item;
      LinearLayout controlItem = ViewBindings.findChildViewById(rootView, id);
      if (controlItem == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.definition_control;
      LinearLayout definitionControl = ViewBindings.findChildViewById(rootView, id);
      if (definitionControl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.definition_text;
      TextView definitionText = ViewBindings.findChildViewById(rootView, id);
      if (definitionText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.device_control;
      LinearLayout deviceControl = ViewBindings.findChildViewById(rootView, id);
      if (deviceControl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.device_search_container;
      FrameLayout deviceSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.episode_control;
      LinearLayout episodeControl = ViewBindings.findChildViewById(rootView, id);
      if (episodeControl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progress_item;
      LinearLayout progressItem = ViewBindings.findChildViewById(rootView, id);
      if (progressItem == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.remote_control_view;
      RemoteControlView remoteControlView = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.series_title;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.speed_control;
      LinearLayout speedControl = ViewBindings.findChildViewById(rootView, id);
      if (speedControl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.status_bg_img;
      ImageView statusBgImg = ViewBindings.findChildViewById(rootView, id);
      if (statusBgImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.stop;
      ImageView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new DlnaControlPanelLayoutBinding((RelativeLayout) rootView, actionBarRl, adContainer,
          back, castStatusItem, controlItem, currentTime, definitionControl, definitionText,
          deviceControl, deviceSearchContainer, episodeControl, progressItem, remoteControlView,
          seekBar, seriesTitle, speedControl, speedText, statusBgImg, statusImg, statusText, stop,
          totalTime);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // half-bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
