/*
 * Binds the player layer layout layer_erl_live_play, whose only exposed view is its own
 * FrameLayout root. bind does no child lookups. It casts the root and stores it twice, once as the
 * root and once as flRootPlayerLayer.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.AppResources;

/**
 * 播放器主空间
 */
public final class LayerErlLivePlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flRootPlayerLayer;

    private LayerErlLivePlayBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flRootPlayerLayer) {
        this.rootView = rootView;
        this.flRootPlayerLayer = flRootPlayerLayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlLivePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layer_erl_live_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerErlLivePlayBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException with the message rootView instead of
        // failing later in the cast. Apart from it, a ClassCastException for a non-FrameLayout
        // root is the only way bind can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // flRootPlayerLayer is the root itself, not a child, so getRoot() and flRootPlayerLayer
        // refer to the same view object.
        FrameLayout flRootPlayerLayer = (FrameLayout) rootView;

        return new LayerErlLivePlayBinding((FrameLayout) rootView, flRootPlayerLayer);
    }
}
