/*
 * Holds typed references to the eight child views of a fullscreen playback layout whose root is a
 * FrameLayout. Both inflate overloads end in bind, which looks up every child by resource ID and
 * builds an instance only when all eight are found; otherwise it throws, naming the first missing
 * ID.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.caltebex.widget.LogoLoadingView;

import caltebex.support.ResourceIds;

public final class CnculFeedFullscreenHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fsBackBtn;

  @NonNull
  public final LinearLayout fsBottomBar;

  @NonNull
  public final TextView fsCurTimeTv;

  @NonNull
  public final LogoLoadingView fsLoading;

  @NonNull
  public final ImageView fsPlayBtn;

  @NonNull
  public final SeekBar fsSeekBar;

  @NonNull
  public final TextureView fsTextureView;

  @NonNull
  public final TextView fsTotalTimeTv;

  private CnculFeedFullscreenHostBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fsBackBtn, @NonNull LinearLayout fsBottomBar,
      @NonNull TextView fsCurTimeTv, @NonNull LogoLoadingView fsLoading,
      @NonNull ImageView fsPlayBtn, @NonNull SeekBar fsSeekBar, @NonNull TextureView fsTextureView,
      @NonNull TextView fsTotalTimeTv) {
    this.rootView = rootView;
    this.fsBackBtn = fsBackBtn;
    this.fsBottomBar = fsBottomBar;
    this.fsCurTimeTv = fsCurTimeTv;
    this.fsLoading = fsLoading;
    this.fsPlayBtn = fsPlayBtn;
    this.fsSeekBar = fsSeekBar;
    this.fsTextureView = fsTextureView;
    this.fsTotalTimeTv = fsTotalTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculFeedFullscreenHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no layout params and the view stays
    // detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculFeedFullscreenHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root rather than parent, which is what
    // bind needs; parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_feed_fullscreen_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculFeedFullscreenHostBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a failure can report which view is missing.
    int id;
    // Any break leaves this block with id still holding the failed lookup. For example, if
    // fs_seek_bar is absent, the five earlier lookups pass and the exception names fs_seek_bar.
    missingId: {
      id = ResourceIds.ViewIds.fs_back_btn;
      ImageView fsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsBackBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fs_bottom_bar;
      LinearLayout fsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (fsBottomBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fs_cur_time_tv;
      TextView fsCurTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fsCurTimeTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fs_loading;
      LogoLoadingView fsLoading = ViewBindings.findChildViewById(rootView, id);
      if (fsLoading == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fs_play_btn;
      ImageView fsPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsPlayBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fs_seek_bar;
      SeekBar fsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fsSeekBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fs_texture_view;
      TextureView fsTextureView = ViewBindings.findChildViewById(rootView, id);
      if (fsTextureView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fs_total_time_tv;
      TextView fsTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fsTotalTimeTv == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException even after every child was found.
      return new CnculFeedFullscreenHostBinding((FrameLayout) rootView, fsBackBtn, fsBottomBar,
          fsCurTimeTv, fsLoading, fsPlayBtn, fsSeekBar, fsTextureView, fsTotalTimeTv);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable ID
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
