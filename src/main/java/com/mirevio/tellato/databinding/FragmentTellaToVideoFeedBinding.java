/*
 * Binds the views of the fragment_short_drama_video_feed layout to typed final fields for the
 * fragment that inflates it. Both inflate methods end in bind, which can also be called directly
 * on a root that was inflated elsewhere. bind looks up twelve child views in declaration order and
 * constructs the binding only when all twelve exist. It throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mirevio.tellato.widget.LogoLoadingView;

import config5.ResourceIds;

public final class FragmentTellaToVideoFeedBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDebugOverlay;

  @NonNull
  public final FrameLayout episodeTagRow;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPureMode;

  @NonNull
  public final LogoLoadingView loadingView;

  @NonNull
  public final FrameLayout panelContainer;

  @NonNull
  public final View panelScrim;

  @NonNull
  public final TextView tvChannelTag;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEpisodeTag;

  @NonNull
  public final ViewPager2 videoPager;

  private FragmentTellaToVideoFeedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDebugOverlay, @NonNull FrameLayout episodeTagRow, @NonNull ImageView ivExit,
      @NonNull ImageView ivMore, @NonNull ImageView ivPureMode, @NonNull LogoLoadingView loadingView,
      @NonNull FrameLayout panelContainer, @NonNull View panelScrim, @NonNull TextView tvChannelTag,
      @NonNull TextView tvEmpty, @NonNull TextView tvEpisodeTag, @NonNull ViewPager2 videoPager) {
    this.rootView = rootView;
    this.btnDebugOverlay = btnDebugOverlay;
    this.episodeTagRow = episodeTagRow;
    this.ivExit = ivExit;
    this.ivMore = ivMore;
    this.ivPureMode = ivPureMode;
    this.loadingView = loadingView;
    this.panelContainer = panelContainer;
    this.panelScrim = panelScrim;
    this.tvChannelTag = tvChannelTag;
    this.tvEmpty = tvEmpty;
    this.tvEpisodeTag = tvEpisodeTag;
    this.videoPager = videoPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTellaToVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTellaToVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params, because attachment happens
    // through addView below. Given parent null and attachToParent true, addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout2.fragment_short_drama_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTellaToVideoFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that was not found. Only the first absent view is reported, even if later ones are missing
    // too.
    missingId: {
      id = ResourceIds.Id.btnDebugOverlay;
      TextView btnDebugOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugOverlay == null) {
        break missingId;
      }

      id = ResourceIds.Id.episodeTagRow;
      FrameLayout episodeTagRow = ViewBindings.findChildViewById(rootView, id);
      if (episodeTagRow == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivPureMode;
      ImageView ivPureMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPureMode == null) {
        break missingId;
      }

      id = ResourceIds.Id.loadingView;
      // The layout must declare LogoLoadingView, or a subclass of it, at this ID. Any other class
      // makes the assignment throw ClassCastException rather than take the missing-view path.
      LogoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.Id.panelContainer;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.panelScrim;
      View panelScrim = ViewBindings.findChildViewById(rootView, id);
      if (panelScrim == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvChannelTag;
      TextView tvChannelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTag == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvEpisodeTag;
      TextView tvEpisodeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTag == null) {
        break missingId;
      }

      id = ResourceIds.Id.videoPager;
      ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
      if (videoPager == null) {
        break missingId;
      }

      // Every reference passed here was checked non-null above, which the @NonNull fields rely on.
      return new FragmentTellaToVideoFeedBinding((FrameLayout) rootView, btnDebugOverlay,
          episodeTagRow, ivExit, ivMore, ivPureMode, loadingView, panelContainer, panelScrim,
          tvChannelTag, tvEmpty, tvEpisodeTag, videoPager);
    }
    // The message carries the resource name, not the raw integer. An ID with no name throws
    // Resources.NotFoundException from this line instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
