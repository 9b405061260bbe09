/*
 * Holds the views of the nb_mgtv_alert_dialog_layout layout: a RelativeLayout root and seven
 * required descendants, namely a RelativeLayout, two Buttons, two plain Views, a MgFrescoImageView
 * and a TextView. Callers get an instance only through the inflate overloads or bind, since the
 * constructor is private. bind looks the seven ids up below the root in a fixed order, assigning
 * each id before its lookup so that a failed lookup leaves that id behind for the error message.
 * If every view is found, the root is cast and all references are stored in final public fields.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.rallerel.imgo.widget.MgFrescoImageView;

public final class NbMgtvAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Held as a plain View, so any widget type under the btnDivider id passes bind.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * Also a plain View; only its presence under the dialogBgOfBaseExtend id is checked.
   */
  @NonNull
  public final View dialogBgOfBaseExtend;

  /**
   * The view under download_image must be a MgFrescoImageView or a subclass of it, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MgFrescoImageView downloadImage;

  @NonNull
  public final TextView tvContent;

  private NbMgtvAlertDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull View btnDivider, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull View dialogBgOfBaseExtend,
      @NonNull MgFrescoImageView downloadImage, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDivider = btnDivider;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dialogBgOfBaseExtend = dialogBgOfBaseExtend;
    this.downloadImage = downloadImage;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbMgtvAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbMgtvAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_mgtv_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbMgtvAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order bottomLayout, btnDivider, btnLeft, btnRight, dialogBgOfBaseExtend,
      // download_image, tvContent; if both btnRight and tvContent are absent, btnRight is
      // reported.
      id = ResourceIds.ViewIds.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.btnDivider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialogBgOfBaseExtend;
      View dialogBgOfBaseExtend = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgOfBaseExtend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_image;
      MgFrescoImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all seven lookups have succeeded.
      return new NbMgtvAlertDialogLayoutBinding((RelativeLayout) rootView, bottomLayout, btnDivider,
          btnLeft, btnRight, dialogBgOfBaseExtend, downloadImage, tvContent);
    }
    // id still holds the id whose lookup came back null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
