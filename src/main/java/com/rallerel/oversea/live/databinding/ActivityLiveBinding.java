/*
 * Binds the live activity layout to typed fields for its root and five required child containers.
 * inflate creates the view tree without attaching it, adds it to the parent only when asked, and
 * passes it to bind. bind looks up each child by id and throws, naming the first id not found, so
 * a returned binding holds no null views.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.scene.widget.SceneLiveRootLayout;

import res.AppResources;

public final class ActivityLiveBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the passed view to ConstraintLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flSenceLiveDetail;

    @NonNull
    public final FrameLayout flSenceLivePlayer;

    @NonNull
    public final FrameLayout replaceView;

    @NonNull
    public final RelativeLayout rlLiveroomSenceLive;

    @NonNull
    public final SceneLiveRootLayout sceneRoot;

    private ActivityLiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flSenceLiveDetail, @NonNull FrameLayout flSenceLivePlayer,
            @NonNull FrameLayout replaceView, @NonNull RelativeLayout rlLiveroomSenceLive,
            @NonNull SceneLiveRootLayout sceneRoot) {
        this.rootView = rootView;
        this.flSenceLiveDetail = flSenceLiveDetail;
        this.flSenceLivePlayer = flSenceLivePlayer;
        this.replaceView = replaceView;
        this.rlLiveroomSenceLive = rlLiveroomSenceLive;
        this.sceneRoot = sceneRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater build layout params from it;
        // attaching is done separately below.
        View root = inflater.inflate(AppResources.LayoutIds.activity_live, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = AppResources.ViewIds.fl_sence_live_detail;
            // findChildViewById searches below rootView and skips rootView itself.
            FrameLayout flSenceLiveDetail = ViewBindings.findChildViewById(rootView, id);
            if (flSenceLiveDetail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_sence_live_player;
            FrameLayout flSenceLivePlayer = ViewBindings.findChildViewById(rootView, id);
            if (flSenceLivePlayer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.replaceView;
            FrameLayout replaceView = ViewBindings.findChildViewById(rootView, id);
            if (replaceView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rl_liveroom_sence_live;
            RelativeLayout rlLiveroomSenceLive = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveroomSenceLive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.scene_root;
            SceneLiveRootLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
            if (sceneRoot == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded.
            return new ActivityLiveBinding((ConstraintLayout) rootView, flSenceLiveDetail,
                    flSenceLivePlayer, replaceView, rlLiveroomSenceLive, sceneRoot);
        }
        // Turns the id into its resource name, in package:type/entry form, for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
