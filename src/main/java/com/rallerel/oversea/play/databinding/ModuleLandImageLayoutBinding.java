/*
 * Wraps module_land_image_layout in a binding whose RelativeLayout root is exposed both through
 * getRoot and as adContainer. inflate creates and optionally attaches the tree, and bind only
 * checks and casts the root.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class ModuleLandImageLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final RelativeLayout adContainer;

    private ModuleLandImageLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleLandImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleLandImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False lets a given parent supply layout params without attaching, so bind receives the
        // RelativeLayout and not the parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.module_land_image_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleLandImageLayoutBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException on this cast.
        RelativeLayout adContainer = (RelativeLayout) rootView;

        return new ModuleLandImageLayoutBinding((RelativeLayout) rootView, adContainer);
    }
}
