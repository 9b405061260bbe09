/*
 * Binds the views of the nb_item_download_list layout into typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up eleven child views by id in a fixed order and builds the object only when
 * every one is found. Otherwise it throws, naming the first absent id. The private constructor is
 * called only from bind, and instances hold nothing beyond these view references.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.CircleRingView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbItemDownloadListBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to RelativeLayout, so a layout with any other root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is non-null once an instance exists, because bind reaches the
   * constructor only after each lookup has succeeded.
   */
  @NonNull
  public final NBPlayerVideoCornerView cornerView;

  @NonNull
  public final CircleRingView ivAnimation;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final SkinnableLottieImageView ivNowPlaying;

  /**
   * Typed as a plain View, so any widget carrying this id is accepted without a narrower type
   * check.
   */
  @NonNull
  public final View ivOverlay;

  @NonNull
  public final LinearLayout llDesView;

  @NonNull
  public final ImageView rbChoose;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private NbItemDownloadListBinding(@NonNull RelativeLayout rootView,
      @NonNull NBPlayerVideoCornerView cornerView, @NonNull CircleRingView ivAnimation,
      @NonNull ImageView ivDownloadStatus, @NonNull ShapeableImageView ivImage,
      @NonNull SkinnableLottieImageView ivNowPlaying, @NonNull View ivOverlay,
      @NonNull LinearLayout llDesView, @NonNull ImageView rbChoose,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvVideoDesc,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.cornerView = cornerView;
    this.ivAnimation = ivAnimation;
    this.ivDownloadStatus = ivDownloadStatus;
    this.ivImage = ivImage;
    this.ivNowPlaying = ivNowPlaying;
    this.ivOverlay = ivOverlay;
    this.llDesView = llDesView;
    this.rbChoose = rbChoose;
    this.rlImage = rlImage;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbItemDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the layout root's own layout_ attributes into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbItemDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // the parent's type, while the actual attach happens in the next step.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_item_download_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbItemDownloadListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before searching, so a break leaves id holding the
    // missing view's id and skips straight past the return to the throw.
    missingId: {
      id = ResourceIds.ViewIds.corner_view;
      // findChildViewById searches the views beneath rootView, not rootView itself. Lookups run
      // top to bottom. For example, if both ivImage and tvVideoName are absent, the walk stops at
      // ivImage, and that is the name reported.
      NBPlayerVideoCornerView cornerView = ViewBindings.findChildViewById(rootView, id);
      if (cornerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivAnimation;
      CircleRingView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivDownloadStatus;
      ImageView ivDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivNowPlaying;
      SkinnableLottieImageView ivNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivNowPlaying == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivOverlay;
      View ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llDesView;
      LinearLayout llDesView = ViewBindings.findChildViewById(rootView, id);
      if (llDesView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rbChoose;
      ImageView rbChoose = ViewBindings.findChildViewById(rootView, id);
      if (rbChoose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvVideoDesc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new NbItemDownloadListBinding((RelativeLayout) rootView, cornerView, ivAnimation,
          ivDownloadStatus, ivImage, ivNowPlaying, ivOverlay, llDesView, rbChoose, rlImage,
          tvVideoDesc, tvVideoName);
    }
    // Converts the numeric id held in id into its full resource name, in package:type/entry form,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
