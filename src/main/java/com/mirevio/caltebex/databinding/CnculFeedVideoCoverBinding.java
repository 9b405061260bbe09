/*
 * Holds typed references to twenty-two child views of a feed video cover layout whose root is a
 * ConstraintLayout, so callers reach them without repeated ID lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child in a fixed order and
 * builds the binding only when every lookup returns a view. If any lookup finds nothing, it throws
 * a NullPointerException naming that ID. After construction the binding changes nothing: getRoot
 * returns the root given to bind, and the fields keep the views found then.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.caltebex.globalStatueManager.widget.FollowLayout;
import com.mirevio.caltebex.globalStatueManager.widget.KeepLayout;
import com.mirevio.caltebex.globalStatueManager.widget.LikeLayout;
import com.mirevio.caltebex.widget.ExpandableTextView;
import com.mirevio.caltebex.widget.FeedSeekBar;
import com.mirevio.caltebex.widget.HorizontalDragView;
import com.cyvenor.widget.RCImageView;

import caltebex.support.ResourceIds;

/**
 * Every public field below is final and is assigned once in the constructor, which only bind calls
 * after all lookups succeed, so callers can read any field without a null check.
 */
public final class CnculFeedVideoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTv;

  /**
   * A child ConstraintLayout found by its own ID, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final ImageView captionsIv;

  @NonNull
  public final ImageView clipIconIv;

  @NonNull
  public final RCImageView clipImgIv;

  @NonNull
  public final LinearLayout clipInfoLayout;

  /**
   * Typed as plain View, so whatever view class carries clip_line_v in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View clipLineV;

  @NonNull
  public final LinearLayout clipRectangle;

  @NonNull
  public final TextView clipTitleTv;

  @NonNull
  public final FollowLayout followLayout;

  @NonNull
  public final HorizontalDragView horizontalDragView;

  @NonNull
  public final KeepLayout keepLayout;

  @NonNull
  public final LikeLayout likeLayout;

  /**
   * Also typed as plain View, so the lookup accepts any view class under this ID; only
   * loadingContainer is bound as a FrameLayout.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final RecyclerView rvSummaryTag;

  @NonNull
  public final FeedSeekBar seekBar;

  @NonNull
  public final TextView seekCurPosTv;

  @NonNull
  public final TextView seekDurationTv;

  @NonNull
  public final LinearLayout seekPreLayout;

  @NonNull
  public final ExpandableTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; the parameters follow the field order,
   * and the long list means a swapped argument of the same type would compile silently.
   */
  private CnculFeedVideoCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTv, @NonNull ConstraintLayout baseLayout,
      @NonNull ImageView captionsIv, @NonNull ImageView clipIconIv,
      @NonNull RCImageView clipImgIv, @NonNull LinearLayout clipInfoLayout,
      @NonNull View clipLineV, @NonNull LinearLayout clipRectangle, @NonNull TextView clipTitleTv,
      @NonNull FollowLayout followLayout, @NonNull HorizontalDragView horizontalDragView,
      @NonNull KeepLayout keepLayout, @NonNull LikeLayout likeLayout, @NonNull View loading,
      @NonNull FrameLayout loadingContainer, @NonNull ImageView playBtn,
      @NonNull RecyclerView rvSummaryTag, @NonNull FeedSeekBar seekBar,
      @NonNull TextView seekCurPosTv, @NonNull TextView seekDurationTv,
      @NonNull LinearLayout seekPreLayout, @NonNull ExpandableTextView tvTitle) {
    this.rootView = rootView;
    this.authorNameTv = authorNameTv;
    this.baseLayout = baseLayout;
    this.captionsIv = captionsIv;
    this.clipIconIv = clipIconIv;
    this.clipImgIv = clipImgIv;
    this.clipInfoLayout = clipInfoLayout;
    this.clipLineV = clipLineV;
    this.clipRectangle = clipRectangle;
    this.clipTitleTv = clipTitleTv;
    this.followLayout = followLayout;
    this.horizontalDragView = horizontalDragView;
    this.keepLayout = keepLayout;
    this.likeLayout = likeLayout;
    this.loading = loading;
    this.loadingContainer = loadingContainer;
    this.playBtn = playBtn;
    this.rvSummaryTag = rvSummaryTag;
    this.seekBar = seekBar;
    this.seekCurPosTv = seekCurPosTv;
    this.seekDurationTv = seekDurationTv;
    this.seekPreLayout = seekPreLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root directly, with no lookup, so repeated calls return the same
    // ConstraintLayout instance.
    return rootView;
  }

  @NonNull
  public static CnculFeedVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculFeedVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root rather than parent, which bind
    // needs. When attachToParent is true, parent must be non-null, since addView is then called on
    // it.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_feed_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculFeedVideoCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a failure can report which view is missing.
    int id;
    // A break exits this labeled block and skips the return, landing on the throw below with id
    // set to the failed lookup. Because the lookups run in order, only the first missing view is
    // reported. For example, if both followLayout and seek_bar were absent, the nine earlier
    // lookups would pass and the message would name followLayout.
    missingId: {
      id = ResourceIds.ViewIds.author_name_tv;
      // findChildViewById infers its return type from this variable, so a view found under the ID
      // with an incompatible class throws ClassCastException here, not the missing-ID error.
      TextView authorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.base_layout;
      ConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.captions_iv;
      ImageView captionsIv = ViewBindings.findChildViewById(rootView, id);
      if (captionsIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clip_icon_iv;
      ImageView clipIconIv = ViewBindings.findChildViewById(rootView, id);
      if (clipIconIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clip_img_iv;
      RCImageView clipImgIv = ViewBindings.findChildViewById(rootView, id);
      if (clipImgIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clip_info_layout;
      LinearLayout clipInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipInfoLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clip_line_v;
      View clipLineV = ViewBindings.findChildViewById(rootView, id);
      if (clipLineV == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clip_rectangle;
      LinearLayout clipRectangle = ViewBindings.findChildViewById(rootView, id);
      if (clipRectangle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clip_title_tv;
      TextView clipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (clipTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.followLayout;
      FollowLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.horizontalDragView;
      HorizontalDragView horizontalDragView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDragView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.keepLayout;
      KeepLayout keepLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.likeLayout;
      LikeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      // The loading ID and the loading_container ID are looked up separately; finding one does not
      // imply the other exists.
      id = ResourceIds.ViewIds.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvSummaryTag;
      RecyclerView rvSummaryTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSummaryTag == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_bar;
      FeedSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_cur_pos_tv;
      TextView seekCurPosTv = ViewBindings.findChildViewById(rootView, id);
      if (seekCurPosTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_duration_tv;
      TextView seekDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (seekDurationTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_pre_layout;
      LinearLayout seekPreLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekPreLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_title;
      ExpandableTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated layout root to be a ConstraintLayout; a different root type
      // throws ClassCastException here even though all children were found.
      return new CnculFeedVideoCoverBinding((ConstraintLayout) rootView, authorNameTv, baseLayout,
          captionsIv, clipIconIv, clipImgIv, clipInfoLayout, clipLineV, clipRectangle, clipTitleTv,
          followLayout, horizontalDragView, keepLayout, likeLayout, loading, loadingContainer,
          playBtn, rvSummaryTag, seekBar, seekCurPosTv, seekDurationTv, seekPreLayout, tvTitle);
    }
    // getResourceName turns the integer in id into its full package:type/entry name for the
    // message; a NullPointerException is thrown rather than null returned, so a layout missing any
    // listed view fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
