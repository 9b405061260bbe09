/*
 * Binds layer_erlang_live_effect, a FrameLayout root that contains a SkinnableImageView,
 * ivVividImg, and a nested FrameLayout, layoutVividRoot. bind checks ivVividImg first and
 * layoutVividRoot second. Whichever lookup fails first decides which id appears in the exception.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;

import resources.AppResources;

public final class LayerErlangLiveEffectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SkinnableImageView ivVividImg;

    /**
     * Looked up among the root's descendants, so it is a separate view from rootView even though
     * both are FrameLayouts.
     */
    @NonNull
    public final FrameLayout layoutVividRoot;

    private LayerErlangLiveEffectBinding(@NonNull FrameLayout rootView,
            @NonNull SkinnableImageView ivVividImg, @NonNull FrameLayout layoutVividRoot) {
        this.rootView = rootView;
        this.ivVividImg = ivVividImg;
        this.layoutVividRoot = layoutVividRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlangLiveEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlangLiveEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layer_erlang_live_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerErlangLiveEffectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.ivVividImg;
            // The generic lookup is cast to the declared variable type. If the view with this id
            // has a different class, this assignment fails with ClassCastException rather than
            // yielding null and reaching the missing-id path.
            SkinnableImageView ivVividImg = ViewBindings.findChildViewById(rootView, id);
            if (ivVividImg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.layoutVividRoot;
            FrameLayout layoutVividRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutVividRoot == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views.
            return new LayerErlangLiveEffectBinding((FrameLayout) rootView, ivVividImg, layoutVividRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
