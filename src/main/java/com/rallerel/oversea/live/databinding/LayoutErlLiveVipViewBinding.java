/*
 * Binds the views of one inflated layout to typed fields. The inflate methods build the view tree
 * and pass its root to bind, which looks up three required descendants by id. It then builds the
 * immutable holder, or throws an exception naming the first id it could not find. The root must be
 * a ConstraintLayout, and the holder exposes that same root both through getRoot and as
 * rootVipLayout.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

public final class LayoutErlLiveVipViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cameraName;

    @NonNull
    public final MgFrescoImageView ivBg;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Holds the same object as rootView, since bind assigns both from the one cast root; it is not
     * a separate child view.
     */
    @NonNull
    public final ConstraintLayout rootVipLayout;

    private LayoutErlLiveVipViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cameraName,
            @NonNull MgFrescoImageView ivBg, @NonNull LinearLayout llContainer,
            @NonNull ConstraintLayout rootVipLayout) {
        this.rootView = rootView;
        this.cameraName = cameraName;
        this.ivBg = ivBg;
        this.llContainer = llContainer;
        this.rootVipLayout = rootVipLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErlLiveVipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlLiveVipViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToParent false lets the inflater give the root layout
        // parameters suited to the parent without adding it yet.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_view, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so in that case parent must be non-null or
            // this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlLiveVipViewBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // The lookup order is camera_name, iv_bg, ll_container, and id is set before each
            // lookup. If camera_name is found but iv_bg is not, the exception below names iv_bg.
            id = AppResources.ViewIds.camera_name;
            TextView cameraName = ViewBindings.findChildViewById(rootView, id);
            if (cameraName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_bg;
            MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // The cast runs only after all three children were found, and throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout rootVipLayout = (ConstraintLayout) rootView;

            return new LayoutErlLiveVipViewBinding((ConstraintLayout) rootView, cameraName, ivBg,
                    llContainer, rootVipLayout);
        }
        // Converts the numeric id held in id into its full resource name, so the message
        // identifies the absent view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
