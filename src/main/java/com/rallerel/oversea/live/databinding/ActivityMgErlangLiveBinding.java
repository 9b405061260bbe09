/*
 * Binds the Erlang live layout to typed fields: the root, a second reference to that same root, a
 * nested binding for an included container, and many required child containers and custom views.
 * inflate builds the tree unattached, optionally adds it to a parent, then calls bind. bind
 * resolves each child id in a fixed order and stops at the first one it cannot find, throwing an
 * error that names that id. A returned binding therefore has every field set, with none null.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.barrage.yelling.ErlangYellingBarrageContainer;
import com.cyvenor.erlang.widget.FullImageView;

import res.AppResources;

public final class ActivityMgErlangLiveBinding implements ViewBinding {
    /**
     * Same object as clroot; bind casts the given view, so a root that is not a ConstraintLayout
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cameraContainer;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it and getRoot() return the
     * same object.
     */
    @NonNull
    public final ConstraintLayout clroot;

    @NonNull
    public final FrameLayout detailWebView;

    /**
     * A binding for an included sub-layout rather than a plain view; that layout's own views are
     * reached through this object.
     */
    @NonNull
    public final LayoutVerticalDlnaContainerBinding dlnaContainer;

    @NonNull
    public final FrameLayout erlLiveFullAdContainer;

    @NonNull
    public final FrameLayout flDetailContainer;

    @NonNull
    public final FrameLayout flFullFloat;

    @NonNull
    public final FrameLayout flInfoBg;

    @NonNull
    public final FrameLayout flMissionContainer;

    @NonNull
    public final FrameLayout flMissionListContainer;

    @NonNull
    public final FrameLayout flPlayContainer;

    @NonNull
    public final FrameLayout flSendContainer;

    @NonNull
    public final FrameLayout flSubFullFloat;

    @NonNull
    public final FrameLayout flTopContainer;

    @NonNull
    public final FrameLayout flVoteContainer;

    @NonNull
    public final FrameLayout foldCameraContainer;

    @NonNull
    public final FrameLayout fullWebView;

    /**
     * FullImageView and the barrage container below are project views, found and cast by id in the
     * same way as the FrameLayouts.
     */
    @NonNull
    public final FullImageView ivInfo;

    @NonNull
    public final ErlangYellingBarrageContainer yellingBarrageContainer;

    /**
     * Only bind calls this, after all lookups have succeeded; it just stores the references.
     */
    private ActivityMgErlangLiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout cameraContainer, @NonNull ConstraintLayout clroot,
            @NonNull FrameLayout detailWebView,
            @NonNull LayoutVerticalDlnaContainerBinding dlnaContainer,
            @NonNull FrameLayout erlLiveFullAdContainer, @NonNull FrameLayout flDetailContainer,
            @NonNull FrameLayout flFullFloat, @NonNull FrameLayout flInfoBg,
            @NonNull FrameLayout flMissionContainer,
            @NonNull FrameLayout flMissionListContainer, @NonNull FrameLayout flPlayContainer,
            @NonNull FrameLayout flSendContainer, @NonNull FrameLayout flSubFullFloat,
            @NonNull FrameLayout flTopContainer, @NonNull FrameLayout flVoteContainer,
            @NonNull FrameLayout foldCameraContainer, @NonNull FrameLayout fullWebView,
            @NonNull FullImageView ivInfo,
            @NonNull ErlangYellingBarrageContainer yellingBarrageContainer) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.clroot = clroot;
        this.detailWebView = detailWebView;
        this.dlnaContainer = dlnaContainer;
        this.erlLiveFullAdContainer = erlLiveFullAdContainer;
        this.flDetailContainer = flDetailContainer;
        this.flFullFloat = flFullFloat;
        this.flInfoBg = flInfoBg;
        this.flMissionContainer = flMissionContainer;
        this.flMissionListContainer = flMissionListContainer;
        this.flPlayContainer = flPlayContainer;
        this.flSendContainer = flSendContainer;
        this.flSubFullFloat = flSubFullFloat;
        this.flTopContainer = flTopContainer;
        this.flVoteContainer = flVoteContainer;
        this.foldCameraContainer = foldCameraContainer;
        this.fullWebView = fullWebView;
        this.ivInfo = ivInfo;
        this.yellingBarrageContainer = yellingBarrageContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMgErlangLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMgErlangLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params; attachment happens in the
        // next step when requested.
        View root = inflater.inflate(AppResources.LayoutIds.activity_mg_erlang_live, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMgErlangLiveBinding bind(@NonNull View rootView) {
        // Records the id of the latest lookup, so the message after the block names the missing
        // view.
        int id;
        // Each failed lookup breaks out of this labelled block; only the return inside it avoids
        // the throw below.
        missingId: {
            id = AppResources.ViewIds.camera_container;
            // findChildViewById searches the descendants of rootView but not rootView itself.
            FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            // Taken from the root itself, so this view can never be missing; the cast has the same
            // type requirement as the final return.
            ConstraintLayout clroot = (ConstraintLayout) rootView;

            id = AppResources.ViewIds.detailWebView;
            FrameLayout detailWebView = ViewBindings.findChildViewById(rootView, id);
            if (detailWebView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dlna_container;
            // Found as a plain View first, because the nested binding is built from the included
            // layout's root.
            View dlnaContainer = ViewBindings.findChildViewById(rootView, id);
            if (dlnaContainer == null) {
                break missingId;
            }
            // Wraps the included view in its own binding. This runs before the remaining lookups,
            // so it runs even if a later id turns out to be missing.
            LayoutVerticalDlnaContainerBinding binddlnaContainer = LayoutVerticalDlnaContainerBinding.bind(dlnaContainer);

            id = AppResources.ViewIds.erl_live_full_ad_container;
            FrameLayout erlLiveFullAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (erlLiveFullAdContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_detail_container;
            FrameLayout flDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (flDetailContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_full_float;
            FrameLayout flFullFloat = ViewBindings.findChildViewById(rootView, id);
            if (flFullFloat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flInfoBg;
            FrameLayout flInfoBg = ViewBindings.findChildViewById(rootView, id);
            if (flInfoBg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flMissionContainer;
            FrameLayout flMissionContainer = ViewBindings.findChildViewById(rootView, id);
            if (flMissionContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_mission_list_container;
            FrameLayout flMissionListContainer = ViewBindings.findChildViewById(rootView, id);
            if (flMissionListContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_play_container;
            FrameLayout flPlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (flPlayContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flSendContainer;
            FrameLayout flSendContainer = ViewBindings.findChildViewById(rootView, id);
            if (flSendContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_sub_full_float;
            FrameLayout flSubFullFloat = ViewBindings.findChildViewById(rootView, id);
            if (flSubFullFloat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_top_container;
            FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (flTopContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flVoteContainer;
            FrameLayout flVoteContainer = ViewBindings.findChildViewById(rootView, id);
            if (flVoteContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fold_camera_container;
            FrameLayout foldCameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (foldCameraContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fullWebView;
            FrameLayout fullWebView = ViewBindings.findChildViewById(rootView, id);
            if (fullWebView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ivInfo;
            FullImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.yelling_barrage_container;
            // Last lookup; the order of these lookups decides which missing id is reported when
            // several are absent.
            ErlangYellingBarrageContainer yellingBarrageContainer = ViewBindings.findChildViewById(rootView, id);
            if (yellingBarrageContainer == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as clroot.
            return new ActivityMgErlangLiveBinding((ConstraintLayout) rootView, cameraContainer,
                    clroot, detailWebView, binddlnaContainer, erlLiveFullAdContainer,
                    flDetailContainer, flFullFloat, flInfoBg, flMissionContainer,
                    flMissionListContainer, flPlayContainer, flSendContainer, flSubFullFloat,
                    flTopContainer, flVoteContainer, foldCameraContainer, fullWebView, ivInfo,
                    yellingBarrageContainer);
        }
        // Converts the recorded id to its resource name, in package:type/entry form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name appended, so callers see which
        // view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
