/*
 * Wraps the DLNA playback panel layout with a RelativeLayout root, exposing two button text views,
 * a background image, a button row and three status text views as typed fields. inflate builds the
 * tree, and bind resolves all seven required children in declaration order, throwing for the first
 * one that is absent. Callers then read and update these fields directly.
 */
package com.rallerel.oversea.lansaza.databinding;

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

import com.rallerel.oversea.lansaza.AppResources;

/**
 * The binding keeps only final references into one view tree, fixed at construction.
 */
public final class PlayerDlnaPannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDlnaChangeDevice;

  @NonNull
  public final TextView btnDlnaExitDlna;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTryAgain;

  private PlayerDlnaPannelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDlnaChangeDevice, @NonNull TextView btnDlnaExitDlna,
      @NonNull ImageView ivBg, @NonNull LinearLayout llBtn, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.btnDlnaChangeDevice = btnDlnaChangeDevice;
    this.btnDlnaExitDlna = btnDlnaExitDlna;
    this.ivBg = ivBg;
    this.llBtn = llBtn;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDlnaPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDlnaPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent but never attaches; addView does, so the returned root is the
    // same object in both cases.
    View root = inflater.inflate(AppResources.Layout.player_dlna_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDlnaPannelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Seven lookups run in sequence, and a null at any step exits with id set to that step's id.
    // For example, a missing ll_btn, the fourth, leaves the three text views after it unsearched.
    missingId: {
      id = AppResources.Id.btn_dlna_change_device;
      TextView btnDlnaChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDlnaChangeDevice == null) {
        break missingId;
      }

      id = AppResources.Id.btn_dlna_exit_dlna;
      TextView btnDlnaExitDlna = ViewBindings.findChildViewById(rootView, id);
      if (btnDlnaExitDlna == null) {
        break missingId;
      }

      // The Google Cast panel binding also looks up the ivBg id, in its own layout; ids are
      // resolved only within the given root, so the two do not clash.
      id = AppResources.Id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.Id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = AppResources.Id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.Id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = AppResources.Id.tvTryAgain;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new PlayerDlnaPannelBinding((RelativeLayout) rootView, btnDlnaChangeDevice,
          btnDlnaExitDlna, ivBg, llBtn, tvName, tvStatus, tvTryAgain);
    }
    // The message carries the full resource name, such as package:id/tvTryAgain when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
