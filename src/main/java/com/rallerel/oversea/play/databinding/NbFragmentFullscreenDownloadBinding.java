/*
 * Binds the views of the nb_fragment_fullscreen_download layout to typed public fields, so callers
 * get each view once instead of searching for it repeatedly. Both inflate overloads inflate the
 * layout and pass the root to bind, and a root that is already inflated can go straight to bind.
 * bind finds each required child by id in a fixed order and stops at the first one it cannot find,
 * then throws, so a returned binding never has a null field. The root must be a LinearLayout, and
 * it is stored both as the value of getRoot and as the public llContainer field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.oversea.offline.ui.vip.DownloadVipPrivilegeLayout;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

/**
 * {@link ViewBinding} 适用于 nb_fragment_fullscreen_download.xml
 */
public final class NbFragmentFullscreenDownloadBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the same object as llContainer,
     * because bind passes the cast root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView downloadFreeTv;

    @NonNull
    public final TextView downloadUsableTv;

    /**
     * The field uses the project's own layout type, so the view with this id in the layout must be
     * that class. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DownloadVipPrivilegeLayout flDownloadPrivilege;

    @NonNull
    public final ImageView ivShowType;

    @NonNull
    public final LinearLayout llCache;

    @NonNull
    public final LinearLayout llCacheNow;

    /**
     * This field is not found by id: bind assigns the root view itself here, so it always equals
     * getRoot().
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llDefinitionContain;

    @NonNull
    public final FrameLayout llEmptyView;

    @NonNull
    public final RelativeLayout llPreviewCache;

    @NonNull
    public final LinearLayout llShowType;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final MGRefreshLayout ptrListViewLayout;

    @NonNull
    public final RelativeLayout rlCacheNow;

    @NonNull
    public final FrameLayout rlDefinitionContain;

    @NonNull
    public final LinearLayout rlFooter;

    @NonNull
    public final FrameLayout rlLoadingView;

    @NonNull
    public final RelativeLayout rlSelectDefinition;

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
     * The constructor is private, so bind is the only way to create an instance, and bind checks
     * every view for null before it gets here. The arguments are stored as given.
     */
    private NbFragmentFullscreenDownloadBinding(@NonNull LinearLayout rootView, @NonNull View divider,
        @NonNull TextView downloadFreeTv, @NonNull TextView downloadUsableTv,
        @NonNull DownloadVipPrivilegeLayout flDownloadPrivilege, @NonNull ImageView ivShowType,
        @NonNull LinearLayout llCache, @NonNull LinearLayout llCacheNow,
        @NonNull LinearLayout llContainer, @NonNull LinearLayout llDefinitionContain,
        @NonNull FrameLayout llEmptyView, @NonNull RelativeLayout llPreviewCache,
        @NonNull LinearLayout llShowType, @NonNull ProgressWheel progressWheel,
        @NonNull MGRefreshLayout ptrListViewLayout, @NonNull RelativeLayout rlCacheNow,
        @NonNull FrameLayout rlDefinitionContain, @NonNull LinearLayout rlFooter,
        @NonNull FrameLayout rlLoadingView, @NonNull RelativeLayout rlSelectDefinition,
        @NonNull MGRecyclerView rvPlayerDownload, @NonNull TextView tvCacheAll,
        @NonNull TextView tvCacheCancel, @NonNull TextView tvCacheCount,
        @NonNull TextView tvCacheNow, @NonNull TextView tvCacheNowCount,
        @NonNull TextView tvLookoverCache, @NonNull TextView txtSelectDefinition,
        @NonNull TextView txtSelectDefinitionTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.downloadFreeTv = downloadFreeTv;
        this.downloadUsableTv = downloadUsableTv;
        this.flDownloadPrivilege = flDownloadPrivilege;
        this.ivShowType = ivShowType;
        this.llCache = llCache;
        this.llCacheNow = llCacheNow;
        this.llContainer = llContainer;
        this.llDefinitionContain = llDefinitionContain;
        this.llEmptyView = llEmptyView;
        this.llPreviewCache = llPreviewCache;
        this.llShowType = llShowType;
        this.progressWheel = progressWheel;
        this.ptrListViewLayout = ptrListViewLayout;
        this.rlCacheNow = rlCacheNow;
        this.rlDefinitionContain = rlDefinitionContain;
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
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere. The caller has to add getRoot() to a view tree.
     */
    @NonNull
    public static NbFragmentFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach path calls addView
     * on it directly.
     */
    @NonNull
    public static NbFragmentFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build the root's
        // layout params for that parent type. If the inflater attached, it would return the
        // parent, not the layout root that bind needs, so any attaching is done by hand below.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_fullscreen_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout can inflate without error and still fail here if a required id is missing
        // from it.
        return bind(root);
    }

    /**
     * Builds a binding from a root that was inflated from this layout. It throws
     * NullPointerException naming the first id it cannot find, and ClassCastException if the root
     * is not a LinearLayout or a found view has a different type from its field.
     */
    @NonNull
    public static NbFragmentFullscreenDownloadBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still names the view that was
        // not found, and the code after the block turns it into the error message.
        int id;
        // This labeled block is only a jump target: every break skips the constructor call and
        // falls through to the throw below, so the only normal way out of the block is the return.
        missingId: {
            id = ResourceIds.ViewIds.divider;
            // findChildViewById searches the root's descendants and not the root itself, which is
            // why the root-level llContainer is taken by cast further down.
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
            id = ResourceIds.ViewIds.ivShowType;
            ImageView ivShowType = ViewBindings.findChildViewById(rootView, id);
            if (ivShowType == null) {
                break missingId;
            }
            // The lookups run in field order, and that order decides which id is reported when
            // several are missing. To add a view, add its lookup inside this block and its
            // argument at the matching position in the constructor call.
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
            // The root itself serves as llContainer. The cast runs only after the first seven
            // lookups, so a root of the wrong type throws ClassCastException only when those seven
            // views were all found.
            LinearLayout llContainer = (LinearLayout) rootView;
            id = ResourceIds.ViewIds.ll_definition_contain;
            LinearLayout llDefinitionContain = ViewBindings.findChildViewById(rootView, id);
            if (llDefinitionContain == null) {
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
            id = ResourceIds.ViewIds.rl_definition_contain;
            FrameLayout rlDefinitionContain = ViewBindings.findChildViewById(rootView, id);
            if (rlDefinitionContain == null) {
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

            // The root is cast again for the private rootView field, so rootView and llContainer
            // refer to the same view.
            return new NbFragmentFullscreenDownloadBinding((LinearLayout) rootView, divider,
                downloadFreeTv, downloadUsableTv, flDownloadPrivilege, ivShowType, llCache,
                llCacheNow, llContainer, llDefinitionContain, llEmptyView, llPreviewCache,
                llShowType, progressWheel, ptrListViewLayout, rlCacheNow, rlDefinitionContain,
                rlFooter, rlLoadingView, rlSelectDefinition, rvPlayerDownload, tvCacheAll,
                tvCacheCancel, tvCacheCount, tvCacheNow, tvCacheNowCount, tvLookoverCache,
                txtSelectDefinition, txtSelectDefinitionTitle);
        }
        // getResourceName gives the full package:type/entry form, or throws
        // Resources.NotFoundException for an id that is not a known resource. Example: if every
        // view before tv_cache_count is found and tv_cache_count is absent, id still holds
        // tv_cache_count and the message names it. Only the first missing view is reported, even
        // when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception rather than a null return, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
