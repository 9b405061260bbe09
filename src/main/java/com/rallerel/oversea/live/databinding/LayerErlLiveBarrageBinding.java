/*
 * Binds the layer_erl_live_barrage layout: a ConstraintLayout root holding a DanmakuView and a
 * FrameLayout container. inflate produces the layout, optionally attaches it and passes the root
 * to bind. bind looks up danmaku_view, then fl_theme_barrage_container, and throws for the first
 * one absent.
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

import com.cyvenor.danmaku.render.engine.DanmakuView;

import resources.AppResources;

public final class LayerErlLiveBarrageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final FrameLayout flThemeBarrageContainer;

    private LayerErlLiveBarrageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DanmakuView danmakuView,
            @NonNull FrameLayout flThemeBarrageContainer) {
        this.rootView = rootView;
        this.danmakuView = danmakuView;
        this.flThemeBarrageContainer = flThemeBarrageContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlLiveBarrageBinding bind(@NonNull View view) {
        int id;
        missingId: {
        // danmaku_view is checked first, so when both ids are missing the exception names
        // danmaku_view and the container is never looked up.
        id = AppResources.ViewIds.danmaku_view;
        DanmakuView danmakuView = ViewBindings.findChildViewById(view, id);
        if (danmakuView == null) {
            break missingId;
        }

        id = AppResources.ViewIds.fl_theme_barrage_container;
        FrameLayout flThemeBarrageContainer = ViewBindings.findChildViewById(view, id);
        if (flThemeBarrageContainer == null) {
            break missingId;
        }

        // Only at this point is the root cast; a root that is not a ConstraintLayout throws
        // ClassCastException even though both children were found.
        return new LayerErlLiveBarrageBinding((ConstraintLayout) view, danmakuView, flThemeBarrageContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayerErlLiveBarrageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlLiveBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layer_erl_live_barrage, parent, false);
        // parent is dereferenced only when attaching, so the one-argument inflate, which passes
        // null and false, never reaches this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
