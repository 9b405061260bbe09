/*
 * Wraps the single-view layout_vod_ad in a binding whose root is itself the FrameLayout flVodAd.
 * inflate creates the view, and bind only checks and casts the root, with no child lookups.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class LayoutVodAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flVodAd;

    private LayoutVodAdBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flVodAd) {
        this.rootView = rootView;
        this.flVodAd = flVodAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVodAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVodAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False limits the parent to supplying layout params, so bind gets the FrameLayout itself.
        // Attaching, if requested, is done next, and it needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.layout_vod_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutVodAdBinding.bind(root);
    }

    @NonNull
    public static LayoutVodAdBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and flVodAd end up as the same object. A root that is not a FrameLayout throws
        // ClassCastException here.
        FrameLayout flVodAd = (FrameLayout) rootView;

        return new LayoutVodAdBinding((FrameLayout) rootView, flVodAd);
    }
}
