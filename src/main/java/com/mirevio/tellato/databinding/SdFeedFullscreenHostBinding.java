/*
 * Binds the views of the sd_feed_fullscreen_host layout to typed fields: a FrameLayout root
 * holding a TextureView, a LogoLoadingView, back and play ImageViews, and a LinearLayout bottom
 * bar with a SeekBar and two time TextViews. inflate builds the view tree and hands it to bind.
 * bind looks up every child by ID and either returns a fully populated instance or throws, so no
 * field of a returned binding is null. The fields are final and are set once, in the private
 * constructor.
 */
package com.mirevio.tellato.databinding;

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

import com.mirevio.tellato.widget.LogoLoadingView;

import config5.ResourceIds;

public final class SdFeedFullscreenHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sdFsBackBtn;

  @NonNull
  public final LinearLayout sdFsBottomBar;

  @NonNull
  public final TextView sdFsCurTimeTv;

  @NonNull
  public final LogoLoadingView sdFsLoading;

  @NonNull
  public final ImageView sdFsPlayBtn;

  @NonNull
  public final SeekBar sdFsSeekBar;

  @NonNull
  public final TextureView sdFsTextureView;

  @NonNull
  public final TextView sdFsTotalTimeTv;

  /**
   * Only bind calls this, and only after each of the eight lookups has succeeded.
   */
  private SdFeedFullscreenHostBinding(@NonNull FrameLayout rootView, @NonNull ImageView sdFsBackBtn,
      @NonNull LinearLayout sdFsBottomBar, @NonNull TextView sdFsCurTimeTv,
      @NonNull LogoLoadingView sdFsLoading, @NonNull ImageView sdFsPlayBtn,
      @NonNull SeekBar sdFsSeekBar, @NonNull TextureView sdFsTextureView,
      @NonNull TextView sdFsTotalTimeTv) {
    this.rootView = rootView;
    this.sdFsBackBtn = sdFsBackBtn;
    this.sdFsBottomBar = sdFsBottomBar;
    this.sdFsCurTimeTv = sdFsCurTimeTv;
    this.sdFsLoading = sdFsLoading;
    this.sdFsPlayBtn = sdFsPlayBtn;
    this.sdFsSeekBar = sdFsSeekBar;
    this.sdFsTextureView = sdFsTextureView;
    this.sdFsTotalTimeTv = sdFsTotalTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdFeedFullscreenHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SdFeedFullscreenHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params generated by it, but attachToRoot is false
    // so the call returns the layout's own root rather than parent, which is what bind needs;
    // attaching is done separately by addView.
    View root = inflater.inflate(ResourceIds.Layout2.sd_feed_fullscreen_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdFeedFullscreenHostBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the lookup
    // order decides which ID is reported when several views are absent.
    missingId: {
      id = ResourceIds.Id.sd_fs_back_btn;
      // findChildViewById searches the root's children and their subtrees, not the root view
      // itself.
      ImageView sdFsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sdFsBackBtn == null) {
        break missingId;
      }

      id = ResourceIds.Id.sd_fs_bottom_bar;
      LinearLayout sdFsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (sdFsBottomBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.sd_fs_cur_time_tv;
      TextView sdFsCurTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sdFsCurTimeTv == null) {
        break missingId;
      }

      id = ResourceIds.Id.sd_fs_loading;
      LogoLoadingView sdFsLoading = ViewBindings.findChildViewById(rootView, id);
      if (sdFsLoading == null) {
        break missingId;
      }

      id = ResourceIds.Id.sd_fs_play_btn;
      ImageView sdFsPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (sdFsPlayBtn == null) {
        break missingId;
      }

      id = ResourceIds.Id.sd_fs_seek_bar;
      SeekBar sdFsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sdFsSeekBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.sd_fs_texture_view;
      TextureView sdFsTextureView = ViewBindings.findChildViewById(rootView, id);
      if (sdFsTextureView == null) {
        break missingId;
      }

      id = ResourceIds.Id.sd_fs_total_time_tv;
      TextView sdFsTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sdFsTotalTimeTv == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a FrameLayout
      // fails with a ClassCastException rather than the missing-view error.
      return new SdFeedFullscreenHostBinding((FrameLayout) rootView, sdFsBackBtn, sdFsBottomBar,
          sdFsCurTimeTv, sdFsLoading, sdFsPlayBtn, sdFsSeekBar, sdFsTextureView,
          sdFsTotalTimeTv);
    }
    // The local String reuses the label's name, which Java allows because labels have their own
    // namespace; getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
