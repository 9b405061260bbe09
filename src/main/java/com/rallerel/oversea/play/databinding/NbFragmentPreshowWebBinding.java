/*
 * Binds the nb_fragment_preshow_web layout, whose root is an NBPreShowWebRootLayout containing a
 * FrameLayout and an NBPreShowTimerComponent. bind casts the root first and then finds the two
 * children by id, throwing if either is absent. Both inflate overloads end in bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.preshow.NBPreShowTimerComponent;
import com.rallerel.oversea.play.velvivex.module.preshow.NBPreShowWebRootLayout;

import app.res.ResourceIds;

/**
 * {@link ViewBinding} 适用于 nb_fragment_preshow_web.xml
 */
public final class NbFragmentPreshowWebBinding implements ViewBinding {
    /**
     * The same object as clPreshowRoot, because bind passes the cast root for both.
     */
    @NonNull
    private final NBPreShowWebRootLayout rootView;

    @NonNull
    public final NBPreShowWebRootLayout clPreshowRoot;

    @NonNull
    public final FrameLayout flWebContainer;

    @NonNull
    public final NBPreShowTimerComponent timerComponent;

    /**
     * The constructor is private, so bind, which checks both children for null, is the only way to
     * create an instance.
     */
    private NbFragmentPreshowWebBinding(@NonNull NBPreShowWebRootLayout rootView,
        @NonNull NBPreShowWebRootLayout clPreshowRoot, @NonNull FrameLayout flWebContainer,
        @NonNull NBPreShowTimerComponent timerComponent) {
        this.rootView = rootView;
        this.clPreshowRoot = clPreshowRoot;
        this.flWebContainer = flWebContainer;
        this.timerComponent = timerComponent;
    }

    @Override
    @NonNull
    public NBPreShowWebRootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbFragmentPreshowWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbFragmentPreshowWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_preshow_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbFragmentPreshowWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root acts as its own clPreshowRoot and is taken by cast, because
            // findChildViewById searches only below the root. A root of another type throws
            // ClassCastException here, before either lookup runs.
            NBPreShowWebRootLayout clPreshowRoot = (NBPreShowWebRootLayout) rootView;
            id = ResourceIds.ViewIds.fl_web_container;
            FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
            if (flWebContainer == null) {
                break missingId;
            }
            id = ResourceIds.ViewIds.timer_component;
            NBPreShowTimerComponent timerComponent = ViewBindings.findChildViewById(rootView, id);
            if (timerComponent == null) {
                break missingId;
            }

            return new NbFragmentPreshowWebBinding((NBPreShowWebRootLayout) rootView, clPreshowRoot,
                flWebContainer, timerComponent);
        }
        // id holds whichever of the two lookups failed. fl_web_container is checked first, so it
        // is the one named when both are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
