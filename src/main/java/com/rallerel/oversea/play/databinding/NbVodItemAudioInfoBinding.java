/*
 * Binds the audio info item layout to typed fields for its two texts, three shaped images, divider
 * views and background. inflate builds the view tree and then defers to bind. bind finds each
 * child by id in a set order, stops at the first one missing and throws with that id's resource
 * name. When all are present it wraps them in a new binding. Because the root is cast rather than
 * looked up, the layout's top element has to be a ConstraintLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;

public final class NbVodItemAudioInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioDesc;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final ShapeableImageView imAudio;

  @NonNull
  public final ShapeableImageView imAudioBg;

  @NonNull
  public final ShapeableImageView imAudioPlay;

  @NonNull
  public final View lLine;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutAudioInfo;

  @NonNull
  public final View line;

  @NonNull
  public final View vBg;

  private NbVodItemAudioInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioDesc, @NonNull TextView audioName,
      @NonNull ShapeableImageView imAudio, @NonNull ShapeableImageView imAudioBg,
      @NonNull ShapeableImageView imAudioPlay, @NonNull View lLine,
      @NonNull ConstraintLayout layoutAudioInfo, @NonNull View line, @NonNull View vBg) {
    this.rootView = rootView;
    this.audioDesc = audioDesc;
    this.audioName = audioName;
    this.imAudio = imAudio;
    this.imAudioBg = imAudioBg;
    this.imAudioPlay = imAudioPlay;
    this.lLine = lLine;
    this.layoutAudioInfo = layoutAudioInfo;
    this.line = line;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemAudioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never lets the inflater attach. The explicit
    // addView then attaches only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_audio_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemAudioInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the first id whose view could not be
    // found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.audio_desc;
      TextView audioDesc = ViewBindings.findChildViewById(rootView, id);
      if (audioDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.audio_name;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.im_audio;
      ShapeableImageView imAudio = ViewBindings.findChildViewById(rootView, id);
      if (imAudio == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.im_audio_bg;
      ShapeableImageView imAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (imAudioBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.im_audio_play;
      ShapeableImageView imAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (imAudioPlay == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.l_line;
      View lLine = ViewBindings.findChildViewById(rootView, id);
      if (lLine == null) {
        break missingId;
      }

      // Placed between the lookups but cannot fail as a missing view; it fails with
      // ClassCastException if the root is some other ViewGroup.
      ConstraintLayout layoutAudioInfo = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new NbVodItemAudioInfoBinding((ConstraintLayout) rootView, audioDesc, audioName, imAudio,
          imAudioBg, imAudioPlay, lLine, layoutAudioInfo, line, vBg);
    }
    // The label and this local share a name, which Java allows because labels and variables are
    // kept apart. If im_audio_bg were absent, the three earlier lookups would pass and the message
    // would name im_audio_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
