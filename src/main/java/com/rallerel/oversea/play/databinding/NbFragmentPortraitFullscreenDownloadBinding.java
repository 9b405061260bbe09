/*
 * Holds typed references to every required view of the nb_fragment_portrait_fullscreen_download
 * layout. Both inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * child by id in order and throws on the first one missing, so a returned binding has no null
 * field. Unlike NbFragmentFullscreenDownloadBinding, llContainer here is a child found by id, and
 * the root is cast to LinearLayout only when the binding is built.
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

/**
 * {@link ViewBinding} 适用于 nb_fragment_portrait_fullscreen_download.xml
 */
public final class NbFragmentPortraitFullscreenDownloadBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is a different view from llContainer,
     * which bind finds among the root's descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fullDownloadUsableTv;

    @NonNull
    public final LinearLayout llCacheButton;

    @NonNull
    public final LinearLayout llChooseDefination;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llDefinitionContain;

    /**
     * Typed FrameLayout, the same as the field of the same name in
     * NbFragmentFullscreenDownloadBinding.
     */
    @NonNull
    public final FrameLayout llEmptyView;

    @NonNull
    public final LinearLayout llShowCache;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final MGRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlDefinitionContain;

    @NonNull
    public final RelativeLayout rlDownload;

    /**
     * Typed RelativeLayout, while NbFragmentFullscreenDownloadBinding types the view with this
     * same id constant as FrameLayout. Each binding works only with its own layout file, and the
     * wrong type gives ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout rlLoadingView;

    @NonNull
    public final RelativeLayout rlMemory;

    @NonNull
    public final TextView tvCacheCount;

    @NonNull
    public final TextView tvCurrentDefination;

    @NonNull
    public final TextView tvMemory;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so bind, which has already checked every view for null, is the
     * only way to create an instance.
     */
    private NbFragmentPortraitFullscreenDownloadBinding(@NonNull LinearLayout rootView, @NonNull View divider,
        @NonNull TextView fullDownloadUsableTv, @NonNull LinearLayout llCacheButton,
        @NonNull LinearLayout llChooseDefination, @NonNull LinearLayout llContainer,
        @NonNull LinearLayout llDefinitionContain, @NonNull FrameLayout llEmptyView,
        @NonNull LinearLayout llShowCache, @NonNull ProgressWheel progressWheel,
        @NonNull MGRecyclerView recyclerView, @NonNull RelativeLayout rlDefinitionContain,
        @NonNull RelativeLayout rlDownload, @NonNull RelativeLayout rlLoadingView,
        @NonNull RelativeLayout rlMemory, @NonNull TextView tvCacheCount,
        @NonNull TextView tvCurrentDefination, @NonNull TextView tvMemory, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.fullDownloadUsableTv = fullDownloadUsableTv;
        this.llCacheButton = llCacheButton;
        this.llChooseDefination = llChooseDefination;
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
        this.tvCacheCount = tvCacheCount;
        this.tvCurrentDefination = tvCurrentDefination;
        this.tvMemory = tvMemory;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the return type to LinearLayout so callers can use the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no container layout params.
     * The caller adds getRoot() to a view tree.
     */
    @NonNull
    public static NbFragmentPortraitFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbFragmentPortraitFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params. Attaching happens separately
        // below, because with attach set the inflater would return the parent instead of the
        // layout root that bind needs.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_portrait_fullscreen_download, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbFragmentPortraitFullscreenDownloadBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the message can name the view
        // that was not found.
        int id;
        // Any break lands on the throw after this block, so the block only ends normally through
        // the return.
        missingId: {
            id = ResourceIds.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.full_download_usable_tv;
            TextView fullDownloadUsableTv = ViewBindings.findChildViewById(rootView, id);
            if (fullDownloadUsableTv == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.ll_cache_button;
            LinearLayout llCacheButton = ViewBindings.findChildViewById(rootView, id);
            if (llCacheButton == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.ll_choose_defination;
            LinearLayout llChooseDefination = ViewBindings.findChildViewById(rootView, id);
            if (llChooseDefination == null) {
                break missingId;
            }
            // llContainer is looked up like any other child. If the root itself carried this id,
            // findChildViewById would not find it, because it searches only descendants, and bind
            // would throw here.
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
            FrameLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyView == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.ll_show_cache;
            LinearLayout llShowCache = ViewBindings.findChildViewById(rootView, id);
            if (llShowCache == null) {
                break missingId;
            }
            // The same progressWheel id constant as the other download binding, but here it is
            // looked up only under this root.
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
            id = ResourceIds.ViewIds.tv_cache_count;
            TextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheCount == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.tv_current_defination;
            TextView tvCurrentDefination = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDefination == null) {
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

            // The root is cast only here, after every lookup has passed. A root that is not a
            // LinearLayout therefore shows up as ClassCastException, not as a missing-view error.
            return new NbFragmentPortraitFullscreenDownloadBinding((LinearLayout) rootView, divider,
                fullDownloadUsableTv, llCacheButton, llChooseDefination, llContainer,
                llDefinitionContain, llEmptyView, llShowCache, progressWheel, recyclerView,
                rlDefinitionContain, rlDownload, rlLoadingView, rlMemory, tvCacheCount,
                tvCurrentDefination, tvMemory, tvTitle);
        }
        // Example: a layout that has every view before rl_memory but not rl_memory reaches this
        // line with id set to rl_memory, and the message names that entry. Later views such as
        // tv_title are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch is reported as an exception rather than a null return, so callers
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
