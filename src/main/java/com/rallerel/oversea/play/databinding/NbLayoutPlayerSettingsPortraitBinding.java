/*
 * Inflates the portrait settings layout and exposes its ConstraintLayout root plus eleven required
 * descendants: a bottom ConstraintLayout, five ImageViews, a Layer helper, a CustomSlideSwitch and
 * three TextViews. Both inflate overloads end in bind, which checks the children one at a time in
 * declaration order. bind builds the binding only after every lookup succeeds, so no public field
 * is ever null. The first absent child stops binding with a NullPointerException that names its
 * id, and later children are never searched.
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

public final class NbLayoutPlayerSettingsPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomOperation;

  /**
   * Holds the root view itself, so container and getRoot() return the same ConstraintLayout. bind
   * casts it instead of looking it up, so it can never trigger the missing-id error.
   */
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

  /**
   * A ConstraintLayout helper that groups other views; it is found by id like the other children
   * and must be present.
   */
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

  /**
   * Private, so instances come only from bind, which passes in views it has already located and
   * checked for null.
   */
  private NbLayoutPlayerSettingsPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomOperation, @NonNull ConstraintLayout container,
      @NonNull ImageView ivPlayerDownload, @NonNull ImageView ivPlayerDownloadOrange,
      @NonNull ImageView ivPlayerFeedbackEdit, @NonNull ImageView ivPlayerFeedbackMark,
      @NonNull ImageView ivPlayerSkip, @NonNull Layer layerDownload,
      @NonNull CustomSlideSwitch switchPlayerSkip, @NonNull TextView tvPlayerDownload,
      @NonNull TextView tvPlayerFeedback, @NonNull TextView tvPlayerSkip) {
    this.rootView = rootView;
    this.clBottomOperation = clBottomOperation;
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

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static NbLayoutPlayerSettingsPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerSettingsPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when asked for, it happens through addView below,
    // and then bind runs on the inflated root. parent must be non-null whenever attachToParent is
    // true, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_settings_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerSettingsPortraitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this block leaves id
    // on the absent child. For example, if switch_player_skip is missing, the message ends with
    // that view's resource name, not any earlier id.
    missingId: {
      id = ResourceIds.ViewIds.cl_bottom_operation;
      ConstraintLayout clBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOperation == null) {
        break missingId;
      }

      // No lookup here, because the root doubles as container; the cast needs the layout root to
      // be a ConstraintLayout or it throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = ResourceIds.ViewIds.layer_download;
      Layer layerDownload = ViewBindings.findChildViewById(rootView, id);
      if (layerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.switch_player_skip;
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

      // Reached only when all eleven lookups have succeeded; the root is cast again for the
      // private rootView field.
      return new NbLayoutPlayerSettingsPortraitBinding((ConstraintLayout) rootView,
          clBottomOperation, container, ivPlayerDownload, ivPlayerDownloadOrange,
          ivPlayerFeedbackEdit, ivPlayerFeedbackMark, ivPlayerSkip, layerDownload,
          switchPlayerSkip, tvPlayerDownload, tvPlayerFeedback, tvPlayerSkip);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
