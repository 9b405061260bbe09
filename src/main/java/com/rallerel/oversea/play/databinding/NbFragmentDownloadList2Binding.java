/*
 * Collects the views of the nb_fragment_download_list2 layout into one object of final fields, so
 * callers reach each child without doing their own lookups. Callers either get a fresh tree from
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up nineteen child views by resource id in a fixed order and builds
 * the object only if every one is found. The first absent id aborts with a NullPointerException
 * that names it, and the root itself must be a ConstraintLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeLayout;
import com.rallerel.oversea.play.velvivex.module.contentscroll.tab.VodViewpager2TabLayout;

import app.res.ResourceIds;

public final class NbFragmentDownloadList2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and handed out only through getRoot; bind fills
   * it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLl;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView downloadFreeTv;

  @NonNull
  public final TextView downloadUsableTv;

  @NonNull
  public final DownloadVipPrivilegeLayout flDownloadPrivilege;

  @NonNull
  public final VodViewpager2TabLayout indicator;

  @NonNull
  public final ImageView ivDownloadClose;

  @NonNull
  public final FrameLayout llEmptyView;

  @NonNull
  public final RelativeLayout llPreviewCache;

  @NonNull
  public final RelativeLayout nbTitleRl;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final LinearLayout rlFooter;

  @NonNull
  public final RelativeLayout rlLoadingView;

  /**
   * Holds a ViewPager2 despite its rv name, so callers work with it through the ViewPager2 API.
   */
  @NonNull
  public final ViewPager2 rvPlayerDownload;

  @NonNull
  public final TextView tvCacheAll;

  @NonNull
  public final TextView tvCacheCount;

  @NonNull
  public final TextView tvLookoverCache;

  @NonNull
  public final TextView txtSelectDefinition;

  @NonNull
  public final TextView txtSelectDefinitionTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private NbFragmentDownloadList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentLl, @NonNull View divider,
      @NonNull TextView downloadFreeTv, @NonNull TextView downloadUsableTv,
      @NonNull DownloadVipPrivilegeLayout flDownloadPrivilege,
      @NonNull VodViewpager2TabLayout indicator, @NonNull ImageView ivDownloadClose,
      @NonNull FrameLayout llEmptyView, @NonNull RelativeLayout llPreviewCache,
      @NonNull RelativeLayout nbTitleRl, @NonNull ProgressWheel progressWheel,
      @NonNull LinearLayout rlFooter, @NonNull RelativeLayout rlLoadingView,
      @NonNull ViewPager2 rvPlayerDownload, @NonNull TextView tvCacheAll,
      @NonNull TextView tvCacheCount, @NonNull TextView tvLookoverCache,
      @NonNull TextView txtSelectDefinition, @NonNull TextView txtSelectDefinitionTitle) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.divider = divider;
    this.downloadFreeTv = downloadFreeTv;
    this.downloadUsableTv = downloadUsableTv;
    this.flDownloadPrivilege = flDownloadPrivilege;
    this.indicator = indicator;
    this.ivDownloadClose = ivDownloadClose;
    this.llEmptyView = llEmptyView;
    this.llPreviewCache = llPreviewCache;
    this.nbTitleRl = nbTitleRl;
    this.progressWheel = progressWheel;
    this.rlFooter = rlFooter;
    this.rlLoadingView = rlLoadingView;
    this.rvPlayerDownload = rvPlayerDownload;
    this.tvCacheAll = tvCacheAll;
    this.tvCacheCount = tvCacheCount;
    this.tvLookoverCache = tvLookoverCache;
    this.txtSelectDefinition = txtSelectDefinition;
    this.txtSelectDefinitionTitle = txtSelectDefinitionTitle;
  }

  /**
   * Meets the ViewBinding contract by returning the root stored at construction, the same instance
   * on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved and the view stays detached, so
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static NbFragmentDownloadList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params are built for that parent type, but always
   * passes false to the inflater and attaches by hand afterward. Passing true for attachToParent
   * with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static NbFragmentDownloadList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_download_list2, parent, false);
    // Attaching here rather than in inflater.inflate keeps root pointing at the inflated layout,
    // because with attach set to true the inflater returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree already built from this layout. Each child is searched for by id among
   * rootView's descendants, and the first miss stops the search.
   */
  @NonNull
  public static NbFragmentDownloadList2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // tried and report it.
    int id;
    // A failed lookup breaks out of this block, skips the constructor call and falls through to
    // the exception below. A run in which every lookup succeeds returns from inside and never
    // reaches the exception.
    missingId: {
      id = ResourceIds.ViewIds.content_ll;
      LinearLayoutCompat contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_free_tv;
      TextView downloadFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreeTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_usable_tv;
      TextView downloadUsableTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadUsableTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.flDownloadPrivilege;
      DownloadVipPrivilegeLayout flDownloadPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (flDownloadPrivilege == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.indicator;
      VodViewpager2TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivDownloadClose;
      ImageView ivDownloadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llEmptyView;
      FrameLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_preview_cache;
      RelativeLayout llPreviewCache = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCache == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_title_rl;
      RelativeLayout nbTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (nbTitleRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progressWheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_footer;
      LinearLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlLoadingView;
      RelativeLayout rlLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvPlayerDownload;
      ViewPager2 rvPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_all;
      TextView tvCacheAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheAll == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_count;
      TextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCount == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_lookover_cache;
      TextView tvLookoverCache = ViewBindings.findChildViewById(rootView, id);
      if (tvLookoverCache == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txtSelectDefinition;
      TextView txtSelectDefinition = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txtSelectDefinitionTitle;
      TextView txtSelectDefinitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDefinitionTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast still throws ClassCastException
      // if the tree's root is not a ConstraintLayout.
      return new NbFragmentDownloadList2Binding((ConstraintLayout) rootView, contentLl, divider,
          downloadFreeTv, downloadUsableTv, flDownloadPrivilege, indicator, ivDownloadClose,
          llEmptyView, llPreviewCache, nbTitleRl, progressWheel, rlFooter, rlLoadingView,
          rvPlayerDownload, tvCacheAll, tvCacheCount, tvLookoverCache, txtSelectDefinition,
          txtSelectDefinitionTitle);
    }
    // id still holds the failing lookup. For example, if content_ll is found but divider is not,
    // the message ends with the divider id's full resource name in package:type/entry form. Only
    // the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
