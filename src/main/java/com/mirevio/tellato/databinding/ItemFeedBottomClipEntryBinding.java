/*
 * Binds the item_feed_bottom_clip_entry layout, whose root is a LiquidGlassView, to typed fields.
 * The root is exposed twice: as getRoot() and as the public clipEntry field. Only the five views
 * inside it are looked up. Both inflate methods end in bind, and bind throws a
 * NullPointerException naming the first of those five IDs that is absent.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevan.liquidglass.widget.LiquidGlassView;

import config5.ResourceIds;

public final class ItemFeedBottomClipEntryBinding implements ViewBinding {
  /**
   * Holds the same LiquidGlassView object as clipEntry, as set by bind.
   */
  @NonNull
  private final LiquidGlassView rootView;

  @NonNull
  public final LiquidGlassView clipEntry;

  @NonNull
  public final ImageView ivClipArrow;

  @NonNull
  public final ImageView ivClips;

  @NonNull
  public final TextView tvClipCount;

  @NonNull
  public final TextView tvClipLabel;

  @NonNull
  public final TextView tvClipSeparator;

  private ItemFeedBottomClipEntryBinding(@NonNull LiquidGlassView rootView,
      @NonNull LiquidGlassView clipEntry, @NonNull ImageView ivClipArrow,
      @NonNull ImageView ivClips, @NonNull TextView tvClipCount, @NonNull TextView tvClipLabel,
      @NonNull TextView tvClipSeparator) {
    this.rootView = rootView;
    this.clipEntry = clipEntry;
    this.ivClipArrow = ivClipArrow;
    this.ivClips = ivClips;
    this.tvClipCount = tvClipCount;
    this.tvClipLabel = tvClipLabel;
    this.tvClipSeparator = tvClipSeparator;
  }

  @Override
  @NonNull
  public LiquidGlassView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBottomClipEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBottomClipEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is always the layout's own LiquidGlassView. Attaching,
    // when requested, happens below and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout2.item_feed_bottom_clip_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBottomClipEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clipEntry is taken from the root by a cast, not looked up, because findChildViewById does
      // not match the root itself. It can therefore never be the reported missing view. A root of
      // another class throws ClassCastException here, before any lookup.
      LiquidGlassView clipEntry = (LiquidGlassView) rootView;

      // From here on, each lookup sets id first, so a break leaves the ID of the first missing
      // child in id.
      id = ResourceIds.Id.ivClipArrow;
      ImageView ivClipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClipArrow == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivClips;
      ImageView ivClips = ViewBindings.findChildViewById(rootView, id);
      if (ivClips == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvClipCount;
      TextView tvClipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClipCount == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvClipLabel;
      TextView tvClipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClipLabel == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvClipSeparator;
      TextView tvClipSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvClipSeparator == null) {
        break missingId;
      }

      // The root and clipEntry are the same object, so getRoot() == clipEntry holds for every
      // binding built here.
      return new ItemFeedBottomClipEntryBinding((LiquidGlassView) rootView, clipEntry, ivClipArrow,
          ivClips, tvClipCount, tvClipLabel, tvClipSeparator);
    }
    // Resolves the failing ID to its resource name for the message. An unnamed ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
