/*
 * Binds the first-ad barrage layout, whose only bound view is its FrameLayout root. bind does no
 * id lookup: it checks the root for null and exposes the same object both through getRoot and as
 * flFirstAdRoot.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class LayoutFirstAdBarrageBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flFirstAdRoot;

    private LayoutFirstAdBarrageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFirstAdRoot) {
        this.rootView = rootView;
        this.flFirstAdRoot = flFirstAdRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFirstAdBarrageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutFirstAdBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root; attaching through addView
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_first_ad_barrage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFirstAdBarrageBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check a binding with null fields could be
        // built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // flFirstAdRoot and rootView refer to the same FrameLayout; a root of another class throws
        // ClassCastException here.
        FrameLayout flFirstAdRoot = (FrameLayout) rootView;
        return new LayoutFirstAdBarrageBinding((FrameLayout) rootView, flFirstAdRoot);
    }
}
