/*
 * Binds the item_image_text_style_one_layout layout: a RelativeLayout root and seven required
 * children, including an untyped View found under shadow_view. inflate builds the view tree and
 * defers to bind. bind resolves each child in field order and either constructs the immutable
 * binding or throws a NullPointerException naming the first missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class ItemImageTextStyleOneLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView corner;

  @NonNull
  public final LinearLayout playingMarkContainer;

  /**
   * Typed as plain View, so any view class in the layout under shadow_view satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView videoDate;

  @NonNull
  public final MgFrescoImageView videoImg;

  @NonNull
  public final TextView videoName;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ItemImageTextStyleOneLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull TextView corner,
      @NonNull LinearLayout playingMarkContainer, @NonNull View shadowView,
      @NonNull TextView videoDate, @NonNull MgFrescoImageView videoImg,
      @NonNull TextView videoName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.corner = corner;
    this.playingMarkContainer = playingMarkContainer;
    this.shadowView = shadowView;
    this.videoDate = videoDate;
    this.videoImg = videoImg;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextStyleOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextStyleOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back rather than parent, and parent only
    // shapes its layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_image_text_style_one_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextStyleOneLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // On any null lookup, control breaks out of this labeled block to the throw, with id still
    // holding the failed ID. For example, if video_date and video_name were both missing, the
    // message names video_date because it is checked first.
    missingId: {
      id = ResourceIds.ViewIds.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.corner;
      TextView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_mark_container;
      LinearLayout playingMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (playingMarkContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_date;
      TextView videoDate = ViewBindings.findChildViewById(rootView, id);
      if (videoDate == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_img;
      MgFrescoImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout.
      return new ItemImageTextStyleOneLayoutBinding((RelativeLayout) rootView, cardView, corner,
          playingMarkContainer, shadowView, videoDate, videoImg, videoName);
    }
    // getResourceName turns the ID number into a readable package:type/entry name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
