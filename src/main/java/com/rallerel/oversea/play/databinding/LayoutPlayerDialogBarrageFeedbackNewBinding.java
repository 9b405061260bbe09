/*
 * Binds a layout rooted in a RelativeLayout that holds ten required descendants: an ImageView, a
 * PraiseView, a nested RelativeLayout, a LinearLayout and six TextViews. Callers get the binding
 * either by inflating the layout resource through one of the two inflate methods or by calling
 * bind on an existing view, and both paths end in bind. bind searches for each view in a fixed
 * order. It returns a populated binding only when all ten are found, so every public field is
 * non-null once construction succeeds.
 */
package com.rallerel.oversea.play.databinding;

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

import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;

import app.res.ResourceIds;

public final class LayoutPlayerDialogBarrageFeedbackNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogBarrageFeedbackIvAvatar;

  @NonNull
  public final PraiseView dialogBarrageFeedbackPvPriseBtn;

  @NonNull
  public final RelativeLayout dialogBarrageFeedbackPvPriseRl;

  @NonNull
  public final TextView dialogBarrageFeedbackTvContent;

  @NonNull
  public final TextView dialogBarrageFeedbackTvFollowButton;

  @NonNull
  public final LinearLayout dialogBarrageFeedbackTvLl;

  @NonNull
  public final TextView dialogBarrageFeedbackTvPriseCount;

  @NonNull
  public final TextView dialogBarrageFeedbackTvPriseTips;

  @NonNull
  public final TextView dialogBarrageFeedbackTvPriseTipsBottom;

  @NonNull
  public final TextView dialogBarrageFeedbackTvReportButton;

  /**
   * Private, so instances come only from bind, which has confirmed that all ten arguments are
   * non-null before calling it.
   */
  private LayoutPlayerDialogBarrageFeedbackNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogBarrageFeedbackIvAvatar,
      @NonNull PraiseView dialogBarrageFeedbackPvPriseBtn,
      @NonNull RelativeLayout dialogBarrageFeedbackPvPriseRl,
      @NonNull TextView dialogBarrageFeedbackTvContent,
      @NonNull TextView dialogBarrageFeedbackTvFollowButton,
      @NonNull LinearLayout dialogBarrageFeedbackTvLl,
      @NonNull TextView dialogBarrageFeedbackTvPriseCount,
      @NonNull TextView dialogBarrageFeedbackTvPriseTips,
      @NonNull TextView dialogBarrageFeedbackTvPriseTipsBottom,
      @NonNull TextView dialogBarrageFeedbackTvReportButton) {
    this.rootView = rootView;
    this.dialogBarrageFeedbackIvAvatar = dialogBarrageFeedbackIvAvatar;
    this.dialogBarrageFeedbackPvPriseBtn = dialogBarrageFeedbackPvPriseBtn;
    this.dialogBarrageFeedbackPvPriseRl = dialogBarrageFeedbackPvPriseRl;
    this.dialogBarrageFeedbackTvContent = dialogBarrageFeedbackTvContent;
    this.dialogBarrageFeedbackTvFollowButton = dialogBarrageFeedbackTvFollowButton;
    this.dialogBarrageFeedbackTvLl = dialogBarrageFeedbackTvLl;
    this.dialogBarrageFeedbackTvPriseCount = dialogBarrageFeedbackTvPriseCount;
    this.dialogBarrageFeedbackTvPriseTips = dialogBarrageFeedbackTvPriseTips;
    this.dialogBarrageFeedbackTvPriseTipsBottom = dialogBarrageFeedbackTvPriseTipsBottom;
    this.dialogBarrageFeedbackTvReportButton = dialogBarrageFeedbackTvReportButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerDialogBarrageFeedbackNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerDialogBarrageFeedbackNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps bind working on the
    // layout's own root. If inflate attached directly, it would return parent instead.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_dialog_barrage_feedback_new, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the nullable annotation holds only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerDialogBarrageFeedbackNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves the failing id in id. Once one
    // lookup fails, the later ones are skipped.
    missingId: {
      id = ResourceIds.ViewIds.dialog_barrage_feedback_iv_avatar;
      ImageView dialogBarrageFeedbackIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackIvAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_pv_prise_btn;
      // The lookup's result type is inferred from the assignment, so a view with this id that is
      // not a PraiseView throws ClassCastException here instead of breaking out.
      PraiseView dialogBarrageFeedbackPvPriseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackPvPriseBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_pv_prise_rl;
      // This RelativeLayout is a descendant found by id, not the RelativeLayout root, since the
      // search covers only views beneath the root.
      RelativeLayout dialogBarrageFeedbackPvPriseRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackPvPriseRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_content;
      TextView dialogBarrageFeedbackTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_follow_button;
      TextView dialogBarrageFeedbackTvFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvFollowButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_ll;
      LinearLayout dialogBarrageFeedbackTvLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvLl == null) {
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

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_prise_tips_bottom;
      TextView dialogBarrageFeedbackTvPriseTipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvPriseTipsBottom == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_barrage_feedback_tv_report_button;
      TextView dialogBarrageFeedbackTvReportButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarrageFeedbackTvReportButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. With several adjacent
      // TextView parameters, a swap would compile without a type error and leave fields pointing
      // at the wrong views.
      return new LayoutPlayerDialogBarrageFeedbackNewBinding((RelativeLayout) rootView,
          dialogBarrageFeedbackIvAvatar, dialogBarrageFeedbackPvPriseBtn,
          dialogBarrageFeedbackPvPriseRl, dialogBarrageFeedbackTvContent,
          dialogBarrageFeedbackTvFollowButton, dialogBarrageFeedbackTvLl,
          dialogBarrageFeedbackTvPriseCount, dialogBarrageFeedbackTvPriseTips,
          dialogBarrageFeedbackTvPriseTipsBottom, dialogBarrageFeedbackTvReportButton);
    }
    // For example, if every view through dialog_barrage_feedback_tv_prise_tips is found but the
    // bottom tips view is not, the message names dialog_barrage_feedback_tv_prise_tips_bottom in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers catching only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
