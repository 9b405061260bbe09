/*
 * Gives typed access to the views of the fragment_portrait_fullscreen_download layout, whose root
 * is a LinearLayout. inflate loads the layout and passes its root to bind. bind looks up
 * twenty-three views below the root by id in a fixed order, uses the root itself for
 * llPortraitDownload, and stores all twenty-four views and the root in final fields through the
 * private constructor. If any lookup finds nothing, bind stops at that view and throws a
 * NullPointerException naming it, so a returned binding has every field set. The binding holds no
 * other state, so each bind call makes a new holder over the same views.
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

public final class FragmentPortraitFullscreenDownloadBinding implements ViewBinding {
  /**
   * This is the same object as llPortraitDownload; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeRl;

  @NonNull
  public final FrameLayout definitionContainer;

  /**
   * divider and divider1 are looked up as plain View, so a view of any type with those ids
   * satisfies bind.
   */
  @NonNull
  public final View divider;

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
  public final LinearLayout llPortraitDownload;

  /**
   * Declared as RelativeLayout, and the lookup below assigns into that type. The view with this id
   * must therefore be a RelativeLayout, or bind fails with a ClassCastException.
   */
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
   * Takes views that bind has already checked to be non-null, and the argument order must match
   * the call in bind. Many parameters share a type, so swapping two of the same type would still
   * compile and quietly bind the wrong view to a field.
   */
  private FragmentPortraitFullscreenDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeRl, @NonNull FrameLayout definitionContainer,
      @NonNull View divider, @NonNull View divider1, @NonNull TextView fullDownloadUsableTv,
      @NonNull TextView goCache, @NonNull LinearLayout llCacheButton,
      @NonNull LinearLayout llChooseDefinition, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDefinitionContain, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llPortraitDownload, @NonNull RelativeLayout llShowCache,
      @NonNull ProgressWheel progressWheel, @NonNull MGRecyclerView recyclerView,
      @NonNull RelativeLayout rlDefinitionContain, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlLoadingView, @NonNull RelativeLayout rlMemory,
      @NonNull RelativeLayout titleRl, @NonNull TextView tvCacheCount,
      @NonNull TextView tvCurrentDefinition, @NonNull TextView tvMemory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeRl = closeRl;
    this.definitionContainer = definitionContainer;
    this.divider = divider;
    this.divider1 = divider1;
    this.fullDownloadUsableTv = fullDownloadUsableTv;
    this.goCache = goCache;
    this.llCacheButton = llCacheButton;
    this.llChooseDefinition = llChooseDefinition;
    this.llContainer = llContainer;
    this.llDefinitionContain = llDefinitionContain;
    this.llEmptyView = llEmptyView;
    this.llPortraitDownload = llPortraitDownload;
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
  public static FragmentPortraitFullscreenDownloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_portrait_fullscreen_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitFullscreenDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in field order, and the first failure breaks out with id pointing at that view.
    // For example, if both go_cache and tv_title were absent, the message names go_cache, because
    // its lookup comes earlier.
    missingId: {
      id = ResourceIds.ViewIds.close_rl;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has the id. A found view of the wrong type throws a ClassCastException at
      // this assignment instead of reaching the null check.
      RelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.definition_container;
      FrameLayout definitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (definitionContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The root is reused for llPortraitDownload without a lookup and without changing id. This
      // step cannot fail on a missing view, only with a ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llPortraitDownload = (LinearLayout) rootView;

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
      // bind requires the view with this id to be an MGRecyclerView; a plain RecyclerView would
      // fail the assignment.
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

      // Reached only when all twenty-three lookups returned views. The root is passed twice, once
      // as rootView and once as llPortraitDownload.
      return new FragmentPortraitFullscreenDownloadBinding((LinearLayout) rootView, closeRl,
          definitionContainer, divider, divider1, fullDownloadUsableTv, goCache, llCacheButton,
          llChooseDefinition, llContainer, llDefinitionContain, llEmptyView, llPortraitDownload,
          llShowCache, progressWheel, recyclerView, rlDefinitionContain, rlDownload, rlLoadingView,
          rlMemory, titleRl, tvCacheCount, tvCurrentDefinition, tvMemory, tvTitle);
    }
    // Turns the numeric id left by the failing lookup into its full resource name, so the thrown
    // error identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
