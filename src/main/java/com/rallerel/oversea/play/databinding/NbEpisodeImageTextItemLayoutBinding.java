/*
 * Gives typed access to the seven views of the nb_episode_image_text_item_layout layout, among
 * them a cover image, an inner image layer, a text container and a title. The inflate overloads
 * create the layout and pass its root to bind, and bind can also wrap a root that someone else
 * inflated. bind checks each required child in a fixed order; the first one it cannot find ends
 * the search and causes a NullPointerException that names the missing view's resource. The private
 * constructor sets every field once, so the binding stays tied to the tree it was built from.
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

public final class NbEpisodeImageTextItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView coverIv;

  @NonNull
  public final RelativeLayout imageLayer;

  @NonNull
  public final LinearLayout imageTextLl;

  @NonNull
  public final TextView imageTextTitle;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final TextView rightBottomTitle;

  @NonNull
  public final NBPlayerVideoCornerView vipCorner;

  private NbEpisodeImageTextItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView coverIv, @NonNull RelativeLayout imageLayer,
      @NonNull LinearLayout imageTextLl, @NonNull TextView imageTextTitle,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull TextView rightBottomTitle,
      @NonNull NBPlayerVideoCornerView vipCorner) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.imageLayer = imageLayer;
    this.imageTextLl = imageTextLl;
    this.imageTextTitle = imageTextTitle;
    this.playingIcon = playingIcon;
    this.rightBottomTitle = rightBottomTitle;
    this.vipCorner = vipCorner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbEpisodeImageTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbEpisodeImageTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here, with attaching turned off; the
    // root is added by the check below, which fails with a null parent if attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_episode_image_text_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeImageTextItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code after it, with id still naming
    // the view that was not found; if image_layer and vip_corner are both missing, image_layer is
    // reported because it is checked first.
    missingId: {
      id = ResourceIds.ViewIds.cover_iv;
      ShapeableImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.image_layer;
      RelativeLayout imageLayer = ViewBindings.findChildViewById(rootView, id);
      if (imageLayer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.image_text_ll;
      LinearLayout imageTextLl = ViewBindings.findChildViewById(rootView, id);
      if (imageTextLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.image_text_title;
      TextView imageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTitle == null) {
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

      id = ResourceIds.ViewIds.vip_corner;
      NBPlayerVideoCornerView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NbEpisodeImageTextItemLayoutBinding((LinearLayout) rootView, coverIv, imageLayer,
          imageTextLl, imageTextTitle, playingIcon, rightBottomTitle, vipCorner);
    }
    // Converts the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
