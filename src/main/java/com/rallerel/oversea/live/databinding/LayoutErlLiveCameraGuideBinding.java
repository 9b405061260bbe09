/*
 * Binds layout_erl_live_camera_guide, a LinearLayout root with two ImageView children, ivGuideAdd
 * and ivGuideOk. bind resolves them in that order under the root. It throws a NullPointerException
 * naming the first one it cannot find; otherwise it wraps the cast root and both images.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlLiveCameraGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivGuideAdd;

    @NonNull
    public final ImageView ivGuideOk;

    private LayoutErlLiveCameraGuideBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivGuideAdd, @NonNull ImageView ivGuideOk) {
        this.rootView = rootView;
        this.ivGuideAdd = ivGuideAdd;
        this.ivGuideOk = ivGuideOk;
    }

    /**
     * Returns the LinearLayout given to bind, which is the inflated layout's top view, not a
     * parent it was attached to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErlLiveCameraGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlLiveCameraGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_camera_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so attaching does not change which views bind finds;
        // bind only searches below root.
        return bind(root);
    }

    @NonNull
    public static LayoutErlLiveCameraGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.ivGuideAdd;
            ImageView ivGuideAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideAdd == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ivGuideOk;
            ImageView ivGuideOk = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideOk == null) {
                break missingId;
            }

            return new LayoutErlLiveCameraGuideBinding((LinearLayout) rootView, ivGuideAdd, ivGuideOk);
        }
        // By this point id holds whichever of the two ids failed, for example ivGuideOk's when
        // ivGuideAdd was found but ivGuideOk was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
