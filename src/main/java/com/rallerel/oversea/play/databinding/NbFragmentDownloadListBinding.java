/*
 * Collects the views of the nb_fragment_download_list layout into one object, giving callers
 * typed, non-null access to twenty-seven children plus the root. Both inflate methods create the
 * tree and pass it to bind. bind can also be called directly on a tree built some other way. bind
 * checks each child in declaration order, constructs the binding only when all are present and
 * otherwise throws a NullPointerException naming the first absent id. The root view must be a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeLayout;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class NbFragmentDownloadListBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the view given to bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView downloadFreeTv;

  @NonNull
  public final TextView downloadUsableTv;

  @NonNull
  public final DownloadVipPrivilegeLayout flDownloadPrivilege;

  @NonNull
  public final ImageView ivDownloadClose;

  @NonNull
  public final ImageView ivShowType;

  @NonNull
  public final LinearLayout llCache;

  @NonNull
  public final LinearLayout llCacheNow;

  @NonNull
  public final FrameLayout llEmptyView;

  @NonNull
  public final RelativeLayout llPreviewCache;

  @NonNull
  public final LinearLayout llShowType;

  @NonNull
  public final RelativeLayout nbTitleRl;

  @NonNull
  public final ProgressWheel progressWheel;

  /**
   * The lookup at this id must produce an MGRefreshLayout. bind fails with a ClassCastException if
   * the layout puts another view type there.
   */
  @NonNull
  public final MGRefreshLayout ptrListViewLayout;

  @NonNull
  public final RelativeLayout rlCacheNow;

  @NonNull
  public final LinearLayout rlFooter;

  /**
   * Typed as FrameLayout, matching what the layout declares at rlLoadingView.
   */
  @NonNull
  public final FrameLayout rlLoadingView;

  @NonNull
  public final RelativeLayout rlSelectDefinition;

  /**
   * Typed as MGRecyclerView rather than a plain RecyclerView, so callers get that subclass without
   * casting.
   */
  @NonNull
  public final MGRecyclerView rvPlayerDownload;

  @NonNull
  public final TextView tvCacheAll;

  @NonNull
  public final TextView tvCacheCancel;

  @NonNull
  public final TextView tvCacheCount;

  @NonNull
  public final TextView tvCacheNow;

  @NonNull
  public final TextView tvCacheNowCount;

  @NonNull
  public final TextView tvLookoverCache;

  @NonNull
  public final TextView txtSelectDefinition;

  @NonNull
  public final TextView txtSelectDefinitionTitle;

  /**
   * Only bind calls this, after proving every argument non-null. The constructor performs no
   * checks of its own and simply keeps the references for the binding's lifetime.
   */
  private NbFragmentDownloadListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView downloadFreeTv, @NonNull TextView downloadUsableTv,
      @NonNull DownloadVipPrivilegeLayout flDownloadPrivilege, @NonNull ImageView ivDownloadClose,
      @NonNull ImageView ivShowType, @NonNull LinearLayout llCache,
      @NonNull LinearLayout llCacheNow, @NonNull FrameLayout llEmptyView,
      @NonNull RelativeLayout llPreviewCache, @NonNull LinearLayout llShowType,
      @NonNull RelativeLayout nbTitleRl, @NonNull ProgressWheel progressWheel,
      @NonNull MGRefreshLayout ptrListViewLayout, @NonNull RelativeLayout rlCacheNow,
      @NonNull LinearLayout rlFooter, @NonNull FrameLayout rlLoadingView,
      @NonNull RelativeLayout rlSelectDefinition, @NonNull MGRecyclerView rvPlayerDownload,
      @NonNull TextView tvCacheAll, @NonNull TextView tvCacheCancel,
      @NonNull TextView tvCacheCount, @NonNull TextView tvCacheNow,
      @NonNull TextView tvCacheNowCount, @NonNull TextView tvLookoverCache,
      @NonNull TextView txtSelectDefinition, @NonNull TextView txtSelectDefinitionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.downloadFreeTv = downloadFreeTv;
    this.downloadUsableTv = downloadUsableTv;
    this.flDownloadPrivilege = flDownloadPrivilege;
    this.ivDownloadClose = ivDownloadClose;
    this.ivShowType = ivShowType;
    this.llCache = llCache;
    this.llCacheNow = llCacheNow;
    this.llEmptyView = llEmptyView;
    this.llPreviewCache = llPreviewCache;
    this.llShowType = llShowType;
    this.nbTitleRl = nbTitleRl;
    this.progressWheel = progressWheel;
    this.ptrListViewLayout = ptrListViewLayout;
    this.rlCacheNow = rlCacheNow;
    this.rlFooter = rlFooter;
    this.rlLoadingView = rlLoadingView;
    this.rlSelectDefinition = rlSelectDefinition;
    this.rvPlayerDownload = rvPlayerDownload;
    this.tvCacheAll = tvCacheAll;
    this.tvCacheCancel = tvCacheCancel;
    this.tvCacheCount = tvCacheCount;
    this.tvCacheNow = tvCacheNow;
    this.tvCacheNowCount = tvCacheNowCount;
    this.tvLookoverCache = tvLookoverCache;
    this.txtSelectDefinition = txtSelectDefinition;
    this.txtSelectDefinitionTitle = txtSelectDefinitionTitle;
  }

  /**
   * Returns the ConstraintLayout captured at construction. Repeated calls give the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from XML are dropped. The result is
   * detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static NbFragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve the root's layout params. Attachment happens below, and
   * only when attachToParent is true, so a null parent with true fails at addView.
   */
  @NonNull
  public static NbFragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root, not the parent. bind needs the
    // layout's own root to find children and to cast it to ConstraintLayout.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated here or elsewhere, as long as it was built from this layout. Lookups
   * run in declaration order, so the error always names the earliest missing child in that order.
   */
  @NonNull
  public static NbFragmentDownloadListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, the failing id is still in scope for
    // the error message.
    int id;
    // Every null check breaks to the code after this block. Only the path where all twenty-seven
    // views are found reaches the return inside it.
    missingId: {
      id = ResourceIds.ViewIds.divider;
      // findChildViewById is generic and its result type comes from the assignment. A view of the
      // wrong class at this id therefore throws ClassCastException here instead of yielding null.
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

      id = ResourceIds.ViewIds.ivDownloadClose;
      ImageView ivDownloadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivShowType;
      ImageView ivShowType = ViewBindings.findChildViewById(rootView, id);
      if (ivShowType == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_cache;
      LinearLayout llCache = ViewBindings.findChildViewById(rootView, id);
      if (llCache == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_cache_now;
      LinearLayout llCacheNow = ViewBindings.findChildViewById(rootView, id);
      if (llCacheNow == null) {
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

      id = ResourceIds.ViewIds.llShowType;
      LinearLayout llShowType = ViewBindings.findChildViewById(rootView, id);
      if (llShowType == null) {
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

      id = ResourceIds.ViewIds.ptrListViewLayout;
      MGRefreshLayout ptrListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrListViewLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_cache_now;
      RelativeLayout rlCacheNow = ViewBindings.findChildViewById(rootView, id);
      if (rlCacheNow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_footer;
      LinearLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlLoadingView;
      FrameLayout rlLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlSelectDefinition;
      RelativeLayout rlSelectDefinition = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvPlayerDownload;
      MGRecyclerView rvPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_all;
      TextView tvCacheAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheAll == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_cancel;
      TextView tvCacheCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_count;
      TextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCount == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_now;
      TextView tvCacheNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheNow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cache_now_count;
      TextView tvCacheNowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheNowCount == null) {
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

      // All lookups succeeded at this point. The root cast can still throw ClassCastException if
      // the tree's top view is not a ConstraintLayout.
      return new NbFragmentDownloadListBinding((ConstraintLayout) rootView, divider,
          downloadFreeTv, downloadUsableTv, flDownloadPrivilege, ivDownloadClose, ivShowType,
          llCache, llCacheNow, llEmptyView, llPreviewCache, llShowType, nbTitleRl, progressWheel,
          ptrListViewLayout, rlCacheNow, rlFooter, rlLoadingView, rlSelectDefinition,
          rvPlayerDownload, tvCacheAll, tvCacheCancel, tvCacheCount, tvCacheNow, tvCacheNowCount,
          tvLookoverCache, txtSelectDefinition, txtSelectDefinitionTitle);
    }
    // id names the lookup that broke out of the block. For example, if every view up to ll_cache
    // is found but ll_cache_now is not, the message carries the ll_cache_now resource name.
    // getResourceName gives the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
