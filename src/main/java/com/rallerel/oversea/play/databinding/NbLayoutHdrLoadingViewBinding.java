/*
 * Binds the nb_layout_hdr_loading_view layout, a FrameLayout root with one required
 * MgFrescoImageView, ivLoading. Both inflate forms end in bind, so a binding is only returned
 * after ivLoading has been found beneath the root.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class NbLayoutHdrLoadingViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MgFrescoImageView ivLoading;

    private NbLayoutHdrLoadingViewBinding(@NonNull FrameLayout rootView,
            @NonNull MgFrescoImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutHdrLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that passes no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutHdrLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply its layout params to the root. false keeps the
        // returned view the layout root, which bind casts to FrameLayout.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_hdr_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutHdrLoadingViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is recorded first so that, if the lookup fails, the message can name ivLoading.
            id = ResourceIds.ViewIds.ivLoading;
            MgFrescoImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            return new NbLayoutHdrLoadingViewBinding((FrameLayout) rootView, ivLoading);
        }
        // getResourceName needs the Resources taken from rootView to map the number to a name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
