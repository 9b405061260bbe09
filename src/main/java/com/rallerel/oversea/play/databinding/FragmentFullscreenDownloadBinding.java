/*
 * Gives typed access to the views of the fragment_fullscreen_download layout, whose root is a
 * FrameLayout. The inflate overloads load the layout and send its root to bind. bind resolves
 * nineteen descendant views by id in a fixed order and also exposes the root a second time as
 * llContainer. Construction happens only when every lookup succeeds; the first missing id is
 * turned into a NullPointerException carrying that resource's name. The fields are final, so the
 * twenty public view fields never change after bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.ProgressWheel;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class FragmentFullscreenDownloadBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; the same object also sits in the public llContainer field.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field except llContainer comes from a child lookup in bind and is non-null by
     * the time the constructor runs.
     */
    @NonNull
    public final FrameLayout definitionContainer;

    @NonNull
    public final ProgressBar fullDownloadSizePb;

    @NonNull
    public final TextView fullDownloadUsableTv;

    @NonNull
    public final TextView goCache;

    @NonNull
    public final LinearLayout llCacheButton;

    @NonNull
    public final LinearLayout llChooseDefinition;

    /**
     * Not looked up by id: bind stores the root view itself here, so llContainer == getRoot()
     * holds for every instance.
     */
    @NonNull
    public final FrameLayout llContainer;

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
    public final TextView tvCacheCount;

    @NonNull
    public final TextView tvCurrentDefinition;

    @NonNull
    public final TextView tvMemory;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind. The argument order must match the call at the end
     * of bind, since many neighbouring parameters share a type and a swap would still compile.
     */
    private FragmentFullscreenDownloadBinding(@NonNull FrameLayout rootView,
                                              @NonNull FrameLayout definitionContainer, @NonNull ProgressBar fullDownloadSizePb,
                                              @NonNull TextView fullDownloadUsableTv, @NonNull TextView goCache,
                                              @NonNull LinearLayout llCacheButton, @NonNull LinearLayout llChooseDefinition,
                                              @NonNull FrameLayout llContainer, @NonNull LinearLayout llDefinitionContain,
                                              @NonNull LinearLayout llEmptyView, @NonNull RelativeLayout llShowCache,
                                              @NonNull ProgressWheel progressWheel, @NonNull MGRecyclerView recyclerView,
                                              @NonNull RelativeLayout rlDefinitionContain, @NonNull RelativeLayout rlDownload,
                                              @NonNull RelativeLayout rlLoadingView, @NonNull RelativeLayout rlMemory,
                                              @NonNull TextView tvCacheCount, @NonNull TextView tvCurrentDefinition,
                                              @NonNull TextView tvMemory, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.definitionContainer = definitionContainer;
        this.fullDownloadSizePb = fullDownloadSizePb;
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
        this.tvCacheCount = tvCacheCount;
        this.tvCurrentDefinition = tvCurrentDefinition;
        this.tvMemory = tvMemory;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; the caller attaches getRoot()
        // where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's
        // FrameLayout root, not the parent; a non-null parent only lends layout params.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_fullscreen_download, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException, because
        // addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFullscreenDownloadBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so the error can name the missing view.
        int id;
        // Only the earliest missing view in this order is ever reported, even if several are
        // absent. The success path returns inside the block, so code after it runs only after a
        // break.
        missingId: {
        id = ResourceIds.ViewIds.definition_container;
            FrameLayout definitionContainer = ViewBindings.findChildViewById(rootView, id);
            if (definitionContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.full_download_size_pb;
            ProgressBar fullDownloadSizePb = ViewBindings.findChildViewById(rootView, id);
            if (fullDownloadSizePb == null) {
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

            // ViewBindings.findChildViewById searches only the root's children, so the root could
            // never be found by its own id; the cast reuses it directly instead. id is not changed
            // here, and a root that is not a FrameLayout fails with ClassCastException before the
            // remaining lookups run.
            FrameLayout llContainer = (FrameLayout) rootView;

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

            // findChildViewById returns its result through an unchecked generic cast. A view of
            // another class under the same id therefore fails as a ClassCastException at this
            // assignment, not as a null that reaches the break.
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

            // Reached only when all nineteen lookups found a view. The cast repeats the one
            // already made for llContainer, so it cannot fail at this point.
            return new FragmentFullscreenDownloadBinding((FrameLayout) rootView, definitionContainer,
                    fullDownloadSizePb, fullDownloadUsableTv, goCache, llCacheButton,
                    llChooseDefinition, llContainer, llDefinitionContain, llEmptyView,
                    llShowCache, progressWheel, recyclerView, rlDefinitionContain, rlDownload,
                    rlLoadingView, rlMemory, tvCacheCount, tvCurrentDefinition, tvMemory, tvTitle);
        }
        // For example, if the first five lookups succeed and ll_choose_definition is absent, id
        // still holds ViewIds.ll_choose_definition, and getResourceName yields its
        // package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
