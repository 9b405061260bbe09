/*
 * Binds the short-video channel screen, a ConstraintLayout root with nine required descendants: a
 * ViewPager2, an EdgeTransparentView, two FrameLayouts, three ImageViews, a LinearLayout and a
 * ScrollableTabLayout. inflate builds the view tree and hands it to bind. bind looks up each child
 * in turn and builds the holder only when all nine are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mirevio.caltebex.widget.EdgeTransparentView;
import com.mirevio.caltebex.widget.ScrollableTabLayout;

import caltebex.support.ResourceIds;

/**
 * Holds one final reference per required view, set once by the private constructor. A binding
 * therefore keeps pointing at the tree that was passed to bind.
 */
public final class CnculMultiChannelFragShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 channelViewPager;

  @NonNull
  public final EdgeTransparentView edgeTransView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flPersonal;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final ImageView tvTitleLogo;

  private CnculMultiChannelFragShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 channelViewPager, @NonNull EdgeTransparentView edgeTransView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flPersonal, @NonNull ImageView ivBack,
      @NonNull ImageView ivPersonal, @NonNull LinearLayout llTop,
      @NonNull ScrollableTabLayout tabLayout, @NonNull ImageView tvTitleLogo) {
    this.rootView = rootView;
    this.channelViewPager = channelViewPager;
    this.edgeTransView = edgeTransView;
    this.flBack = flBack;
    this.flPersonal = flPersonal;
    this.ivBack = ivBack;
    this.ivPersonal = ivPersonal;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvTitleLogo = tvTitleLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind or created by inflate, typed as the layout's
    // ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static CnculMultiChannelFragShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculMultiChannelFragShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent. The optional addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_multi_channel_frag_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculMultiChannelFragShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, so only one ID is reported. For
    // example, if both flBack and ivBack are absent, the loop breaks at flBack and the message
    // names only flBack.
    missingId: {
      id = ResourceIds.ViewIds.channelViewPager;
      ViewPager2 channelViewPager = ViewBindings.findChildViewById(rootView, id);
      if (channelViewPager == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.edgeTransView;
      EdgeTransparentView edgeTransView = ViewBindings.findChildViewById(rootView, id);
      if (edgeTransView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.flPersonal;
      FrameLayout flPersonal = ViewBindings.findChildViewById(rootView, id);
      if (flPersonal == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivPersonal;
      ImageView ivPersonal = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tabLayout;
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitleLogo;
      ImageView tvTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLogo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds. A root of another
      // type passes all the child checks and then fails here with a ClassCastException.
      return new CnculMultiChannelFragShortVideoBinding((ConstraintLayout) rootView,
          channelViewPager, edgeTransView, flBack, flPersonal, ivBack, ivPersonal, llTop, tabLayout,
          tvTitleLogo);
    }
    // getResourceName turns the numeric id held in id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
