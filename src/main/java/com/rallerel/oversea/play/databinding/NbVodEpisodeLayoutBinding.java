/*
 * Binds an episode section: a header held as a nested NbVodTemplateEpisodeHeadLayoutBinding, a tab
 * recycler and a video recycler, under a ConstraintLayout root. inflate produces the root and
 * hands it to bind, which looks up each child by id in order. It builds the nested header binding
 * as soon as the header view is found. The first missing child ends bind with a
 * NullPointerException naming its id.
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
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class NbVodEpisodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose root is the view found under the head id.
   */
  @NonNull
  public final NbVodTemplateEpisodeHeadLayoutBinding head;

  @NonNull
  public final NBPlayerNestRecyclerView tabRecycler;

  @NonNull
  public final NBPlayerInfoItemRecyclerView videoRecycler;

  private NbVodEpisodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NbVodTemplateEpisodeHeadLayoutBinding head,
      @NonNull NBPlayerNestRecyclerView tabRecycler,
      @NonNull NBPlayerInfoItemRecyclerView videoRecycler) {
    this.rootView = rootView;
    this.head = head;
    this.tabRecycler = tabRecycler;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_episode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodEpisodeLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The header is checked first, so a layout missing both head and tab_recycler reports head.
    missingId: {
      id = ResourceIds.ViewIds.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Built before the recycler lookups, so the nested bind runs even if a later check then
      // fails and the result is discarded.
      NbVodTemplateEpisodeHeadLayoutBinding binding_head = NbVodTemplateEpisodeHeadLayoutBinding.bind(head);

      id = ResourceIds.ViewIds.tab_recycler;
      NBPlayerNestRecyclerView tabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_recycler;
      NBPlayerInfoItemRecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      return new NbVodEpisodeLayoutBinding((ConstraintLayout) rootView, binding_head, tabRecycler,
          videoRecycler);
    }
    // id here is the last id assigned before the break, that is, the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
