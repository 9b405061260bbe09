/*
 * Binds the item_image_text_style_three_layout layout: a RelativeLayout root and four required
 * children. Here the video field is the image view and videoImg is the CardView. inflate creates
 * the tree and passes its root to bind. bind looks up the children in order and builds the binding
 * only if all four exist, otherwise it throws with the first missing ID.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class ItemImageTextStyleThreeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView corner;

  /**
   * An MgFrescoImageView, while videoImg below is the CardView. The types follow the layout IDs,
   * not the field names.
   */
  @NonNull
  public final MgFrescoImageView video;

  @NonNull
  public final CardView videoImg;

  @NonNull
  public final TextView videoName;

  /**
   * Only bind constructs this, after null-checking all four children.
   */
  private ItemImageTextStyleThreeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView corner, @NonNull MgFrescoImageView video, @NonNull CardView videoImg,
      @NonNull TextView videoName) {
    this.rootView = rootView;
    this.corner = corner;
    this.video = video;
    this.videoImg = videoImg;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextStyleThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextStyleThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the root. parent, when given, only provides
    // layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_image_text_style_three_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextStyleThreeLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // Each null result breaks to the throw with id left at the failed lookup's ID. For example, if
    // only video_img is absent, corner and video are found first and the message names video_img.
    missingId: {
      id = ResourceIds.ViewIds.corner;
      TextView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video;
      MgFrescoImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_img;
      CardView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException.
      return new ItemImageTextStyleThreeLayoutBinding((RelativeLayout) rootView, corner, video,
          videoImg, videoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
