/*
 * Holds typed references to the sixteen child views of a poster-sharing layout whose root is a
 * FrameLayout. Control always runs inflate, then bind, then the private constructor. Inflate
 * builds the view tree from the layout resource. Bind looks up each required child by id and stops
 * with a NullPointerException naming the first one absent. Only a complete set of views reaches
 * the constructor, so every field is non-null once an instance exists.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.RCImageView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class NbLayoutPlayerClipPosterShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPosterClose;

  @NonNull
  public final RCImageView ivPosterCustomHead;

  @NonNull
  public final ImageView ivPosterLabel;

  @NonNull
  public final ImageView ivPosterQrCode;

  @NonNull
  public final LinearLayout llPosterContainer;

  @NonNull
  public final LinearLayout llPosterVideo;

  @NonNull
  public final RCImageView rciPosterIcon;

  @NonNull
  public final RelativeLayout rlPosterClip;

  @NonNull
  public final RelativeLayout rlPosterIconContainer;

  @NonNull
  public final MGRecyclerView rvPosterShare;

  @NonNull
  public final TextView tvPosterCustomName;

  @NonNull
  public final TextView tvPosterDescribe;

  @NonNull
  public final TextView tvPosterDescribeVideo;

  @NonNull
  public final TextView tvPosterHits;

  @NonNull
  public final TextView tvPosterTitle;

  @NonNull
  public final View vDiv;

  private NbLayoutPlayerClipPosterShareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPosterClose, @NonNull RCImageView ivPosterCustomHead,
      @NonNull ImageView ivPosterLabel, @NonNull ImageView ivPosterQrCode,
      @NonNull LinearLayout llPosterContainer, @NonNull LinearLayout llPosterVideo,
      @NonNull RCImageView rciPosterIcon, @NonNull RelativeLayout rlPosterClip,
      @NonNull RelativeLayout rlPosterIconContainer, @NonNull MGRecyclerView rvPosterShare,
      @NonNull TextView tvPosterCustomName, @NonNull TextView tvPosterDescribe,
      @NonNull TextView tvPosterDescribeVideo, @NonNull TextView tvPosterHits,
      @NonNull TextView tvPosterTitle, @NonNull View vDiv) {
    this.rootView = rootView;
    this.ivPosterClose = ivPosterClose;
    this.ivPosterCustomHead = ivPosterCustomHead;
    this.ivPosterLabel = ivPosterLabel;
    this.ivPosterQrCode = ivPosterQrCode;
    this.llPosterContainer = llPosterContainer;
    this.llPosterVideo = llPosterVideo;
    this.rciPosterIcon = rciPosterIcon;
    this.rlPosterClip = rlPosterClip;
    this.rlPosterIconContainer = rlPosterIconContainer;
    this.rvPosterShare = rvPosterShare;
    this.tvPosterCustomName = tvPosterCustomName;
    this.tvPosterDescribe = tvPosterDescribe;
    this.tvPosterDescribeVideo = tvPosterDescribeVideo;
    this.tvPosterHits = tvPosterHits;
    this.tvPosterTitle = tvPosterTitle;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the caller must add the returned root to a container itself.
   */
  @NonNull
  public static NbLayoutPlayerClipPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerClipPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used by the inflater to build layout params for the root.
    // Attaching is never done by the inflater; it is left to the addView below, so the inflated
    // root is what gets passed to bind in both cases.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_clip_poster_share, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only one produced by inflate above.
   */
  @NonNull
  public static NbLayoutPlayerClipPosterShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id; the return at
    // the end of the block is the only success path. The order of lookups decides which id is
    // reported. For example, if both tv_poster_hits and v_div are missing, tv_poster_hits is
    // checked first, so the message names it.
    missingId: {
      id = ResourceIds.ViewIds.iv_poster_close;
      ImageView ivPosterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_poster_custom_head;
      RCImageView ivPosterCustomHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterCustomHead == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_poster_label;
      ImageView ivPosterLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_poster_qr_code;
      ImageView ivPosterQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterQrCode == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_poster_container;
      LinearLayout llPosterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPosterContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_poster_video;
      LinearLayout llPosterVideo = ViewBindings.findChildViewById(rootView, id);
      if (llPosterVideo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rci_poster_icon;
      RCImageView rciPosterIcon = ViewBindings.findChildViewById(rootView, id);
      if (rciPosterIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_poster_clip;
      RelativeLayout rlPosterClip = ViewBindings.findChildViewById(rootView, id);
      if (rlPosterClip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_poster_icon_container;
      RelativeLayout rlPosterIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPosterIconContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rv_poster_share;
      MGRecyclerView rvPosterShare = ViewBindings.findChildViewById(rootView, id);
      if (rvPosterShare == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_poster_custom_name;
      TextView tvPosterCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterCustomName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_poster_describe;
      TextView tvPosterDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterDescribe == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_poster_describe_video;
      TextView tvPosterDescribeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterDescribeVideo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_poster_hits;
      TextView tvPosterHits = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterHits == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_poster_title;
      TextView tvPosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_div;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new NbLayoutPlayerClipPosterShareBinding((FrameLayout) rootView, ivPosterClose,
          ivPosterCustomHead, ivPosterLabel, ivPosterQrCode, llPosterContainer, llPosterVideo,
          rciPosterIcon, rlPosterClip, rlPosterIconContainer, rvPosterShare, tvPosterCustomName,
          tvPosterDescribe, tvPosterDescribeVideo, tvPosterHits, tvPosterTitle, vDiv);
    }
    // getResourceName returns a name in the form package:type/entry, so a missing close icon is
    // reported as the package name followed by id/iv_poster_close. An id unknown to these
    // resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
