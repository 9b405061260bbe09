/*
 * Binds the item_image_text_style_two_layout layout: a LinearLayout root and ten required
 * children. It has the same children as the style-one binding plus left, right and videoSubName.
 * The inflate overloads produce the view tree and call bind. bind resolves each child in field
 * order and either creates the immutable binding or throws a NullPointerException naming the first
 * ID it could not find.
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

public final class ItemImageTextStyleTwoLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView corner;

  /**
   * left is a RelativeLayout and right a LinearLayout. The layout must match these classes, or the
   * assignments in bind throw a ClassCastException.
   */
  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final LinearLayout playingMarkContainer;

  @NonNull
  public final LinearLayout right;

  /**
   * Plain View, so any view class under shadow_view is accepted.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView videoDate;

  @NonNull
  public final MgFrescoImageView videoImg;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoSubName;

  /**
   * Only bind calls this, once every child has passed its null check.
   */
  private ItemImageTextStyleTwoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull TextView corner, @NonNull RelativeLayout left,
      @NonNull LinearLayout playingMarkContainer, @NonNull LinearLayout right,
      @NonNull View shadowView, @NonNull TextView videoDate, @NonNull MgFrescoImageView videoImg,
      @NonNull TextView videoName, @NonNull TextView videoSubName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.corner = corner;
    this.left = left;
    this.playingMarkContainer = playingMarkContainer;
    this.right = right;
    this.shadowView = shadowView;
    this.videoDate = videoDate;
    this.videoImg = videoImg;
    this.videoName = videoName;
    this.videoSubName = videoSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextStyleTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextStyleTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned. parent only supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_image_text_style_two_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemImageTextStyleTwoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // Every null lookup breaks out of this block to the throw, and id keeps the ID that failed.
    // For example, with both right and video_sub_name missing, right is checked first, so the
    // message names right.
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

      id = ResourceIds.ViewIds.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_mark_container;
      LinearLayout playingMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (playingMarkContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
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

      id = ResourceIds.ViewIds.video_sub_name;
      TextView videoSubName = ViewBindings.findChildViewById(rootView, id);
      if (videoSubName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new ItemImageTextStyleTwoLayoutBinding((LinearLayout) rootView, cardView, corner, left,
          playingMarkContainer, right, shadowView, videoDate, videoImg, videoName, videoSubName);
    }
    // Only reached through a break. getResourceName yields the package:type/entry name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
