/*
 * Binds the views of layout_vod_info_fragment, whose root is a RelativeLayout, to nineteen typed
 * child fields. inflate creates the view tree from the layout resource, attaches it to a parent
 * only when asked, and passes the root to bind. bind looks up every child by id in a fixed order
 * and constructs the binding only when all nineteen are present. The first missing child aborts
 * with a NullPointerException carrying its resource name. The root has no named field here and is
 * reachable only through getRoot.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.vod.widget.nested.MGLinkageScrollChildFrameLayout;
import com.rallerel.oversea.play.vod.widget.nested.MGLinkageScrollChildLayout;
import com.cyvenor.widget.refresh.MGRefreshHeader;

import app.res.ResourceIds;

public final class LayoutVodInfoFragmentBinding implements ViewBinding {
    /**
     * Reachable only through getRoot. bind casts the view it was given to RelativeLayout when it
     * constructs the binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView additionalHeader;

    /**
     * A ConstraintLayout Barrier is itself a View, so it is found by id like the other children
     * and must exist in the layout.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final FrameLayout firstFloatContainer;

    /**
     * Typed as MGLinkageScrollChildFrameLayout, so the view under fl_details_recycler_container
     * must be that class or a subclass. The generic lookup result is cast at the assignment in
     * bind.
     */
    @NonNull
    public final MGLinkageScrollChildFrameLayout flDetailsRecyclerContainer;

    @NonNull
    public final FrameLayout flVipContainer;

    /**
     * Typed as MgFrescoImageView rather than a plain ImageView, so the layout must declare that
     * class under ivVipImg.
     */
    @NonNull
    public final MgFrescoImageView ivVipImg;

    @NonNull
    public final ImageView loadRing;

    @NonNull
    public final RelativeLayout loadingContainer;

    @NonNull
    public final ImageView loadingOriginRing;

    @NonNull
    public final PlayerNestRecyclerView playerInfoRecycler;

    /**
     * Typed as MGRefreshHeader, so the view under rfLoading must be that class for bind to
     * succeed.
     */
    @NonNull
    public final MGRefreshHeader rfLoading;

    /**
     * Typed as MGLinkageScrollChildLayout, a type distinct from the one used for
     * flDetailsRecyclerContainer, and bind checks each against its own declared type.
     */
    @NonNull
    public final MGLinkageScrollChildLayout sdclDetailContainer;

    @NonNull
    public final FrameLayout secondFloatContainer;

    @NonNull
    public final FrameLayout sevenFloatContainer;

    @NonNull
    public final FrameLayout thirdFloatContainer;

    @NonNull
    public final TextView tvVipBtn;

    @NonNull
    public final TextView tvVipPop;

    @NonNull
    public final TextView tvVipTitle;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private LayoutVodInfoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView additionalHeader,
            @NonNull Barrier barrier, @NonNull LinearLayout errorContainer,
            @NonNull FrameLayout firstFloatContainer,
            @NonNull MGLinkageScrollChildFrameLayout flDetailsRecyclerContainer, @NonNull FrameLayout flVipContainer,
            @NonNull MgFrescoImageView ivVipImg, @NonNull ImageView loadRing,
            @NonNull RelativeLayout loadingContainer, @NonNull ImageView loadingOriginRing,
            @NonNull PlayerNestRecyclerView playerInfoRecycler, @NonNull MGRefreshHeader rfLoading,
            @NonNull MGLinkageScrollChildLayout sdclDetailContainer, @NonNull FrameLayout secondFloatContainer,
            @NonNull FrameLayout sevenFloatContainer, @NonNull FrameLayout thirdFloatContainer,
            @NonNull TextView tvVipBtn, @NonNull TextView tvVipPop, @NonNull TextView tvVipTitle) {
        this.rootView = rootView;
        this.additionalHeader = additionalHeader;
        this.barrier = barrier;
        this.errorContainer = errorContainer;
        this.firstFloatContainer = firstFloatContainer;
        this.flDetailsRecyclerContainer = flDetailsRecyclerContainer;
        this.flVipContainer = flVipContainer;
        this.ivVipImg = ivVipImg;
        this.loadRing = loadRing;
        this.loadingContainer = loadingContainer;
        this.loadingOriginRing = loadingOriginRing;
        this.playerInfoRecycler = playerInfoRecycler;
        this.rfLoading = rfLoading;
        this.sdclDetailContainer = sdclDetailContainer;
        this.secondFloatContainer = secondFloatContainer;
        this.sevenFloatContainer = sevenFloatContainer;
        this.thirdFloatContainer = thirdFloatContainer;
        this.tvVipBtn = tvVipBtn;
        this.tvVipPop = tvVipPop;
        this.tvVipTitle = tvVipTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation, so the root gets no layout params from a container and stays
     * unattached.
     */
    @NonNull
    public static LayoutVodInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVodInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, while a given parent still supplies layout
        // params. This way bind receives this layout's RelativeLayout root and not the parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.layout_vod_info_fragment, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutVodInfoFragmentBinding.bind(root);
    }

    @NonNull
    public static LayoutVodInfoFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched. After a break, it names the first view that was
        // not found.
        int id;
        // Lookups run in the order of the fields. Each null result breaks out of the block and
        // skips the rest, so only the first missing id is reported. For example, if
        // loading_container is absent, the eight lookups before it succeed, and id is left at
        // loading_container.
        missingId: {
            id = ResourceIds.ViewIds.additionalHeader;
            ImageView additionalHeader = ViewBindings.findChildViewById(rootView, id);
            if (additionalHeader == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.error_container;
            LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.first_float_container;
            FrameLayout firstFloatContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstFloatContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.fl_details_recycler_container;
            // The generic lookup is cast on assignment, so a view of the wrong class under this id
            // throws ClassCastException instead of taking the missing-id path.
            MGLinkageScrollChildFrameLayout flDetailsRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (flDetailsRecyclerContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.fl_vip_container;
            FrameLayout flVipContainer = ViewBindings.findChildViewById(rootView, id);
            if (flVipContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.ivVipImg;
            MgFrescoImageView ivVipImg = ViewBindings.findChildViewById(rootView, id);
            if (ivVipImg == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.load_ring;
            ImageView loadRing = ViewBindings.findChildViewById(rootView, id);
            if (loadRing == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.loading_container;
            RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.loadingOriginRing;
            ImageView loadingOriginRing = ViewBindings.findChildViewById(rootView, id);
            if (loadingOriginRing == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.player_info_recycler;
            // As with the other custom types, only a view that is actually a
            // PlayerNestRecyclerView can be assigned here.
            PlayerNestRecyclerView playerInfoRecycler = ViewBindings.findChildViewById(rootView, id);
            if (playerInfoRecycler == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.rfLoading;
            MGRefreshHeader rfLoading = ViewBindings.findChildViewById(rootView, id);
            if (rfLoading == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.sdcl_detail_container;
            MGLinkageScrollChildLayout sdclDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (sdclDetailContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.second_float_container;
            FrameLayout secondFloatContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondFloatContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.seven_float_container;
            FrameLayout sevenFloatContainer = ViewBindings.findChildViewById(rootView, id);
            if (sevenFloatContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.third_float_container;
            FrameLayout thirdFloatContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdFloatContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.tvVipBtn;
            TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvVipBtn == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.tvVipPop;
            TextView tvVipPop = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPop == null) {
                break missingId;
            }
            // Last lookup. Reaching the return below means all nineteen children were found.
            id = ResourceIds.ViewIds.tvVipTitle;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }
            // The root cast to RelativeLayout happens only after every lookup succeeds, so a wrong
            // root type surfaces as ClassCastException here rather than as a missing-id error.
            return new LayoutVodInfoFragmentBinding((RelativeLayout) rootView, additionalHeader, barrier, errorContainer,
                    firstFloatContainer, flDetailsRecyclerContainer, flVipContainer, ivVipImg, loadRing,
                    loadingContainer, loadingOriginRing, playerInfoRecycler, rfLoading, sdclDetailContainer,
                    secondFloatContainer, sevenFloatContainer, thirdFloatContainer, tvVipBtn, tvVipPop, tvVipTitle);
        }
        // Reached only by a break. getResourceName maps the id to a name in package:type/entry
        // form for the message, and it throws Resources.NotFoundException itself if the id is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
