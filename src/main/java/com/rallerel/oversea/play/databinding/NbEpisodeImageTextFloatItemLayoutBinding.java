/*
 * Gives typed access to the eight views of the nb_episode_image_text_float_item_layout layout,
 * including a cover image, several text labels, a playing indicator and a corner badge view. Each
 * inflate overload creates the layout and hands its root to bind. bind can also be called on a
 * root inflated elsewhere, for example by a list adapter that reuses views. bind looks up every
 * required child in a fixed order, and the first missing one stops the search and raises a
 * NullPointerException naming that view's resource. The private constructor assigns every field
 * once, and nothing in the class changes them afterwards.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbEpisodeImageTextFloatItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView coverIv;

  @NonNull
  public final RelativeLayout imageRl;

  @NonNull
  public final TextView imageTextTitle;

  @NonNull
  public final TextView local;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final TextView rightBottomTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final NBPlayerVideoCornerView vipCorner;

  private NbEpisodeImageTextFloatItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView coverIv, @NonNull RelativeLayout imageRl,
      @NonNull TextView imageTextTitle, @NonNull TextView local,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull TextView rightBottomTitle,
      @NonNull TextView subTitle, @NonNull NBPlayerVideoCornerView vipCorner) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.imageRl = imageRl;
    this.imageTextTitle = imageTextTitle;
    this.local = local;
    this.playingIcon = playingIcon;
    this.rightBottomTitle = rightBottomTitle;
    this.subTitle = subTitle;
    this.vipCorner = vipCorner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbEpisodeImageTextFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbEpisodeImageTextFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout parameters for the root;
    // adding the root is left to the check below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_episode_image_text_float_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeImageTextFloatItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the missing view's
    // id; the order of checks decides which view is named when several are absent, so if both
    // local and sub_title are missing, local is reported.
    missingId: {
      id = ResourceIds.ViewIds.cover_iv;
      ShapeableImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.image_rl;
      RelativeLayout imageRl = ViewBindings.findChildViewById(rootView, id);
      if (imageRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.image_text_title;
      TextView imageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.local;
      TextView local = ViewBindings.findChildViewById(rootView, id);
      if (local == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_bottom_title;
      TextView rightBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_corner;
      NBPlayerVideoCornerView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      // Runs only after all eight lookups find their views; a root that is not a LinearLayout
      // fails the cast here with ClassCastException.
      return new NbEpisodeImageTextFloatItemLayoutBinding((LinearLayout) rootView, coverIv, imageRl,
          imageTextTitle, local, playingIcon, rightBottomTitle, subTitle, vipCorner);
    }
    // Turns the remembered integer id into its full resource name, so the message shows which view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
