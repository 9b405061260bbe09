/*
 * Binds the views of layout_vod_activity to typed fields so callers never call findViewById
 * themselves. inflate turns the layout resource into a view tree, attaches it to a parent only
 * when asked, and hands the root to bind. bind looks up each required child by id and builds the
 * binding only when every one is found. The root is treated as a ConstraintLayout and is exposed
 * both through getRoot and as clVodRoot. A missing child stops bind with a NullPointerException
 * naming that id's resource, so callers get either a fully populated binding or none.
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

import com.rallerel.oversea.play.vod.widget.nested.MGLinkageScrollingLayout;

import app.res.ResourceIds;

public final class LayoutVodActivityBinding implements ViewBinding {
    /**
     * Same object as clVodRoot, because bind passes the one root view for both arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVodRoot;

    @NonNull
    public final FrameLayout flDetailsContainer;

    @NonNull
    public final FrameLayout flPlayerContainer;

    @NonNull
    public final ImageView ivTopBack;

    @NonNull
    public final LinearLayout llPlay;

    @NonNull
    public final MGLinkageScrollingLayout nslScrollContainer;

    @NonNull
    public final RelativeLayout rlTopPlay;

    @NonNull
    public final TextView tvPlayNotify;

    private LayoutVodActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVodRoot,
            @NonNull FrameLayout flDetailsContainer, @NonNull FrameLayout flPlayerContainer,
            @NonNull ImageView ivTopBack, @NonNull LinearLayout llPlay,
            @NonNull MGLinkageScrollingLayout nslScrollContainer, @NonNull RelativeLayout rlTopPlay,
            @NonNull TextView tvPlayNotify) {
        this.rootView = rootView;
        this.clVodRoot = clVodRoot;
        this.flDetailsContainer = flDetailsContainer;
        this.flPlayerContainer = flPlayerContainer;
        this.ivTopBack = ivTopBack;
        this.llPlay = llPlay;
        this.nslScrollContainer = nslScrollContainer;
        this.rlTopPlay = rlTopPlay;
        this.tvPlayNotify = tvPlayNotify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static LayoutVodActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVodActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching, while a given parent still supplies
        // layout params for the root. Attaching by hand below means bind always receives the
        // layout's own root, not the parent, which the inflater would return if it attached.
        View root = inflater.inflate(ResourceIds.LayoutIds.layout_vod_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutVodActivityBinding.bind(root);
    }

    @NonNull
    public static LayoutVodActivityBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child exists.
        ConstraintLayout clVodRoot = (ConstraintLayout)rootView;
        int id;
        // Each lookup stores its id in id before searching, and a null result breaks out of the
        // labelled block, leaving id on the first missing view. For example, if ivTopBack is
        // absent, both container lookups succeed, id is set to ivTopBack, and the four later
        // lookups never run.
        missingId: {
            id = ResourceIds.ViewIds.fl_details_container;
            FrameLayout flDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (flDetailsContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.fl_player_container;
            FrameLayout flPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (flPlayerContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.ivTopBack;
            ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBack == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.llPlay;
            LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
            if (llPlay == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.nsl_scroll_container;
            MGLinkageScrollingLayout nslScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (nslScrollContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.rlTopPlay;
            RelativeLayout rlTopPlay = ViewBindings.findChildViewById(rootView, id);
            if (rlTopPlay == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.tvPlayNotify;
            TextView tvPlayNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayNotify == null) {
                break missingId;
            }
            return new LayoutVodActivityBinding((ConstraintLayout) rootView, clVodRoot, flDetailsContainer,
                    flPlayerContainer, ivTopBack, llPlay, nslScrollContainer, rlTopPlay, tvPlayNotify);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
