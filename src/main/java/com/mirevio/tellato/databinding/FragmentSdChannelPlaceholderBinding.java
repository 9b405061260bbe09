/*
 * Binds the fragment_sd_channel_placeholder layout, whose root FrameLayout is also exposed as
 * placeholderRoot. bind casts the root first, then looks up nineteen required children by id in
 * field order. It stops at the first absent one and throws with that id's resource name. When
 * every lookup succeeds, the constructor receives the root twice, once as rootView and once as
 * placeholderRoot, so both fields refer to the same view. The inflate overloads only inflate the
 * layout and optionally attach it before handing the root to bind.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class FragmentSdChannelPlaceholderBinding implements ViewBinding {
  /**
   * Same instance as placeholderRoot; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind takes it straight from its argument, so it always equals the root.
   */
  @NonNull
  public final FrameLayout placeholderRoot;

  @NonNull
  public final LinearLayout probeBandBottom;

  @NonNull
  public final LinearLayout probeBandLeft;

  @NonNull
  public final LinearLayout probeBandRight;

  @NonNull
  public final LinearLayout probeBandTop;

  @NonNull
  public final LinearLayout probeCenterBlock;

  /**
   * Declared as plain View, so any view class carrying this id is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View probeFrame;

  /**
   * Also typed as plain View, so any view type with this id matches, as with probeFrame.
   */
  @NonNull
  public final View probeLineCenterHorizontal;

  @NonNull
  public final View probeLineCenterVertical;

  /**
   * Every TextView field below is required; a layout that drops any one of them makes bind throw
   * rather than leave the field null.
   */
  @NonNull
  public final TextView tvPlaceholderName;

  @NonNull
  public final TextView tvPlaceholderOffset;

  @NonNull
  public final TextView tvProbeBottomLeft;

  @NonNull
  public final TextView tvProbeBottomRight;

  @NonNull
  public final TextView tvProbeCenterBottom;

  @NonNull
  public final TextView tvProbeCenterLeft;

  @NonNull
  public final TextView tvProbeCenterRight;

  @NonNull
  public final TextView tvProbeCenterTag;

  @NonNull
  public final TextView tvProbeCenterTop;

  @NonNull
  public final TextView tvProbeTopLeft;

  @NonNull
  public final TextView tvProbeTopRight;

  /**
   * Private so that only bind builds instances; its argument order is the order in which bind
   * performs its lookups.
   */
  private FragmentSdChannelPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeholderRoot, @NonNull LinearLayout probeBandBottom,
      @NonNull LinearLayout probeBandLeft, @NonNull LinearLayout probeBandRight,
      @NonNull LinearLayout probeBandTop, @NonNull LinearLayout probeCenterBlock,
      @NonNull View probeFrame, @NonNull View probeLineCenterHorizontal,
      @NonNull View probeLineCenterVertical, @NonNull TextView tvPlaceholderName,
      @NonNull TextView tvPlaceholderOffset, @NonNull TextView tvProbeBottomLeft,
      @NonNull TextView tvProbeBottomRight, @NonNull TextView tvProbeCenterBottom,
      @NonNull TextView tvProbeCenterLeft, @NonNull TextView tvProbeCenterRight,
      @NonNull TextView tvProbeCenterTag, @NonNull TextView tvProbeCenterTop,
      @NonNull TextView tvProbeTopLeft, @NonNull TextView tvProbeTopRight) {
    this.rootView = rootView;
    this.placeholderRoot = placeholderRoot;
    this.probeBandBottom = probeBandBottom;
    this.probeBandLeft = probeBandLeft;
    this.probeBandRight = probeBandRight;
    this.probeBandTop = probeBandTop;
    this.probeCenterBlock = probeCenterBlock;
    this.probeFrame = probeFrame;
    this.probeLineCenterHorizontal = probeLineCenterHorizontal;
    this.probeLineCenterVertical = probeLineCenterVertical;
    this.tvPlaceholderName = tvPlaceholderName;
    this.tvPlaceholderOffset = tvPlaceholderOffset;
    this.tvProbeBottomLeft = tvProbeBottomLeft;
    this.tvProbeBottomRight = tvProbeBottomRight;
    this.tvProbeCenterBottom = tvProbeCenterBottom;
    this.tvProbeCenterLeft = tvProbeCenterLeft;
    this.tvProbeCenterRight = tvProbeCenterRight;
    this.tvProbeCenterTag = tvProbeCenterTag;
    this.tvProbeCenterTop = tvProbeCenterTop;
    this.tvProbeTopLeft = tvProbeTopLeft;
    this.tvProbeTopRight = tvProbeTopRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSdChannelPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are derived from a container, so sizing falls back to the
    // layout's own root until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSdChannelPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated view itself; attaching happens separately below
    // so the caller still gets that view.
    View root = inflater.inflate(ResourceIds.Layout2.fragment_sd_channel_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSdChannelPlaceholderBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the lookup that failed.
    int id;
    // The cast sits before the first lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any child is checked.
    missingId: {
      // The root itself is the placeholderRoot view.
      FrameLayout placeholderRoot = (FrameLayout) rootView;

      // Lookups follow field order: the four probeBand views, then the center block, the frame and
      // both center lines, then the TextViews. If tvProbeTopLeft and probeFrame are both absent,
      // the message names probeFrame.
      id = ResourceIds.Id.probeBandBottom;
      LinearLayout probeBandBottom = ViewBindings.findChildViewById(rootView, id);
      if (probeBandBottom == null) {
        break missingId;
      }

      id = ResourceIds.Id.probeBandLeft;
      LinearLayout probeBandLeft = ViewBindings.findChildViewById(rootView, id);
      if (probeBandLeft == null) {
        break missingId;
      }

      id = ResourceIds.Id.probeBandRight;
      LinearLayout probeBandRight = ViewBindings.findChildViewById(rootView, id);
      if (probeBandRight == null) {
        break missingId;
      }

      id = ResourceIds.Id.probeBandTop;
      LinearLayout probeBandTop = ViewBindings.findChildViewById(rootView, id);
      if (probeBandTop == null) {
        break missingId;
      }

      id = ResourceIds.Id.probeCenterBlock;
      LinearLayout probeCenterBlock = ViewBindings.findChildViewById(rootView, id);
      if (probeCenterBlock == null) {
        break missingId;
      }

      id = ResourceIds.Id.probeFrame;
      // findChildViewById searches descendants only, so a root that itself had this id would not
      // satisfy the lookup.
      View probeFrame = ViewBindings.findChildViewById(rootView, id);
      if (probeFrame == null) {
        break missingId;
      }

      id = ResourceIds.Id.probeLineCenterHorizontal;
      View probeLineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (probeLineCenterHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.Id.probeLineCenterVertical;
      View probeLineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (probeLineCenterVertical == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvPlaceholderName;
      TextView tvPlaceholderName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderName == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvPlaceholderOffset;
      TextView tvPlaceholderOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderOffset == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeBottomLeft;
      TextView tvProbeBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeBottomLeft == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeBottomRight;
      TextView tvProbeBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeBottomRight == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeCenterBottom;
      TextView tvProbeCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeCenterBottom == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeCenterLeft;
      TextView tvProbeCenterLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeCenterLeft == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeCenterRight;
      TextView tvProbeCenterRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeCenterRight == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeCenterTag;
      TextView tvProbeCenterTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeCenterTag == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeCenterTop;
      TextView tvProbeCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeCenterTop == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeTopLeft;
      TextView tvProbeTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeTopLeft == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvProbeTopRight;
      TextView tvProbeTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProbeTopRight == null) {
        break missingId;
      }

      // placeholderRoot is passed for both rootView and placeholderRoot, which is what makes the
      // two fields identical.
      return new FragmentSdChannelPlaceholderBinding(placeholderRoot, placeholderRoot,
          probeBandBottom, probeBandLeft, probeBandRight, probeBandTop, probeCenterBlock,
          probeFrame, probeLineCenterHorizontal, probeLineCenterVertical, tvPlaceholderName,
          tvPlaceholderOffset, tvProbeBottomLeft, tvProbeBottomRight, tvProbeCenterBottom,
          tvProbeCenterLeft, tvProbeCenterRight, tvProbeCenterTag, tvProbeCenterTop,
          tvProbeTopLeft, tvProbeTopRight);
    }
    // Reached only by a break, after id has been set to the failing lookup; getResourceName gives
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
