/*
 * Binds layout_component_view, a LinearLayout root with two MgFrescoImageView children, first and
 * second. inflate optionally attaches the root to a parent and then calls bind. bind resolves both
 * images by id and either returns a binding with both set or throws a NullPointerException naming
 * the first absent id.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

public final class LayoutComponentViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MgFrescoImageView ivComponentFirst;

    @NonNull
    public final MgFrescoImageView ivComponentSecond;

    private LayoutComponentViewBinding(@NonNull LinearLayout rootView,
            @NonNull MgFrescoImageView ivComponentFirst, @NonNull MgFrescoImageView ivComponentSecond) {
        this.rootView = rootView;
        this.ivComponentFirst = ivComponentFirst;
        this.ivComponentSecond = ivComponentSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent. The root is not attached and gets no layout params
        // from a parent, so the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutComponentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layout_component_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutComponentViewBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups share one error path: id is overwritten before each lookup, so the break
        // carries the failing id out. If iv_component_first is missing, the second lookup is never
        // tried and the message names iv_component_first.
        missingId: {
            id = AppResources.ViewIds.iv_component_first;
            MgFrescoImageView ivComponentFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivComponentFirst == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_component_second;
            MgFrescoImageView ivComponentSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivComponentSecond == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout; getRoot later returns this same object with
            // that static type.
            return new LayoutComponentViewBinding((LinearLayout) rootView, ivComponentFirst,
                    ivComponentSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
