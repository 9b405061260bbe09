/*
 * Binds the item_short_drama_video layout, whose root must be a FrameLayout, to thirty typed
 * child-view fields. inflate builds the view tree from the layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each child by ID in a fixed order, casts it to its
 * declared class and passes everything to the private constructor. Binding is all or nothing: the
 * first ID that is not found aborts with a NullPointerException, and no instance is created.
 * Several fields use custom widget classes from the app's widget package, so the layout must
 * declare exactly those classes or subclasses of them for their IDs.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.tellato.widget.ExpandableTextView;
import com.mirevio.tellato.widget.LogoLoadingView;
import com.mirevio.tellato.widget.SdBottomBarView;
import com.mirevio.tellato.widget.SdDebugOverlayView;
import com.mirevio.tellato.widget.SdUnlockOverlayView;

import config5.ResourceIds;

/**
 * {@link ViewBinding gen} item_short_drama_video.xml。
 */
public final class ItemTellaToVideoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout actionLayer;

    @NonNull
    public final SdBottomBarView bottomBar;

    @NonNull
    public final LinearLayout containerShortsAi;

    @NonNull
    public final SdDebugOverlayView debugOverlay;

    @NonNull
    public final FrameLayout feedbackLayer;

    @NonNull
    public final LinearLayout fullscreenContainer;

    @NonNull
    public final Guideline fullscreenGuide;

    @NonNull
    public final ImageView ivCenterPlay;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final SdUnlockOverlayView lockOverlay;

    @NonNull
    public final LogoLoadingView logoLoading;

    @NonNull
    public final ConstraintLayout overlay;

    @NonNull
    public final LinearLayout pauseHub;

    @NonNull
    public final LinearLayout pauseTimeRow;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final FrameLayout playerLayer;

    @NonNull
    public final LinearLayout rightActionContainer;

    @NonNull
    public final TextView seekCurPosTv;

    @NonNull
    public final TextView seekDurationTv;

    @NonNull
    public final ConstraintLayout seekLayer;

    @NonNull
    public final LinearLayout seekPreLayout;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final TextView tvCollectLabel;

    @NonNull
    public final ExpandableTextView tvDesc;

    @NonNull
    public final TextView tvPauseCur;

    @NonNull
    public final TextView tvPauseTotal;

    @NonNull
    public final TextView tvPlayerError;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already found and cast every argument;
     * none of them is null here, and the final fields are never reassigned.
     */
    private ItemTellaToVideoBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout actionLayer,
            @NonNull SdBottomBarView bottomBar,
            @NonNull LinearLayout containerShortsAi,
            @NonNull SdDebugOverlayView debugOverlay,
            @NonNull FrameLayout feedbackLayer,
            @NonNull LinearLayout fullscreenContainer,
            @NonNull Guideline fullscreenGuide,
            @NonNull ImageView ivCenterPlay,
            @NonNull ImageView ivCollect,
            @NonNull ImageView ivShare,
            @NonNull SdUnlockOverlayView lockOverlay,
            @NonNull LogoLoadingView logoLoading,
            @NonNull ConstraintLayout overlay,
            @NonNull LinearLayout pauseHub,
            @NonNull LinearLayout pauseTimeRow,
            @NonNull FrameLayout playerContainer,
            @NonNull FrameLayout playerLayer,
            @NonNull LinearLayout rightActionContainer,
            @NonNull TextView seekCurPosTv,
            @NonNull TextView seekDurationTv,
            @NonNull ConstraintLayout seekLayer,
            @NonNull LinearLayout seekPreLayout,
            @NonNull LinearLayout titleContainer,
            @NonNull TextView tvCollectLabel,
            @NonNull ExpandableTextView tvDesc,
            @NonNull TextView tvPauseCur,
            @NonNull TextView tvPauseTotal,
            @NonNull TextView tvPlayerError,
            @NonNull TextView tvTag,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionLayer = actionLayer;
        this.bottomBar = bottomBar;
        this.containerShortsAi = containerShortsAi;
        this.debugOverlay = debugOverlay;
        this.feedbackLayer = feedbackLayer;
        this.fullscreenContainer = fullscreenContainer;
        this.fullscreenGuide = fullscreenGuide;
        this.ivCenterPlay = ivCenterPlay;
        this.ivCollect = ivCollect;
        this.ivShare = ivShare;
        this.lockOverlay = lockOverlay;
        this.logoLoading = logoLoading;
        this.overlay = overlay;
        this.pauseHub = pauseHub;
        this.pauseTimeRow = pauseTimeRow;
        this.playerContainer = playerContainer;
        this.playerLayer = playerLayer;
        this.rightActionContainer = rightActionContainer;
        this.seekCurPosTv = seekCurPosTv;
        this.seekDurationTv = seekDurationTv;
        this.seekLayer = seekLayer;
        this.seekPreLayout = seekPreLayout;
        this.titleContainer = titleContainer;
        this.tvCollectLabel = tvCollectLabel;
        this.tvDesc = tvDesc;
        this.tvPauseCur = tvPauseCur;
        this.tvPauseTotal = tvPauseTotal;
        this.tvPlayerError = tvPlayerError;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout root, narrowing the View return type that ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static ItemTellaToVideoBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. When a lookup fails, it still names that view for the
        // error message.
        int id;
        // Each lookup that returns null breaks out of this labelled block to the throw below. A
        // complete pass returns from inside the block.
        missingId: {
            // Lookups run in alphabetical order of field name. That order decides which ID is
            // reported when several are missing: only the first absent one in this sequence.
            id = ResourceIds.Id.actionLayer;
            // findChildViewById searches the children of rootView, not rootView itself. It returns
            // null when the ID is absent, while a view of another class makes the cast throw
            // ClassCastException instead.
            ConstraintLayout actionLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayer == null) {
                break missingId;
            }
            id = ResourceIds.Id.bottomBar;
            // SdBottomBarView and the other app widgets are cast the same way. A layout that puts
            // a plain view of another class under one of these IDs fails at the cast, not at the
            // null check.
            SdBottomBarView bottomBar = (SdBottomBarView) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = ResourceIds.Id.containerShortsAi;
            LinearLayout containerShortsAi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerShortsAi == null) {
                break missingId;
            }
            id = ResourceIds.Id.debugOverlay;
            SdDebugOverlayView debugOverlay = (SdDebugOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (debugOverlay == null) {
                break missingId;
            }
            id = ResourceIds.Id.feedbackLayer;
            FrameLayout feedbackLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayer == null) {
                break missingId;
            }
            id = ResourceIds.Id.fullscreenContainer;
            LinearLayout fullscreenContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContainer == null) {
                break missingId;
            }
            id = ResourceIds.Id.fullscreenGuide;
            // A Guideline is a ConstraintLayout helper view. It is found by ID like any other
            // child, so it must sit inside the inflated tree.
            Guideline fullscreenGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (fullscreenGuide == null) {
                break missingId;
            }
            id = ResourceIds.Id.ivCenterPlay;
            ImageView ivCenterPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPlay == null) {
                break missingId;
            }
            id = ResourceIds.Id.ivCollect;
            ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }
            id = ResourceIds.Id.ivShare;
            ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = ResourceIds.Id.lockOverlay;
            SdUnlockOverlayView lockOverlay = (SdUnlockOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (lockOverlay == null) {
                break missingId;
            }
            id = ResourceIds.Id.logoLoading;
            LogoLoadingView logoLoading = (LogoLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (logoLoading == null) {
                break missingId;
            }
            id = ResourceIds.Id.overlay;
            ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = ResourceIds.Id.pauseHub;
            LinearLayout pauseHub = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pauseHub == null) {
                break missingId;
            }
            id = ResourceIds.Id.pauseTimeRow;
            LinearLayout pauseTimeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pauseTimeRow == null) {
                break missingId;
            }
            id = ResourceIds.Id.playerContainer;
            FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }
            id = ResourceIds.Id.playerLayer;
            FrameLayout playerLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (playerLayer == null) {
                break missingId;
            }
            id = ResourceIds.Id.rightActionContainer;
            LinearLayout rightActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightActionContainer == null) {
                break missingId;
            }
            id = ResourceIds.Id.seekCurPosTv;
            TextView seekCurPosTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seekCurPosTv == null) {
                break missingId;
            }
            id = ResourceIds.Id.seekDurationTv;
            TextView seekDurationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seekDurationTv == null) {
                break missingId;
            }
            id = ResourceIds.Id.seekLayer;
            ConstraintLayout seekLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekLayer == null) {
                break missingId;
            }
            id = ResourceIds.Id.seekPreLayout;
            LinearLayout seekPreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekPreLayout == null) {
                break missingId;
            }
            id = ResourceIds.Id.titleContainer;
            LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvCollectLabel;
            TextView tvCollectLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCollectLabel == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvDesc;
            // The cast requires the view with this ID to be an ExpandableTextView or a subclass of
            // it; a plain TextView would throw here.
            ExpandableTextView tvDesc = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvPauseCur;
            TextView tvPauseCur = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPauseCur == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvPauseTotal;
            TextView tvPauseTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPauseTotal == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvPlayerError;
            TextView tvPlayerError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerError == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvTag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast of rootView comes last, so a root that is not a FrameLayout throws
            // ClassCastException only after all thirty child lookups succeed.
            return new ItemTellaToVideoBinding(
                    (FrameLayout) rootView,
                    actionLayer,
                    bottomBar,
                    containerShortsAi,
                    debugOverlay,
                    feedbackLayer,
                    fullscreenContainer,
                    fullscreenGuide,
                    ivCenterPlay,
                    ivCollect,
                    ivShare,
                    lockOverlay,
                    logoLoading,
                    overlay,
                    pauseHub,
                    pauseTimeRow,
                    playerContainer,
                    playerLayer,
                    rightActionContainer,
                    seekCurPosTv,
                    seekDurationTv,
                    seekLayer,
                    seekPreLayout,
                    titleContainer,
                    tvCollectLabel,
                    tvDesc,
                    tvPauseCur,
                    tvPauseTotal,
                    tvPlayerError,
                    tvTag,
                    tvTitle);
        }
        // Example: if every view up to ivShare is found but lockOverlay is not, id holds
        // lockOverlay. The message reads "Missing required view with ID: " followed by its full
        // resource name in package:type/entry form, and the remaining nineteen lookups are
        // skipped.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemTellaToVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTellaToVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = ResourceIds.Layout2.item_short_drama_video;
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding the root to it; attaching is done separately below.
        View root = inflater.inflate(layoutId, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root rather than parent, so getRoot returns the new FrameLayout
        // whether or not it was attached.
        return bind(root);
    }
}
