/*
 * Binds the views of one layout resource to typed public final fields, so callers reach each child
 * view without repeated lookups. Instances come only through the two inflate methods or bind.
 * inflate builds the view tree and hands its root to bind, which looks up twenty-six child views
 * by id and passes them, with the root, to the private constructor. A failed lookup stops
 * construction with an exception, so a returned binding never holds a null view. The object keeps
 * no state beyond these references and does no work after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.caltebex.globalStatueManager.widget.FollowLayout;
import com.mirevio.caltebex.globalStatueManager.widget.KeepLayout;
import com.mirevio.caltebex.globalStatueManager.widget.LikeLayout;
import com.mirevio.caltebex.widget.ExpandableTextView;
import com.mirevio.caltebex.widget.FeedSeekBar;
import com.mirevio.caltebex.widget.HorizontalDragView;

import caltebex.support.ResourceIds;

public final class CnculFeedVideoCoverV2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTv;

  @NonNull
  public final ImageView captionsIv;

  @NonNull
  public final ConstraintLayout clClipTitle;

  @NonNull
  public final FollowLayout followLayout;

  @NonNull
  public final LinearLayout fullscreenContainer;

  @NonNull
  public final Guideline fullscreenGuide;

  @NonNull
  public final ImageView fullscreenIv;

  @NonNull
  public final TextView fullscreenTv;

  @NonNull
  public final HorizontalDragView horizontalDragView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClips;

  @NonNull
  public final KeepLayout keepLayout;

  @NonNull
  public final LikeLayout likeLayout;

  /**
   * Typed as a plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final LinearLayout rightActionContainer;

  @NonNull
  public final FeedSeekBar seekBar;

  @NonNull
  public final TextView seekCurPosTv;

  @NonNull
  public final TextView seekDurationTv;

  @NonNull
  public final LinearLayout seekPreLayout;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvClipTitle;

  @NonNull
  public final ExpandableTextView tvFeedStory;

  @NonNull
  public final TextView tvFeedTitle;

  /**
   * Private so that bind, after its null checks, is the only caller; that is what makes every
   * NonNull field here hold.
   */
  private CnculFeedVideoCoverV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTv, @NonNull ImageView captionsIv,
      @NonNull ConstraintLayout clClipTitle, @NonNull FollowLayout followLayout,
      @NonNull LinearLayout fullscreenContainer, @NonNull Guideline fullscreenGuide,
      @NonNull ImageView fullscreenIv, @NonNull TextView fullscreenTv,
      @NonNull HorizontalDragView horizontalDragView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClips, @NonNull KeepLayout keepLayout, @NonNull LikeLayout likeLayout,
      @NonNull View loading, @NonNull FrameLayout loadingContainer, @NonNull ImageView playBtn,
      @NonNull LinearLayout rightActionContainer, @NonNull FeedSeekBar seekBar,
      @NonNull TextView seekCurPosTv, @NonNull TextView seekDurationTv,
      @NonNull LinearLayout seekPreLayout, @NonNull ImageView shareIv,
      @NonNull LinearLayout titleContainer,
      @NonNull TextView tvClipTitle, @NonNull ExpandableTextView tvFeedStory,
      @NonNull TextView tvFeedTitle) {
    this.rootView = rootView;
    this.authorNameTv = authorNameTv;
    this.captionsIv = captionsIv;
    this.clClipTitle = clClipTitle;
    this.followLayout = followLayout;
    this.fullscreenContainer = fullscreenContainer;
    this.fullscreenGuide = fullscreenGuide;
    this.fullscreenIv = fullscreenIv;
    this.fullscreenTv = fullscreenTv;
    this.horizontalDragView = horizontalDragView;
    this.ivArrow = ivArrow;
    this.ivClips = ivClips;
    this.keepLayout = keepLayout;
    this.likeLayout = likeLayout;
    this.loading = loading;
    this.loadingContainer = loadingContainer;
    this.playBtn = playBtn;
    this.rightActionContainer = rightActionContainer;
    this.seekBar = seekBar;
    this.seekCurPosTv = seekCurPosTv;
    this.seekDurationTv = seekDurationTv;
    this.seekPreLayout = seekPreLayout;
    this.shareIv = shareIv;
    this.titleContainer = titleContainer;
    this.tvClipTitle = tvClipTitle;
    this.tvFeedStory = tvFeedStory;
    this.tvFeedTitle = tvFeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no ViewGroup to build layout params from, so the root's
   * layout_width and layout_height attributes are not applied until a caller adds the root
   * somewhere.
   */
  @NonNull
  public static CnculFeedVideoCoverV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root even when
   * attachToParent is false; attachToParent true requires a non-null parent, since parent.addView
   * is called on it directly.
   */
  @NonNull
  public static CnculFeedVideoCoverV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: when LayoutInflater attaches, it returns the parent
    // rather than the layout root, and bind needs the root itself. Attaching is done by hand below
    // instead.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_feed_video_cover_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, for example a view a holder already has. All twenty-six
   * ids must resolve under rootView, and rootView must be a ConstraintLayout.
   */
  @NonNull
  public static CnculFeedVideoCoverV2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so that after a break it still names the view
    // that was not found.
    int id;
    // Each null lookup breaks out of this labelled block to the throw below; reaching the end of
    // the block means every view was found. Lookups run in field order, so only the first missing
    // id is reported: if both ivArrow and shareIv are absent, the message names ivArrow's id.
    missingId: {
      id = ResourceIds.ViewIds.author_name_tv;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared type at this assignment, so a view of the wrong class with a matching
      // id throws ClassCastException here rather than taking the missing-id path.
      TextView authorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.captions_iv;
      ImageView captionsIv = ViewBindings.findChildViewById(rootView, id);
      if (captionsIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clClipTitle;
      ConstraintLayout clClipTitle = ViewBindings.findChildViewById(rootView, id);
      if (clClipTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.followLayout;
      FollowLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fullscreen_container;
      LinearLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      // A Guideline is a real child view of its ConstraintLayout, so it is found and checked like
      // any other.
      id = ResourceIds.ViewIds.fullscreen_guide;
      Guideline fullscreenGuide = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGuide == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fullscreen_iv;
      ImageView fullscreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fullscreen_tv;
      TextView fullscreenTv = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.horizontalDragView;
      HorizontalDragView horizontalDragView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDragView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivClips;
      ImageView ivClips = ViewBindings.findChildViewById(rootView, id);
      if (ivClips == null) {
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

      // Declared as View, so any view class with this id passes; only its absence fails.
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

      id = ResourceIds.ViewIds.right_action_container;
      LinearLayout rightActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightActionContainer == null) {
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

      id = ResourceIds.ViewIds.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvClipTitle;
      TextView tvClipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClipTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvFeedStory;
      ExpandableTextView tvFeedStory = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedStory == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvFeedTitle;
      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a tree whose children are complete
      // but whose root is not a ConstraintLayout fails with ClassCastException, not the
      // missing-view message.
      return new CnculFeedVideoCoverV2Binding((ConstraintLayout) rootView, authorNameTv, captionsIv,
          clClipTitle, followLayout, fullscreenContainer, fullscreenGuide, fullscreenIv,
          fullscreenTv, horizontalDragView, ivArrow, ivClips, keepLayout, likeLayout, loading,
          loadingContainer, playBtn, rightActionContainer, seekBar, seekCurPosTv, seekDurationTv,
          seekPreLayout, shareIv, titleContainer, tvClipTitle, tvFeedStory, tvFeedTitle);
    }
    // getResourceName turns the int id into its full name in package:type/entry form for the
    // message; an id with no matching resource would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout lacking a required view fails at bind time with
    // the view's name, rather than later at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
