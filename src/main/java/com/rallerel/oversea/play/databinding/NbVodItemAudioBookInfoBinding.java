/*
 * Binds the views of the audio book info item layout to typed fields, so callers reach each child
 * without their own lookups. Callers either use an inflate method, which inflates the layout and
 * then calls bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws, naming the first id that was absent. The layout root must be a ConstraintLayout, because
 * bind casts it to that type.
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

public final class NbVodItemAudioBookInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioBookDesc;

  @NonNull
  public final TextView audioBookName;

  @NonNull
  public final ShapeableImageView imAudioBook;

  @NonNull
  public final ShapeableImageView imAudioBookPlay;

  @NonNull
  public final View lLine;

  @NonNull
  public final ConstraintLayout layoutAudioBookInfo;

  @NonNull
  public final View line;

  @NonNull
  public final View vBookBg;

  private NbVodItemAudioBookInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioBookDesc, @NonNull TextView audioBookName,
      @NonNull ShapeableImageView imAudioBook, @NonNull ShapeableImageView imAudioBookPlay,
      @NonNull View lLine, @NonNull ConstraintLayout layoutAudioBookInfo, @NonNull View line,
      @NonNull View vBookBg) {
    this.rootView = rootView;
    this.audioBookDesc = audioBookDesc;
    this.audioBookName = audioBookName;
    this.imAudioBook = imAudioBook;
    this.imAudioBookPlay = imAudioBookPlay;
    this.lLine = lLine;
    this.layoutAudioBookInfo = layoutAudioBookInfo;
    this.line = line;
    this.vBookBg = vBookBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemAudioBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a parent's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemAudioBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied to the root; attaching is done by
    // addView below, and only when asked. With attachToParent true and a null parent, the call
    // fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_audio_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemAudioBookInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.audio_book_desc;
      TextView audioBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (audioBookDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.audio_book_name;
      TextView audioBookName = ViewBindings.findChildViewById(rootView, id);
      if (audioBookName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.im_audio_book;
      ShapeableImageView imAudioBook = ViewBindings.findChildViewById(rootView, id);
      if (imAudioBook == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.im_audio_book_play;
      ShapeableImageView imAudioBookPlay = ViewBindings.findChildViewById(rootView, id);
      if (imAudioBookPlay == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.l_line;
      View lLine = ViewBindings.findChildViewById(rootView, id);
      if (lLine == null) {
        break missingId;
      }

      // This is not a lookup: the root itself fills this field, and the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout layoutAudioBookInfo = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_book_bg;
      View vBookBg = ViewBindings.findChildViewById(rootView, id);
      if (vBookBg == null) {
        break missingId;
      }

      return new NbVodItemAudioBookInfoBinding((ConstraintLayout) rootView, audioBookDesc,
          audioBookName, imAudioBook, imAudioBookPlay, lLine, layoutAudioBookInfo, line, vBookBg);
    }
    // Reached only through a break. For example, if audio_book_desc is found but audio_book_name
    // is not, id still holds audio_book_name's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
