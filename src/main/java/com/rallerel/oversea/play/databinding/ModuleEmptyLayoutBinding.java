/*
 * Binds module_empty_layout, whose root LinearLayout has no bound children, so the binding carries
 * only the root.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class ModuleEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind.
     */
    private ModuleEmptyLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False lets a given parent supply layout params without attaching, so bind gets this
        // layout's root.
        View root = inflater.inflate(ResourceIds.LayoutIds.module_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ModuleEmptyLayoutBinding.bind(root);
    }

    @NonNull
    public static ModuleEmptyLayoutBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException on this cast.
        return new ModuleEmptyLayoutBinding((LinearLayout) rootView);
    }
}
