/*
 * Wraps layout_vod_player_fragment, whose root view is itself a VerticalPageView, in a binding.
 * inflate creates and optionally attaches the tree, and bind checks and casts the root without
 * looking up any children.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.lansaza.widget.VerticalPageView;

import app.res.ResourceIds;

public final class LayoutVodPlayerFragmentBinding implements ViewBinding {
    @NonNull
    private final VerticalPageView rootView;

    /**
     * Same object as rootView, exposed under the field name flContainer.
     */
    @NonNull
    public final VerticalPageView flContainer;

    private LayoutVodPlayerFragmentBinding(@NonNull VerticalPageView rootView,
            @NonNull VerticalPageView flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public VerticalPageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVodPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVodPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False lets the parent supply only layout params, so bind receives the VerticalPageView
        // itself and not the parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.layout_vod_player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutVodPlayerFragmentBinding.bind(root);
    }

    @NonNull
    public static LayoutVodPlayerFragmentBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a VerticalPageView throws ClassCastException on this cast.
        VerticalPageView flContainer = (VerticalPageView) rootView;

        return new LayoutVodPlayerFragmentBinding((VerticalPageView) rootView, flContainer);
    }
}
