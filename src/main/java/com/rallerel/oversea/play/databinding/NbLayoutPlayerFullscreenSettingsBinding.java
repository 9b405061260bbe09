/*
 * Holds typed references to the full-screen settings panel's download, feedback and skip rows, so
 * code can read and update those views directly. Callers either inflate the panel through the
 * inflate overloads or pass an existing root to bind; both end in bind. bind checks ten child ids
 * in a fixed order and throws on the first one absent. The container reference is not a separate
 * child but the root itself, so the root must be a ConstraintLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.CustomSlideSwitch;

import app.res.ResourceIds;

public final class NbLayoutPlayerFullscreenSettingsBinding implements ViewBinding {
  /**
   * Holds the same object as container, because bind derives both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPlayerDownload;

  @NonNull
  public final ImageView ivPlayerDownloadOrange;

  @NonNull
  public final ImageView ivPlayerFeedbackEdit;

  @NonNull
  public final ImageView ivPlayerFeedbackMark;

  @NonNull
  public final ImageView ivPlayerSkip;

  @NonNull
  public final Layer layerDownload;

  @NonNull
  public final CustomSlideSwitch switchPlayerSkip;

  @NonNull
  public final TextView tvPlayerDownload;

  @NonNull
  public final TextView tvPlayerFeedback;

  @NonNull
  public final TextView tvPlayerSkip;

  private NbLayoutPlayerFullscreenSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPlayerDownload,
      @NonNull ImageView ivPlayerDownloadOrange, @NonNull ImageView ivPlayerFeedbackEdit,
      @NonNull ImageView ivPlayerFeedbackMark, @NonNull ImageView ivPlayerSkip,
      @NonNull Layer layerDownload, @NonNull CustomSlideSwitch switchPlayerSkip,
      @NonNull TextView tvPlayerDownload, @NonNull TextView tvPlayerFeedback,
      @NonNull TextView tvPlayerSkip) {
    this.rootView = rootView;
    this.container = container;
    this.ivPlayerDownload = ivPlayerDownload;
    this.ivPlayerDownloadOrange = ivPlayerDownloadOrange;
    this.ivPlayerFeedbackEdit = ivPlayerFeedbackEdit;
    this.ivPlayerFeedbackMark = ivPlayerFeedbackMark;
    this.ivPlayerSkip = ivPlayerSkip;
    this.layerDownload = layerDownload;
    this.switchPlayerSkip = switchPlayerSkip;
    this.tvPlayerDownload = tvPlayerDownload;
    this.tvPlayerFeedback = tvPlayerFeedback;
    this.tvPlayerSkip = tvPlayerSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerFullscreenSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the panel is built without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerFullscreenSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the return value
    // the panel root. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_fullscreen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerFullscreenSettingsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the failure message after a break reports the view that
    // was actually missing.
    int id;
    missingId: {
      // container needs no id lookup, since it is the root cast to ConstraintLayout. A root of
      // another type fails here with ClassCastException before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Order matters only for reporting. If the download icon and its orange variant both exist
      // but the feedback edit icon does not, the exception names the feedback edit id and no later
      // view is examined.
      id = ResourceIds.ViewIds.iv_player_download;
      ImageView ivPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_download_orange;
      ImageView ivPlayerDownloadOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerDownloadOrange == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_feedback_edit;
      ImageView ivPlayerFeedbackEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerFeedbackEdit == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_feedback_mark;
      ImageView ivPlayerFeedbackMark = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerFeedbackMark == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_skip;
      ImageView ivPlayerSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerSkip == null) {
        break missingId;
      }

      // The Layer helper is found by id like any other child view.
      id = ResourceIds.ViewIds.layer_download;
      Layer layerDownload = ViewBindings.findChildViewById(rootView, id);
      if (layerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.switch_player_skip;
      // findChildViewById is generic, so a view of a different type under this id fails with
      // ClassCastException at this assignment rather than returning null.
      CustomSlideSwitch switchPlayerSkip = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayerSkip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_download;
      TextView tvPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_feedback;
      TextView tvPlayerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerFeedback == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_skip;
      TextView tvPlayerSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerSkip == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, so every public field of the
      // result is set.
      return new NbLayoutPlayerFullscreenSettingsBinding((ConstraintLayout) rootView, container,
          ivPlayerDownload, ivPlayerDownloadOrange, ivPlayerFeedbackEdit, ivPlayerFeedbackMark,
          ivPlayerSkip, layerDownload, switchPlayerSkip, tvPlayerDownload, tvPlayerFeedback,
          tvPlayerSkip);
    }
    // The numeric id that triggered the break is converted to its resource name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
