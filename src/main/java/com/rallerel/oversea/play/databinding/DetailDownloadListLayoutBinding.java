/*
 * Gives typed access to the 22 child views of one list layout and to its LinearLayout root, so
 * callers use fields instead of repeated id lookups. Control runs from inflate, which builds the
 * view tree from the layout resource and can add it to a parent, into bind, which finds every
 * child id and passes the results to the private constructor. Because bind is the only path to an
 * instance, any object that exists has every field set. A layout that lacks any listed id ends in
 * an exception instead. The fields are final and are set once, during construction.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.ProgressWheel;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class DetailDownloadListLayoutBinding implements ViewBinding {
  /**
   * Kept private so that callers reach the root through getRoot, whose return type is narrowed
   * from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child with the matching id found in bind, and it is non-null
   * once construction succeeds.
   */
  @NonNull
  public final RelativeLayout closeRl;

  @NonNull
  public final FrameLayout definitionContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView fullDownloadUsableTv;

  @NonNull
  public final TextView goCache;

  @NonNull
  public final LinearLayout llCacheButton;

  @NonNull
  public final LinearLayout llChooseDefinition;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDefinitionContain;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RelativeLayout llShowCache;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final MGRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDefinitionContain;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlLoadingView;

  @NonNull
  public final RelativeLayout rlMemory;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvCacheCount;

  @NonNull
  public final TextView tvCurrentDefinition;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references.
   */
  private DetailDownloadListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeRl, @NonNull FrameLayout definitionContainer,
      @NonNull View divider1, @NonNull TextView fullDownloadUsableTv, @NonNull TextView goCache,
      @NonNull LinearLayout llCacheButton, @NonNull LinearLayout llChooseDefinition,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llDefinitionContain,
      @NonNull LinearLayout llEmptyView, @NonNull RelativeLayout llShowCache,
      @NonNull ProgressWheel progressWheel, @NonNull MGRecyclerView recyclerView,
      @NonNull RelativeLayout rlDefinitionContain, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlLoadingView, @NonNull RelativeLayout rlMemory,
      @NonNull RelativeLayout titleRl, @NonNull TextView tvCacheCount,
      @NonNull TextView tvCurrentDefinition, @NonNull TextView tvMemory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeRl = closeRl;
    this.definitionContainer = definitionContainer;
    this.divider1 = divider1;
    this.fullDownloadUsableTv = fullDownloadUsableTv;
    this.goCache = goCache;
    this.llCacheButton = llCacheButton;
    this.llChooseDefinition = llChooseDefinition;
    this.llContainer = llContainer;
    this.llDefinitionContain = llDefinitionContain;
    this.llEmptyView = llEmptyView;
    this.llShowCache = llShowCache;
    this.progressWheel = progressWheel;
    this.recyclerView = recyclerView;
    this.rlDefinitionContain = rlDefinitionContain;
    this.rlDownload = rlDownload;
    this.rlLoadingView = rlLoadingView;
    this.rlMemory = rlMemory;
    this.titleRl = titleRl;
    this.tvCacheCount = tvCacheCount;
    this.tvCurrentDefinition = tvCurrentDefinition;
    this.tvMemory = tvMemory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. Attaching is
    // left to the explicit addView below, so the view handed to bind is the inflated root and not
    // the parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.detail_download_list_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after attaching, so a layout with a missing id throws here while its root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static DetailDownloadListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // This is a labeled block. Any failed lookup breaks to the error code after the block, and
    // only a full pass reaches the return inside it. Lookups run in the listed order and stop at
    // the first null. If both go_cache and tv_title are absent, only go_cache is reported.
    missingId: {
      id = ResourceIds.ViewIds.close_rl;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id. The assignment's type fixes the expected class, so a view of
      // another class fails with a ClassCastException.
      RelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.definition_container;
      FrameLayout definitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (definitionContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.full_download_usable_tv;
      TextView fullDownloadUsableTv = ViewBindings.findChildViewById(rootView, id);
      if (fullDownloadUsableTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.go_cache;
      TextView goCache = ViewBindings.findChildViewById(rootView, id);
      if (goCache == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_cache_button;
      LinearLayout llCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (llCacheButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_choose_definition;
      LinearLayout llChooseDefinition = ViewBindings.findChildViewById(rootView, id);
      if (llChooseDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_definition_contain;
      LinearLayout llDefinitionContain = ViewBindings.findChildViewById(rootView, id);
      if (llDefinitionContain == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_show_cache;
      RelativeLayout llShowCache = ViewBindings.findChildViewById(rootView, id);
      if (llShowCache == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progressWheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recyclerView;
      MGRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_definition_contain;
      RelativeLayout rlDefinitionContain = ViewBindings.findChildViewById(rootView, id);
      if (rlDefinitionContain == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlDownload;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlLoadingView;
      RelativeLayout rlLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_memory;
      RelativeLayout rlMemory = ViewBindings.findChildViewById(rootView, id);
      if (rlMemory == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_count;
      TextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCount == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_current_definition;
      TextView tvCurrentDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check. A root of another type throws a ClassCastException here,
      // even after every child has been found.
      return new DetailDownloadListLayoutBinding((LinearLayout) rootView, closeRl,
          definitionContainer, divider1, fullDownloadUsableTv, goCache, llCacheButton,
          llChooseDefinition, llContainer, llDefinitionContain, llEmptyView, llShowCache,
          progressWheel, recyclerView, rlDefinitionContain, rlDownload, rlLoadingView, rlMemory,
          titleRl, tvCacheCount, tvCurrentDefinition, tvMemory, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
