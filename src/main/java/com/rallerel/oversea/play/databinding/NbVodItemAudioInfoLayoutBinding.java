/*
 * Binds the audio info list layout: a header that is an included layout with its own binding
 * class, and a custom recycler view. bind finds the header view, passes it to
 * NbVodTemplateCommonHeadLayoutBinding.bind for a nested binding, and then finds the list. A
 * missing id ends in an exception that names it.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView;

import app.res.ResourceIds;

public final class NbVodItemAudioInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NbVodTemplateCommonHeadLayoutBinding nbTitleLy;

  @NonNull
  public final NBPlayerInfoItemRecyclerView rvAudio;

  private NbVodItemAudioInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NbVodTemplateCommonHeadLayoutBinding nbTitleLy,
      @NonNull NBPlayerInfoItemRecyclerView rvAudio) {
    this.rootView = rootView;
    this.nbTitleLy = nbTitleLy;
    this.rvAudio = rvAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemAudioInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemAudioInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; the addView below attaches it only on request.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_audio_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemAudioInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.nb_title_ly;
      View nbTitleLy = ViewBindings.findChildViewById(rootView, id);
      if (nbTitleLy == null) {
        break missingId;
      }
      // This runs before rv_audio is checked, so any failure inside the header's bind surfaces
      // before a missing list is reported.
      NbVodTemplateCommonHeadLayoutBinding binding_nbTitleLy = NbVodTemplateCommonHeadLayoutBinding.bind(nbTitleLy);

      id = ResourceIds.ViewIds.rv_audio;
      NBPlayerInfoItemRecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      return new NbVodItemAudioInfoLayoutBinding((ConstraintLayout) rootView, binding_nbTitleLy,
          rvAudio);
    }
    // id still holds nb_title_ly if the header was absent, or rv_audio if only the list was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
