/*
 * Wraps the layer_erl_live_ad layout, whose only bound view is its FrameLayout root, in the
 * ViewBinding contract. inflate builds the layout, adds it to the parent only when asked, and bind
 * just checks and casts the root.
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

public final class LayerErlLiveAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayerErlLiveAdBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlLiveAdBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so null is rejected explicitly, with the parameter
        // name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayerErlLiveAdBinding((FrameLayout) rootView);
    }

    @NonNull
    public static LayerErlLiveAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlLiveAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layer_erl_live_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
