/*
 * Wraps an inflated barrage feedback dialog layout and exposes its avatar, praise button, content,
 * praise count, praise tips and report button views as fields. Callers get an instance from
 * inflate, which builds the view tree from the layout resource and hands it to bind, or from bind
 * directly on an existing tree. bind looks up each child by id in a fixed order and stops at the
 * first one it cannot find. A returned instance therefore always holds all six children plus the
 * root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;

import app.res.ResourceIds;

/**
 * Holds view references only and keeps no other state, so each inflated tree needs its own
 * instance from bind.
 */
public final class LayoutPlayerDialogBarrageFeedbackOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogBarrageFeedbackIvAvatar;

  @NonNull
  public final PraiseView dialogBarrageFeedbackPvPriseBtn;

  @NonNull
  public final TextView dialogBarrageFeedbackTvContent;

  @NonNull
  public final TextView dialogBarrageFeedbackTvPriseCount;

  @NonNull
  public final TextView dialogBarrageFeedbackTvPriseTips;

  @NonNull
  public final TextView dialogBarrageFeedbackTvReportButton;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present.
   */
  private LayoutPlayerDialogBarrageFeedbackOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogBarrageFeedbackIvAvatar,
      @NonNull PraiseView dialogBarrageFeedbackPvPriseBtn,
      @NonNull TextView dialogBarrageFeedbackTvContent,
      @NonNull TextView dialogBarrageFeedbackTvPriseCount,
      @NonNull TextView dialogBarrageFeedbackTvPriseTips,
      @NonNull TextView dialogBarrageFeedbackTvReportButton) {
    this.rootView = rootView;
    this.dialogBarrageFeedbackIvAvatar = dialogBarrageFeedbackIvAvatar;
    this.dialogBarrageFeedbackPvPriseBtn = dialogBarrageFeedbackPvPriseBtn;
    this.dialogBarrageFeedbackTvContent = dialogBarrageFeedbackTvContent;
    this.dialogBarrageFeedbackTvPriseCount = dialogBarrageFeedbackTvPriseCount;
    this.dialogBarrageFeedbackTvPriseTips = dialogBarrageFeedbackTvPriseTips;
    this.dialogBarrageFeedbackTvReportButton = dialogBarrageFeedbackTvReportButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutPlayerDialogBarrageFeedbackOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerDialogBarrageFeedbackOldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so the returned View is the layout root
    // itself rather than the parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_dialog_barrage_feedback_old, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that path needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerDialogBarrageFeedbackOldBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first missing view. For
    // example, if the avatar is found but the praise button is not, the second break fires and id
    // holds the praise button's id.
    missingId: {
      id = ResourceIds.ViewIds.dialog_barrage_feedback_iv_avatar;
      ImageView dialogBarrageFeedbackIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackIvAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_pv_prise_btn;
      PraiseView dialogBarrageFeedbackPvPriseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackPvPriseBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_content;
      TextView dialogBarrageFeedbackTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_prise_count;
      TextView dialogBarrageFeedbackTvPriseCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvPriseCount == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_prise_tips;
      TextView dialogBarrageFeedbackTvPriseTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvPriseTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_report_button;
      TextView dialogBarrageFeedbackTvReportButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvReportButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutPlayerDialogBarrageFeedbackOldBinding((RelativeLayout) rootView,
          dialogBarrageFeedbackIvAvatar, dialogBarrageFeedbackPvPriseBtn,
          dialogBarrageFeedbackTvContent, dialogBarrageFeedbackTvPriseCount,
          dialogBarrageFeedbackTvPriseTips, dialogBarrageFeedbackTvReportButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
